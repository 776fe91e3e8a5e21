/*
 * Checks and requests runtime permissions. requestPermisssions first asks isHasPermisssions
 * whether every listed permission is granted. Only when one is missing does it call
 * Activity.requestPermissions with the whole array and the caller's request code, so the answer
 * arrives in that activity's permission callback.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.shell.main.StringDecoder;

/**
 * 运行时权限申请管理工具类
 */
public class PermissionUtils {

    //是否已经获取权限
    public static boolean isHasPermisssions(Context context,String[] permissions)
    {
        // The flag starts false, so a null context, a null or empty array, or an array holding
        // only null or empty names all report false.
        boolean isHasPersission=false;
        if(context!=null){
            if(permissions!=null&&permissions.length>0){
                for (String permission:permissions){
                    if(permission==null||permission.equals("")){
                        continue;
                    }
                    if (context.checkSelfPermission(permission)==PackageManager.PERMISSION_GRANTED){
                        isHasPersission=true;
                    }else {
                        isHasPersission=false;
                    }
                    String printDebugInfo=permission+":"+isHasPersission;
                    Log.i(StringDecoder.decode(""),printDebugInfo);
                    // The loop stops at the first denied permission, so later entries are neither
                    // checked nor logged.
                    if (!isHasPersission) {
                        return false;
                    }
                }
            }

        }
        return isHasPersission;
    }
    public static void requestPermisssions(Context context,String[] permissions,int requestCode)
    {
        if(context!=null){
            if(permissions!=null&&permissions!=null&&permissions.length>0){
                // context must be an Activity here; any other Context makes the cast throw
                // ClassCastException.
                if (!isHasPermisssions(context,permissions)) {
                    ((Activity)context).requestPermissions(permissions, requestCode);
                }
            }
        }
    }
}
