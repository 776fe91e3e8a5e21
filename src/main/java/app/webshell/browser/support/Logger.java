/*
 * Wraps android.util.Log under the fixed tag "spn" with one global threshold chosen once at class
 * load. Each method logs only when sLogLevel is at least its own level. The ERROR setting used for
 * debug builds therefore lets every method through, while the NONE setting for other builds
 * silences all of them.
 */
package app.webshell.browser.support;

import android.util.Log;

import app.client.core.util.AppUtils;

/**
 * 调试输出工具
 *
 */
public class Logger {
    public static final int LEVEL_NONE = 0;

    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;

    /**
     * Only the static block below assigns this, and nothing in the class changes it at run time.
     */
    private static int sLogLevel = LEVEL_NONE;

    static {

        // With sLogLevel 5, a call to v checks 5 >= 1 and logs; with 0, even e checks 0 >= 5 and
        // stays silent.
        if (AppUtils.isDebug)
        { sLogLevel = LEVEL_ERROR; }
        else
        {
            sLogLevel = LEVEL_NONE;
        }
    };

    /**
     * 输出 VERBOSE 级别日志
     */

    public static void v(String message) {
        if (sLogLevel >= LEVEL_VERBOSE) {
                {
                    Log.v("spn", message);
                }
        }
    }

    /**
     * 输出 DEBUG 级别日志
     */

    public static void d(String message) {
        if (sLogLevel >= LEVEL_DEBUG) {
            Log.d("spn", message);
        }
    }

    /**
     * 输出 INFO 级别日志
     */

    public static void i(String message) {
        if (sLogLevel >= LEVEL_INFO) {
            Log.i("spn", message);
        }
    }

    /**
     * 输出 WARN 级别日志
     */

    public static void w(String message) {
        if (sLogLevel >= LEVEL_WARN) {
            Log.w("spn", message);
        }
    }

    /**
     * 输出 WARN 级别日志
     */

    public static void w(Throwable tr) {
        if (sLogLevel >= LEVEL_WARN) {
            Log.w("spn", "", tr);
        }
    }

    /**
     * 输出 WARN 级别日志
     */

    public static void w(String message, Throwable tr) {
        if (sLogLevel >= LEVEL_WARN) {
            // A null message drops the whole entry, the throwable included.
            if (message != null)
            {
                Log.w("spn", message, tr);
            }
        }
    }

    /**
     * 输出 ERROR 级别日志
     */

    public static void e(String message) {
        if (sLogLevel >= LEVEL_ERROR) {
                Log.e("spn", message);
        }
    }

    /**
     * 输出 ERROR 级别日志
     */

    public static void e(Throwable tr) {
        if (sLogLevel >= LEVEL_ERROR) {
                Log.e("spn", "", tr);
        }
    }

    /**
     * 输出 ERROR 级别日志
     */

    public static void e(String message, Throwable tr) {
        if (sLogLevel >= LEVEL_ERROR) {
            // As in w, a null message means the throwable is not logged either.
            if (message != null)
            {
                Log.e("spn", message, tr);
            }

        }
    }
}
