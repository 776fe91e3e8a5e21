/*
 * Button handler for a DialogHost dialog that only dismisses the clicked dialog, with no cancel
 * listener triggered.
 */
package app.shell.main;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {

    final DialogHost dialogHost;

    DismissOnlyListener(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
