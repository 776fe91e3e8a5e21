/*
 * Dialog key listener that consumes the search key by returning true for it. It returns false for
 * every other key, leaving those keys to the dialog's normal handling.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 捕获搜索键按键操作
 */
class SearchKeyListener implements DialogInterface.OnKeyListener {
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
