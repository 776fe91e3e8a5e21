/*
 * A Dialog with a theme that keeps its constructing Context in mContext for subclasses.
 */
package app.shell.main.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogBase extends Dialog {

    protected Context mContext;

    public DialogBase(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }
}
