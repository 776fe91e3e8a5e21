/*
 * Button handler that ends the whole process with exit status zero when pressed, whichever button
 * was clicked.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;

class DialogExitListener implements DialogInterface.OnClickListener {
  final RegDialog this$0;
  
  DialogExitListener(RegDialog host) {
    this$0 = host;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    System.exit(0);
  }
}
