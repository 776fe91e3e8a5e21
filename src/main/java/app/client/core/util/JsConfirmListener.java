/*
 * Dialog button handler that answers a pending WebView JavaScript dialog by calling confirm() on
 * the JsResult it was built with, whichever button was pressed.
 */
package app.client.core.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

 class JsConfirmListener implements DialogInterface.OnClickListener {

    final JsDialogHandler jsDialogHandler;
    final JsResult result;

    JsConfirmListener(JsDialogHandler jsDialogHandler, JsResult result) {
        this.jsDialogHandler = jsDialogHandler;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
