/*
 * Shows message as a long-duration toast in activity when run, packaged as a Runnable so it can be
 * handed to code that runs Runnables.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.widget.Toast;

class LongToastRunnable implements Runnable {
  final Activity activity;
  final String message;
  
  LongToastRunnable(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public void run() {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
