/*
 * Colors the status bar and switches its icons between dark and light, with separate paths for
 * several vendor systems. setAndroidNativeLightStatusBar always sets the bar color first and then
 * picks one icon method. It takes the Flyme path if Build exposes a decoded method, the MIUI path
 * if isMIUI reports true, the OPPO path if the manufacturer matches a decoded name, and the
 * standard system UI flags otherwise. The Flyme and MIUI paths use reflection on decoded class,
 * field and method names and swallow or print any failure.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.shell.main.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 修改沉浸式状态栏工具类
 *
 * 兼容：小米、魅族、OPPO及普通android系统
 *
 */

public class StatusBarUtils {

    public static void setAndroidNativeLightStatusBar(Activity activity,  boolean isDark,int color) {
        // Both branches make the same three window calls. Clearing translucency and adding the
        // system bar background flag are what let setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
        else
        {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decor = activity.getWindow().getDecorView();
        if (isFlyme()) {
            processFlyMe(isDark, activity);

        } else if (isMIUI()) {
            setMIUIStatusTextColor(activity, isDark);
        } else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""))) {
            setOPPOStatusTextColor(isDark, activity);
        } else {
            // isDark means dark icons for a light bar. These calls replace all visibility flags,
            // so flags set elsewhere, such as by NavBarUtils.hideBottomUIMenu, are dropped.
            if (isDark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public static int getStatusHeight(Context context) {
        // Gives the platform's status bar height in pixels, or 0 when the dimension resource
        // cannot be found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isFlyme() {
        try {
            // getMethod throws when the method is missing and never returns null, so the result is
            // true exactly when the lookup succeeds.
            final Method method = Build.class.getMethod(StringDecoder.decode(""));
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void processFlyMe(boolean isDark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName(StringDecoder.decode(""));
            // value is the flag bit, and realValue is the current content of a second field on lp
            // that holds the flags.
            int value = instance.getDeclaredField(StringDecoder.decode("")).getInt(lp);
            Field declaredField = instance.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            int realValue = declaredField.getInt(lp);
            // Sets or clears that one bit and keeps the others. For example, with value 0x200 and
            // realValue 0x001, dark gives 0x201 and light gives 0x001.
            if (isDark) {
                declaredField.set(lp, (realValue | value));
            } else {
                declaredField.set(lp, (~value) & realValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean isMIUI()
    {
        Properties prop = new Properties();
        return prop.getProperty(StringDecoder.decode("")) !=null ||prop.getProperty(StringDecoder.decode("")) !=null ||prop.getProperty(StringDecoder.decode("")) !=null;
    }
    private static void setMIUIStatusTextColor(Activity activity, boolean isDark) {

        // When the reflective MIUI call succeeds, it alone sets the icon color. Otherwise the
        // standard flags are used on API 23 and later, and nothing changes below that level.
        if (processMIUI(isDark, activity)) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 状态栏图标为深（黑）色
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                // 状态栏图标为浅（白）色
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    private static boolean processMIUI(boolean isDark, Activity activity) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window == null) return false;
        Class clazz = window.getClass();
        try {
            Class layoutParams = Class.forName(StringDecoder.decode(""));
            // The flag constant comes from a decoded static field. The window method then takes a
            // value and a mask, so the pair (flag, flag) sets the bit and (0, flag) clears it.
            int darkModeFlag = layoutParams.getField(StringDecoder.decode("")).getInt(layoutParams);
            Method extraFlagField = clazz.getMethod(StringDecoder.decode(""), int.class, int.class);
            if (isDark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            // This line runs only when every lookup and the call succeed. Any exception leaves
            // result false and passes control to the fallback in setMIUIStatusTextColor.
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 设置OPPO手机状态栏字体颜色，如果ROM支持的话
     */
    private static void setOPPOStatusTextColor(boolean isDark, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current flags and changes one bit, so unlike the generic path it keeps
        // all other visibility flags.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            // Below API 23, the same bit operations use a literal constant in place of the named
            // flag.
            if (isDark) {
                vis |= 0x00000010;
            } else {
                vis &= ~0x00000010;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

}
