/*
 * One object handles both the More button tap, which builds a two-item list, and the list choice,
 * which acts on the tapped index. The item order must match the switch: 0 reloads, and 1 opens the
 * current URL in an external browser through MainActivity.openBrowser.
 */
package app.shell.main;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 更多：刷新，或用外部浏览器打开当前网页
 */
class MoreClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MoreClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = new String[]{mainActivity.getString(R.string.brw_more_reload),
                mainActivity.getString(R.string.brw_more_open_browser)};
        new AlertDialog.Builder(mainActivity)
                .setItems(items, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a WebView, neither item does anything.
        if (mainActivity.webView == null) {
            return;
        }
        switch (which) {
            case 0:
                mainActivity.webView.reload();
                break;
            case 1:
                MainActivity.openBrowser(mainActivity, mainActivity.webView.getUrl());
                break;
        }
    }
}
