/*
 * When the update dialog's negative button is tapped, records today's date in shared preferences
 * and then dismisses the dialog.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.shell.main.StringDecoder;

import java.text.DateFormat;
import java.util.Date;

/**
 * 更新对话框的“以后再说”：关闭对话框，记下今天，当天不再检查（UpdateChecker.run 读取同一记录）
 */
class NegativeButtonListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final String url;

    NegativeButtonListener(UpdateChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The preference file and key come from StringDecoder; the stored value is today's date in
        // the default locale's date format, so any check against it must format the current date
        // the same way.
        SharedPreferences prefs = checker.context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // commit() writes synchronously before the dialog is dismissed, so a read that follows
        // already sees the new date.
        prefs.edit().putString(StringDecoder.decode(""), DateFormat.getDateInstance().format(new Date())).commit();
        dialogInterface.dismiss();
    }
}
