/*
 * Dismisses the dialog, then starts an activity for an Intent whose action is a decoded string.
 */
package app.shell.main;

import android.content.DialogInterface;
import android.content.Intent;

class OpenIntentDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    OpenIntentDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Throws ActivityNotFoundException if nothing on the device handles that action.
        mainActivity.startActivity(new Intent(StringDecoder.decode("")));
    }
}
