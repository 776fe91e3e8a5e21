package app.webshell.browser.support;

import android.content.DialogInterface;

// 关闭对话框；不允许取消时退出程序

class ExitOnClickListener2 implements DialogInterface.OnClickListener {
    final boolean cancel;
    ExitOnClickListener2(boolean cancel) {
        this.cancel=cancel;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!cancel) System.exit(0);
    }
}
