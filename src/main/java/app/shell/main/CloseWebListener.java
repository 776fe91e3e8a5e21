/*
 * Hides the website frame by changing its visibility only, so the page inside stays loaded.
 */
package app.shell.main;

import android.view.View;

class CloseWebListener implements View.OnClickListener {

    final MainActivity mainActivity;

    CloseWebListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
