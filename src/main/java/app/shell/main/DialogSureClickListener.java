/*
 * Positive button for ConfirmDialog: it dismisses first and then calls the optional
 * positiveListener with BUTTON_POSITIVE, so that listener sees the dialog already closed.
 */
package app.shell.main;

import android.content.DialogInterface;
import android.view.View;

class DialogSureClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    DialogSureClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
