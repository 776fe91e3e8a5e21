/*
 * Receives QbSdk initialization results and logs the view-init result after a decoded prefix under
 * tag "app"; core init completion does nothing.
 */
package app.webshell.browser.support;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import app.shell.main.StringDecoder;

/**
 * X5 内核初始化回调
 */
class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean arg0) {
        // x5 内核初始化完成的回调，arg0 为初始化结果
        Log.d("app", new StringBuilder(StringDecoder.decode("")).append
                (arg0).toString());
    }

    @Override
    public void onCoreInitFinished() {

    }
}
