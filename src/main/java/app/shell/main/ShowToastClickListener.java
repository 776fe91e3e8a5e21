/*
 * View click handler that shows a toast of a string resource through AppUtil.showToast on
 * mainActivity, whichever view is clicked.
 */
package app.shell.main;

import android.view.View;

import app.webshell.browser.support.AppUtil;

class ShowToastClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ShowToastClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        AppUtil.showToast(mainActivity, mainActivity.getString(R.string.heaccecbebt));
    }
}
