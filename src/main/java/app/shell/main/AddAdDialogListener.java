/*
 * Dialog button handler that, on any click, calls AdManager.addRandomAd with the flag set to true
 * and the main activity's selfActivity.
 */
package app.shell.main;

import android.content.DialogInterface;

import app.webshell.browser.support.AdManager;

class AddAdDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    AddAdDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, mainActivity.selfActivity);
    }
}
