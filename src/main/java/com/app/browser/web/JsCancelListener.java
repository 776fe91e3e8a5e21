package com.app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener{
    JsCancelListener(BrowserChromeClient outer, JsResult result){
        this.outer = outer;
        this.result = result;
    }

    final BrowserChromeClient outer;
    final JsResult result;

    public void onClick(DialogInterface dialog, int which) {
        if (this.result != null) {
            this.result.cancel();
        }

    }

}
