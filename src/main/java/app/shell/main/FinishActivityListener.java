/*
 * Dialog button handler that finishes MainActivity on any click, without dismissing the dialog
 * itself first.
 */
package app.shell.main;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    FinishActivityListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
