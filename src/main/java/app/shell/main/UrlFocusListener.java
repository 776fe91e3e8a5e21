/*
 * Only gaining focus is handled. Losing focus keeps whatever was typed, and a null getUrl before
 * any page loads leaves the box empty.
 */
package app.shell.main;

import android.view.View;

class UrlFocusListener implements View.OnFocusChangeListener {

    final MainActivity mainActivity;

    UrlFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // 获得焦点时显示当前网页的地址并全选
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mainActivity.webView != null) {
            mainActivity.searchEdit.setText(mainActivity.webView.getUrl());
            mainActivity.searchEdit.selectAll();
        }
    }
}
