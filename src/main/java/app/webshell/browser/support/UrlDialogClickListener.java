/*
 * Dialog button handler: parses url into a Uri, starts an activity for an intent with a decoded
 * action and that Uri, then dismisses the dialog. If startActivity throws, the dialog is not
 * dismissed.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.shell.main.StringDecoder;

class UrlDialogClickListener implements DialogInterface.OnClickListener {

        final String url;
        final Context context;

        UrlDialogClickListener(String url, Context context) {
            this.url=url;
            this.context=context;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(StringDecoder.decode(""), uri));
            dialogInterface.dismiss();
        }
    }
