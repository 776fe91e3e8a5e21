/*
 * Casts the callback result to Boolean and shows a decoded toast in the controller's context only
 * when it is false; a null or non-Boolean result throws.
 */
package com.app.browser.web;

import app.webshell.browser.support.Callback;
import app.webshell.browser.support.ToastUtils;
import app.shell.main.StringDecoder;

/**
 * 接收 boolean 结果的 Callback，结果为 false 时弹出提示
 */
class BoolToastCallback implements Callback {
    final BrowserChromeClient chromeClient;

    BoolToastCallback(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object object) {
        if (!(Boolean) object) {
            ToastUtils.showToast(chromeClient.controller.context, StringDecoder.decode(""));
        }
    }
}
