package app.shell.main;

import android.content.DialogInterface;
import android.view.View;

class DialogOkClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    DialogOkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
