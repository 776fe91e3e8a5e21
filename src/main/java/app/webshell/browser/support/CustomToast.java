/*
 * Static helpers that show a message through ToastUtils. Each of the four showToast overloads
 * forwards only the context and the string or string resource to ToastUtils.showLongToast, so the
 * duration and cancelable parameters are not read and do not change how the message is shown.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义 Toast
 */
public class CustomToast extends Toast {
    private static CustomToast sCachedToast;
    private static CustomToast sPendingToast;

    public static void showToast(Context context, String message, int duration) {

        ToastUtils.showLongToast(context,message);
    }

    public static void showToast(Context context, String message, int duration, boolean cancelable) {
        ToastUtils.showLongToast(context,message);
    }

    /**
     * The resource id is not resolved here; ToastUtils turns it into text with Context.getString.
     */
    public static void showToast(Context context, int messageResId, int duration) {
        ToastUtils.showLongToast(context,messageResId);
    }

    public static void showToast(Context context, int messageResId, int duration, boolean cancelable) {
        ToastUtils.showLongToast(context,messageResId);
    }

    TextView messageView;

    public CustomToast(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence s) {
        messageView.setText(s);
    }
}
