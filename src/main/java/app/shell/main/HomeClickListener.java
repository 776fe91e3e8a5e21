/*
 * Loads MainActivity.homeUrl as a new history entry rather than going back to it; does nothing if
 * no WebView exists.
 */
package app.shell.main;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    HomeClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null) {
            mainActivity.webView.loadUrl(mainActivity.homeUrl);
        }
    }
}
