/*
 * Closes the given AdDialog on a view click without calling any of its listeners.
 */
package app.shell.main;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AdDialog adDialog;

    DismissClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        adDialog.dismiss();
    }
}
