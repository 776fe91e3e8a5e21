package app.shell.main;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final DialogOwner dialogOwner;

    EmptyDialogClickListener(DialogOwner dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
