package com.app.browser.web;

import android.webkit.JavascriptInterface;

import app.shell.main.JsFlags;
import app.shell.main.StringDecoder;

public class JsBridge{
    public JsBridge(BrowserPage outer){
        this.outer = outer;
    }

    final BrowserPage outer;

    @JavascriptInterface
    public void getSource(String source) {
        String expected = StringDecoder.decode("");
        if (!expected.equals(source) && !StringDecoder.decode("").equals(source)) {
        } else {
            JsFlags.flagA = expected.equals(source);

        }
    }

    @JavascriptInterface
    public void down(String data, String fileName) {
        BrowserPage.base64ToFile(this.outer.context, data, fileName);

    }

    @JavascriptInterface
    public void openImage(String url) {
        if (this.outer.callback != null) {
            this.outer.callback.call(url);
            this.outer.callback = null;

        }

    }

}
