/*
 * Closes the AdDialog first, then calls its positiveListener with which set to 0 if one exists.
 * Any exception from either step is dropped, so a failing callback stays silent.
 */
package app.shell.main;

import android.view.View;

class DismissAndCallbackListener implements View.OnClickListener {

    final AdDialog adDialog;

    DismissAndCallbackListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            adDialog.dismiss();
            if (adDialog.positiveListener != null) {
                adDialog.positiveListener.onClick(adDialog, 0);
            }
        } catch (Exception ignored) {
        }
    }
}
