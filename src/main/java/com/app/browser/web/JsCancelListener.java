/*
 * Dialog button listener that cancels a pending JavaScript dialog result, so the page sees the
 * dialog as dismissed.
 */
package com.app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener{
    JsCancelListener(BrowserChromeClient chromeClient, JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }

    final BrowserChromeClient chromeClient;
    final JsResult result;

    public void onClick(DialogInterface dialog, int which) {
        // With a null result the click does nothing.
        if (this.result != null) {
            this.result.cancel();
        }

    }

}
