/*
 * Routes a choice from a list dialog to MainActivity's capture or choose methods by item index.
 */
package app.shell.main;

import android.content.DialogInterface;

class FileChooseDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    FileChooseDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens camera capture, 1 calls openFileChooseProcess and 2 calls
        // openFilesChooseProcess. The dialog's item order must match, and any other index does
        // nothing.
        switch (which) {
            case 0:
                mainActivity.openCameraCapture();
                break;
            case 1:
                mainActivity.openFileChooseProcess();
                break;
            case 2:
                mainActivity.openFilesChooseProcess();
                break;
        }
    }
}
