/*
 * Callback that shows a toast with a decoded message only when the value it receives is false.
 */
package app.shell.main;

import app.webshell.browser.support.Callback;
import app.webshell.browser.support.ToastUtils;

class ToastCallback implements Callback {

    final MainActivity mainActivity;

    ToastCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void CallBack(Object granted) {
        // The Object is unboxed to boolean, so null throws NullPointerException and any
        // non-Boolean throws ClassCastException.
        if (!(boolean) granted) {
            ToastUtils.showToast(mainActivity, StringDecoder.decode(""));
        }
    }
}
