/*
 * Button handler for the registration success dialog: a click cancels that dialog and leaves the
 * app running.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final RegistrationClickListener this$0;
  
  CancelClickListener(RegistrationClickListener listener) {
    this$0 = listener;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.cancel();
  }
}
