/*
 * On Enter, passes the search box text to mainActivity.loadUrl.
 */
package app.shell.main;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    final MainActivity mainActivity;

    EnterKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press loads once rather than again on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            String url = mainActivity.searchEdit.getText().toString();
            mainActivity.loadUrl(url);
        }
        // Returning false leaves the key event to the view's default handling.
        return false;
    }
}
