package com.app.browser.web;

import android.webkit.JavascriptInterface;

import app.shell.main.App;
import app.shell.main.StringDecoder;

public class JsBridge{
    public JsBridge(BrowserController outer){
        this.outer = outer;
    }

    final BrowserController outer;

    @JavascriptInterface
    public void getSource(String source) {
        String expected = StringDecoder.decode("");
        if (!expected.equals(source) && !StringDecoder.decode("").equals(source)) {
        } else {
            App.flagA = expected.equals(source);

        }
    }

    @JavascriptInterface
    public void down(String data, String fileName) {
        BrowserController.base64ToFile(this.outer.context, data, fileName);

    }

    @JavascriptInterface
    public void openImage(String url) {
        if (this.outer.callback != null) {
            this.outer.callback.call(url);
            this.outer.callback = null;

        }

    }

}
