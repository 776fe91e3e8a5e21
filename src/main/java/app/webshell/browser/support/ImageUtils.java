/*
 * Entry points for requesting storage and camera permissions and for saving web images. A long
 * press on the WebView is routed to ImageLongClickListener. A chosen image is downloaded off the
 * calling thread by an ImageSaveTask queued on the shared proxy pool.
 */
package app.webshell.browser.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请与网页图片保存
 */
public class ImageUtils {

    /**
     * 申请存储权限，withCamera 时同时申请相机权限
     */
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (withCamera) {
            permissions.add(Manifest.permission.CAMERA);
        }
        // Only permissions not yet granted are requested, and when all are granted no system
        // dialog appears; request code 1 is what the activity's permission result callback
        // receives.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }

    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, true);
    }

    /**
     * 长按网页中的图片时弹出保存菜单
     */
    public static void saveBitmap(Activity activity, WebView webView) {
        webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
    }

    /**
     * 下载图片，按 which 对应的格式保存到图片目录
     */
    public static void saveBitmap(Context context, String url, int which) {
        // which indexes CompressFormat.values(), so 0 is JPEG and 1 is PNG; an index outside the
        // array throws here, on the caller's thread, before anything is queued.
        ThreadPools.getThreadProxyPool().execute(new ImageSaveTask(context, url, Bitmap.CompressFormat.values()[which]));
    }
}
