package app.webshell.browser.support;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable2 implements Runnable {
  final Activity activity;
  final String message;
  
  ToastRunnable2(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public void run() {
    Toast.makeText(activity, message, 1).show();
  }
}
