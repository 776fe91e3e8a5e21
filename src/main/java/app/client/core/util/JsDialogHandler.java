/*
 * Shows a page alert as a non-cancelable dialog whose only button hands the JsResult to
 * JsConfirmListener.
 */
package app.client.core.util;

import android.content.Context;
import android.webkit.JsResult;

import androidx.appcompat.app.AlertDialog;

import app.shell.main.R;

/**
 * 网页 alert 对话框，确定后回应网页
 */
public class JsDialogHandler {

    public boolean onJsAlert(Context context, String message, JsResult result) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.hfhdafcgeig, new JsConfirmListener(this, result))
                .show();
        // true signals that this dialog handles the alert, so the result must be answered through
        // the listener.
        return true;
    }
}
