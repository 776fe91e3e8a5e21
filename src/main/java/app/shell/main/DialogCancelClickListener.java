/*
 * Negative button for ConfirmDialog: it dismisses first and then calls the optional
 * negativeListener with BUTTON_NEGATIVE, so that listener sees the dialog already closed.
 */
package app.shell.main;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    DialogCancelClickListener(ConfirmDialog dialog) {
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
