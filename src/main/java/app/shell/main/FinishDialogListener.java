/*
 * Finishes MainActivity whenever any button of the dialog it is attached to is clicked.
 */
package app.shell.main;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    FinishDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
