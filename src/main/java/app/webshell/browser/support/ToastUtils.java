/*
 * Shows short text messages, most of them through one shared Toast. Every overload except the
 * five-argument showToast ends in show, which receives only the context and the message, so the
 * length and gravity arguments along that chain are not applied. The five-argument showToast
 * instead builds a new toast on each call, using the custom toast_layout view placed by gravity
 * and vertical offset.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.shell.main.R;

public class ToastUtils {

    public static void showToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    public static void showToast(Context context, String message) {

        showToast(context, Toast.LENGTH_LONG, message,Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, Toast.LENGTH_LONG, message,Gravity.CENTER);
    }

    public static void showLongToast(Context context, String message, int gravity) {
        showToast(context, Toast.LENGTH_LONG, message,gravity);
    }

    /**
     * Cached toast used by show; it is created once from the application context and afterwards
     * only has its text replaced.
     */
    static Toast toast;

    public static void showToast(Context context, int length, int resId) {
        showToast(context, length, context.getString(resId),Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int length, String message) {
        showToast(context, length, message,Gravity.BOTTOM);
    }

    public static void showToast(Context context, int length, String message, int gravity, int yoffset) {
        // This local variable shadows the static field, so this toast is never reused by show.
        Toast toast = Toast.makeText(context, message, length);

        View toastview = RelativeLayout.inflate(context, R.layout.toast_layout, null);
        TextView tv = toastview.findViewById(R.id.toast_name);

        toast.setView(toastview);
        tv.setText(message);
        toast.setGravity(gravity, 0, yoffset);
        toast.show();
    }

    public static void show(Context context, String message) {
        try {
            if (toast != null) {
                // After the first call, the same instance is updated and shown again, so later
                // messages do not create new toasts.
                toast.setText(message);
            } else {
                // The application context keeps the long-lived static toast from holding a
                // reference to an activity.
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
        catch (Exception ex)
        {
            // a thread without a looper: the toast is shown on the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,message,Toast.LENGTH_SHORT ).show());
        }
    }

    public static void showToast(Context context, int length, String message, int gravity) {
        show(context,message);
    }
}
