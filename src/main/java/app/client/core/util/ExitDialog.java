/*
 * Shows a non-cancelable alert with a single positive button; the needExit flag reaches that
 * button's ExitDialogListener through a new ExitDialog holder.
 */
package app.client.core.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.shell.main.R;

/**
 * 提示对话框，needExit 时确定后退出程序
 */
public class ExitDialog {

    final boolean needExit;

    /**
     * Package-private; show() is the only caller shown.
     */
    ExitDialog(boolean needExit) {
        this.needExit = needExit;
    }

    public static void show(Activity activity, String message, boolean needExit) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.decifbbdefl)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.hfhdafcgeig, new ExitDialogListener(new ExitDialog(needExit)))
                .show();
    }
}
