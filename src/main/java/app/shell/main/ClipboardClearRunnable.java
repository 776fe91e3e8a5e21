/*
 * Clears the clipboard through mainActivity, then reposts itself on the same handler, repeating
 * every two seconds until its callbacks are removed.
 */
package app.shell.main;

import android.os.Handler;

class ClipboardClearRunnable implements Runnable {

    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearRunnable(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
