/*
 * Steps the WebView back one page; the null check makes a tap before the WebView exists do
 * nothing.
 */
package app.shell.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    BackClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null) {
            mainActivity.webView.goBack();
        }
    }
}
