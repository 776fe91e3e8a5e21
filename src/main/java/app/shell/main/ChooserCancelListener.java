/*
 * Calls MainActivity.releaseUplaod when the chooser is canceled by back or an outside tap, so that
 * path also releases.
 */
package app.shell.main;

import android.content.DialogInterface;

class ChooserCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity mainActivity;

    ChooserCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.releaseUplaod();
    }
}
