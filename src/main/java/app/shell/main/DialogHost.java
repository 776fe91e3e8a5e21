/*
 * Run as a Runnable to show a download dialog whose message is AppUtil.getLocalName(url); the same
 * object serves as the positive listener. Confirming calls AppUtil.startDownload only when
 * MainActivity.checkPermission returns true.
 */
package app.shell.main;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.webshell.browser.support.AppUtil;

/**
 * 询问是否下载，确定后开始下载
 */
class DialogHost implements Runnable, DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    final Context context;
    final String url;

    DialogHost(MainActivity activity, Context context, String url) {
        this.mainActivity = activity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.decifbbdefl)
                .setMessage(AppUtil.getLocalName(url))
                .setPositiveButton(R.string.hfhdafcgeig, this)
                .setNegativeButton(R.string.jeeeffehede, new DismissOnlyListener(this))
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Permission is checked when the user confirms, not when the dialog opens; if it returns
        // false, this download is dropped with no retry.
        if (mainActivity.checkPermission()) {
            AppUtil.startDownload(url, context);
        }
    }
}
