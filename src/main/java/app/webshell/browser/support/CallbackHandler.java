package app.webshell.browser.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to its MessageHandler.
 */
public class CallbackHandler extends Handler {

    private final MessageHandler callback;

    public CallbackHandler(MessageHandler callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
