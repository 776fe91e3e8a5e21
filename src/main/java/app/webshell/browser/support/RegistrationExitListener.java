/*
 * Button handler for the failure and expiry dialogs that terminates the process with status zero
 * on any click.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;

class RegistrationExitListener implements DialogInterface.OnClickListener {
  final RegistrationClickListener this$0;
  
  RegistrationExitListener(RegistrationClickListener listener) {
    this$0 = listener;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    System.exit(0);
  }
}
