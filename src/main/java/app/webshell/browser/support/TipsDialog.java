/*
 * Builds and shows one AlertDialog from the given text. cancelable decides both whether the back
 * button dismisses it and what DismissOrExitListener is told on close.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.shell.main.R;

/**
 * 启动提示对话框：显示提示文字；有链接时可打开链接；关闭（不允许取消时退出程序）
 */
public class TipsDialog {

    public static void show(Activity activity, String info, String url, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage(info);
        dialog.setCancelable(cancelable);
        // Without a url (null or empty), the dialog has only the close button.
        if (!TextUtils.isEmpty(url)) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.sdlg_tips_open),
                    new UrlDialogClickListener(url, activity));
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.sdlg_tips_close),
                new DismissOrExitListener(cancelable));
        dialog.show();
    }
}
