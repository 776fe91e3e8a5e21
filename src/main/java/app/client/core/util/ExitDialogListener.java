/*
 * Dialog button handler that ends the process with System.exit(0) when the ExitDialog's needExit
 * flag is set, and otherwise only dismisses the dialog.
 */
package app.client.core.util;

import android.content.DialogInterface;

 class ExitDialogListener implements DialogInterface.OnClickListener {

    final ExitDialog exitDialog;

    ExitDialogListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (exitDialog.needExit) {
            System.exit(0);
        }
        dialog.dismiss();
    }
}
