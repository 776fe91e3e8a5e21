/*
 * Dismisses the clicked dialog on any button; dismissing, unlike cancelling, does not trigger the
 * dialog's cancel listener.
 */
package app.shell.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    DismissDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
