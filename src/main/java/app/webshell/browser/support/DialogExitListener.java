package app.webshell.browser.support;

import android.content.DialogInterface;

class DialogExitListener implements DialogInterface.OnClickListener {
  final DialogHost this$0;
  
  DialogExitListener(DialogHost host) {
    this$0 = host;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    System.exit(0);
  }
}
