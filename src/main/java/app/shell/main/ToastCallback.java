package app.shell.main;

import app.webshell.browser.support.Callback;
import webshell.browser.app.util.ToastUtil;

class ToastCallback implements Callback {

    final MainActivity mainActivity;

    ToastCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void CallBack(Object obj) {
        if (!(boolean) obj) {
            ToastUtil.showToast(mainActivity, StringDecoder.decode(""));
        }
    }
}
