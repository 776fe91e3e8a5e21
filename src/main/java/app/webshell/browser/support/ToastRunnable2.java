package app.webshell.browser.support;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable2 implements Runnable {
  final Activity val$context;
  final String val$info;
  
  ToastRunnable2(Activity activity, String info) {
    val$context = activity;
    val$info = info;
  }
  
  @Override
  public void run() {
    Toast.makeText(val$context, val$info, 1).show();
  }
}
