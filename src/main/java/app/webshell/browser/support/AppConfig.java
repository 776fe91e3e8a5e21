/*
 * Holds the shared text zoom, 100 percent by default, and two helpers. runInMainThread runs a task
 * at once on the main thread and otherwise posts it to App's handler to run later.
 * setStatusBarColor forwards the color to StatusBarUtils with false.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.os.Looper;

import app.shell.main.App;

public class AppConfig {

    /** web text zoom, in percent */
    public static final int NORMAL = 100;
    public static int TEXTSIZE = NORMAL;

    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            App.getHandler().post(runnable);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }
}
