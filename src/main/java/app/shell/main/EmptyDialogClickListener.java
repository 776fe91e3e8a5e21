/*
 * Button handler owned by a CameraClickListener that takes no action, leaving any response to the
 * dialog's own click handling.
 */
package app.shell.main;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final CameraClickListener dialogOwner;

    EmptyDialogClickListener(CameraClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
