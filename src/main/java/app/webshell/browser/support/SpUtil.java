/*
 * Reads and writes values in the SharedPreferences file "spn". The file is opened with
 * MODE_MULTI_PROCESS on the first call of any method and cached in a static field, so later
 * context arguments are not used.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存配置工具
 */
public class SpUtil {
    private static SharedPreferences sp;

    /**
     * defValue is unboxed, so passing null throws NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        // commit writes synchronously and blocks the caller until the value is stored; its result
        // is ignored.
        sp.edit().putInt(key, value).commit();
        ;
    }

    public static int getInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt(key, value);
    }

    /**
     * 获取long类型数据
     *
     * @param key           要获取的资源的键
     * @param defaultResult 获取不到的时候的默认值
     * @return 获取到的值
     */
    public static long getLong(Context context, String key, long defaultResult) {
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getLong(key, defaultResult);
    }

}
