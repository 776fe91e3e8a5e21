/*
 * Bridges Camera autofocus to a Handler: setHandler arms it, and each focus completion posts one
 * message 1500 ms later whose obj is the Boolean result.
 */
package com.webapp.client.scan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 对焦结束后隔一段时间通知 handler 再次对焦
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        if (this.autoFocusHandler != null) {
            this.autoFocusHandler.sendMessageDelayed(
                    this.autoFocusHandler.obtainMessage(this.autoFocusMessage, success), AUTOFOCUS_INTERVAL_MS);
            // Cleared after one send, so a message goes out only after a fresh setHandler; with no
            // handler set, the callback does nothing.
            this.autoFocusHandler = null;
        }
    }
}
