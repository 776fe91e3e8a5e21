/*
 * Text watcher on searchEdit whose before-change and on-change hooks are empty; afterTextChanged
 * reads the box again after each edit.
 */
package app.shell.main;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {

    final MainActivity mainActivity;

    UrlTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Reads searchEdit rather than the Editable s; null text skips the comparison below.
        String txt = mainActivity.searchEdit.getText() == null ? null
                : mainActivity.searchEdit.getText().toString();
        if (txt != null) {
            mainActivity.searchEdit.getText().toString().equalsIgnoreCase("");
        }
    }
}
