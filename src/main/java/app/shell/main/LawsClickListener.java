/*
 * Shows the website frame and loads the laws page into the separate lawWebView, leaving the main
 * WebView untouched.
 */
package app.shell.main;

import android.view.View;

class LawsClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    LawsClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.lawWebView.loadUrl(StringDecoder.decode(""));
    }
}
