/*
 * Dialog button listener that closes the dialog and then requests MainActivity.permissions with
 * request code 1. The activity's permission-result callback receives that code.
 */
package app.shell.main;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    PermissionDialogListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(mainActivity, MainActivity.permissions, 1);
    }
}
