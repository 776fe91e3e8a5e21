package app.shell.main;

import android.view.View;

import webshell.browser.app.util.AppHelper;

class ShowToastClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ShowToastClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.showToast(mainActivity, mainActivity.getString(R.string.heaccecbebt));
    }
}
