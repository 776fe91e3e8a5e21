package app.webshell.browser.support;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.shell.main.StringDecoder;

/**
 * On click, copies the EditText's text to the clipboard, using it as both the clip label and the
 * content, then shows a short toast.
 */
class CopyClickListener implements View.OnClickListener {
    final Activity context;
    final EditText tvMachineCode;

    CopyClickListener(Activity context, EditText tvMachineCode) {
        this.context = context;
        this.tvMachineCode = tvMachineCode;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(tvMachineCode.getText(), tvMachineCode.getText()));
        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }
}
