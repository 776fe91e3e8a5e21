/*
 * Detects whether the device shows an on-screen navigation bar and hides that bar in sticky
 * immersive mode. hasNavBar starts from a boolean system resource found by decoded name and lets a
 * value read by reflection override it. When the resource does not exist, it falls back to the
 * absence of a hardware menu key.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;

import app.shell.main.StringDecoder;

import java.lang.reflect.Method;

public class NavBarUtils {
    //隐藏导航栏
    public static void hideBottomUIMenu( Activity context) {
        //隐藏虚拟按键
        if (hasNavBar(context)) {
            View decorView = context.getWindow().getDecorView();
            // setSystemUiVisibility replaces the whole flag set, so flags set earlier on the decor
            // view are cleared. The sticky flag lets the bar reappear briefly after a swipe and
            // then hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //获取是否存在NavigationBar
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The override applies only when the resource exists: "1" forces false, "0" forces
            // true, and null or any other value keeps the resource's answer.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    //通过反射读取导航栏覆盖设置
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        try {

            // Calls a static get(String) on a decoded class with a decoded key. Any Throwable,
            // including a missing class or method, leaves the result null.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, StringDecoder.decode(""));
        } catch (Throwable e) {
        }
        return sNavBarOverride;
    }

}
