/*
 * Checks runtime permissions and reports through Callback whether all requested permissions are
 * already granted, asking the system for any that are missing.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.shell.main.StringDecoder;

/**
 * 权限工具类
 */
public class PermissionUtil {
    private static String[] PERMISSIONS_STORAGE = {StringDecoder.decode(""), StringDecoder.decode("")};
    private static int REQUEST_PERMISSION_CODE = 0x02;

    /**
     * True only when the permission is granted right now.
     */
    public static boolean hasPermission(Context mContext, String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 申请权限
     *
     * @param context     上下文
     * @param callback    权限回调
     * @param permissions 权限
     */
    public static void requestPermissions(final Context context, Callback callback, String... permissions) {
        // Returns without calling the callback.
        if (context == null) {
            return;
        }
        // 当安卓版本不低于23时，需要申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needRequest = false;
            // Stops at the first missing permission; one missing permission makes the whole list
            // be requested.
            for (String permission : permissions)
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    break;
                }

            // The request uses code 1 and needs the context to be an Activity. The callback
            // receives false at once, before the user answers, and the answer arrives in the
            // activity's onRequestPermissionsResult.
            if (needRequest) {
                // 请求权限
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);

                // 回调权限结果
                callback.CallBack(false);
            } else {
                callback.CallBack(true);
            }
        } else {
            // 回调权限结果
            if (callback != null) {
                // Below API 23, permissions are granted at install time, so true is reported.
                callback.CallBack(true);
            }
        }
    }

}
