/*
 * Exposes methods to page JavaScript through @JavascriptInterface, acting on the BrowserController
 * it is given. One method reports a source string, one saves base64 data as a file, and one passes
 * an image URL to a one-shot callback.
 */
package com.app.browser.web;

import android.webkit.JavascriptInterface;

import app.shell.main.App;
import app.shell.main.StringDecoder;

public class JsBridge{
    public JsBridge(BrowserController controller){
        this.controller = controller;
    }

    final BrowserController controller;

    @JavascriptInterface
    public void getSource(String source) {
        String expected = StringDecoder.decode("");
        // Only two decoded values are acted on: App.flagA becomes true for the first and false for
        // the second, and any other string leaves it unchanged.
        if (!expected.equals(source) && !StringDecoder.decode("").equals(source)) {
        } else {
            App.flagA = expected.equals(source);

        }
    }

    @JavascriptInterface
    public void down(String data, String fileName) {
        BrowserController.base64ToFile(this.controller.context, data, fileName);

    }

    @JavascriptInterface
    public void openImage(String url) {
        if (this.controller.callback != null) {
            this.controller.callback.call(url);
            // The callback is cleared after one call, so each registered callback receives at most
            // one image URL.
            this.controller.callback = null;

        }

    }

}
