package com.app.browser.web;

import app.webshell.browser.support.Callback;
import com.app.browser.util.ToastUtil;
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
            ToastUtil.showToast(chromeClient.controller.context, StringDecoder.decode(""));
        }
    }
}
