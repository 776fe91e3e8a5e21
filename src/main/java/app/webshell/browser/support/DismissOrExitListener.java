/*
 * Button listener whose behavior is fixed at construction: with cancelable false, each tap
 * dismisses the dialog and then ends the process at once.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;

// 关闭对话框；不允许取消时退出程序

class DismissOrExitListener implements DialogInterface.OnClickListener {
    final boolean cancelable;
    DismissOrExitListener(boolean cancelable) {
        this.cancelable=cancelable;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!cancelable) System.exit(0);
    }
}
