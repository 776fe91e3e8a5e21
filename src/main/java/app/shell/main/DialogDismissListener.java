/*
 * Dialog button listener that only dismisses its own dialog. The stored DialogHost is kept but not
 * used by the click.
 */
package app.shell.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final DialogHost dialogHost;

    DialogDismissListener(DialogHost host) {
        this.dialogHost = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
