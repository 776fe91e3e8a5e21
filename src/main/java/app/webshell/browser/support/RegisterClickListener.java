package app.webshell.browser.support;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button handler that reopens RegDialog.showRegister with the activity, tips text and key
 * code captured at construction.
 */
class RegisterClickListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String tips;

    final String keyCode;

    RegisterClickListener(Activity context, String s, String keyCode) {
        this.context = context;
        this.tips = s;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RegDialog.showRegister(context, tips, keyCode);
    }


}
