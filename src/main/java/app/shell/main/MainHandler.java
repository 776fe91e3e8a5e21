/*
 * Message handler for MainActivity. what 0 loads a URL built around the pendingState counter into
 * the web view and advances the counter, but only while pendingFlag is set. what 1 calls init.
 * Other codes go only to the base handler.
 */
package app.shell.main;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity mainActivity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    MainHandler(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!mainActivity.pendingFlag) {
                    return;
                }

                // pendingState is joined as decimal text between the two decoded pieces, so a
                // state of 3 adds "3".
                String url = StringDecoder.decode("") + Integer.toString(mainActivity.pendingState) + StringDecoder.decode("");
                if (mainActivity.webView != null)
                    mainActivity.webView.loadUrl(url);
                // Incremented even when webView is null, so a skipped load still uses up that
                // number.
                mainActivity.pendingState++;
                break;
            case 1:
                mainActivity.init();
        }

        super.handleMessage(msg);
    }
}
