/*
 * Holds process-wide static state for the app shell: screen size, storage paths, the context given
 * to initApp, and a map from URLs to local file names. initApp must run first. It stores the
 * context that getInstance returns, measures the screen, loads ConfigStore, starts the QbSdk
 * environment and, when BrowserConfig enables ads, starts AdManager and TTAdSdk. getLocalName
 * turns a URL into a short file name, and names registered through putEndLocalName take priority.
 * permissionSuccessByExternalStorage fills the storage paths by calling UpdateExternCard and then
 * setDecorPath.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import app.shell.main.R;
import app.shell.main.BrowserConfig;
import app.shell.main.MainActivity;
import app.shell.main.StringDecoder;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lib App 静态全局变量处理工具
 */
public class AppUtil {


    /**
     * Working directory of the app, always ending in "/"; setDecorPath copies it from SDCardDir,
     * and it stays empty until then.
     */
    public static String CurrentAppPath = "";
    /**
     * "/" means no external folder has been chosen yet; UpdateExternCard replaces it only while it
     * still equals "/", so it is set at most once per process.
     */
    public static String SDCardDir = "/";

    /**
     * Filled by initScreen together with screenWidth and screenHeight.
     */
    public static int sStatusBarHight;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Null until initApp runs.
     */
    private static Context instance;

    /**
     * Created lazily by putEndLocalName; while it is null, getLocalName skips the lookup.
     */
    private static Map<String, String> urlFileNameMap;
    public static boolean isSurportMSC = true;

    /**
     * Tried in array order by getLocalName, so an earlier entry wins when a URL contains several
     * of them.
     */
    public static String[] image_end_files = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Any exception is swallowed and the input url is returned unchanged; for example, a URL with
     * no "/" makes substring(-1) throw.
     */
    public static String getLocalName(String url) {
        // Matched against the lowercased URL before either suffix table is tried.
        String servicecode = StringDecoder.decode("");
        try {
            // A registered name is returned exactly as stored, without the 30-character cut or
            // slash removal.
            if (urlFileNameMap != null && urlFileNameMap.containsKey(url)) {
                return urlFileNameMap.get(url);
            }

            // Default name: the text from the last "/" to the end, slash included; it is used when
            // no stage below matches.
            String baseName = url.substring(url.lastIndexOf("/"));
            // Hash of the full URL, used when the cut segment still looks like a query string.
            String originName = md5(url);

            // Makes the three stages exclusive: only the first stage that matches sets baseName.
            boolean isDone = false;


            if (!isDone && url.toLowerCase().contains(servicecode)) {
                isDone = true;
                String newUrl = url.toLowerCase();
                String servicecodeUrl = newUrl.substring(0, newUrl.indexOf(servicecode)) + servicecode;
                baseName = servicecodeUrl.substring(servicecodeUrl.lastIndexOf("/"));
                // For "/view?id=7" plus the marker, the name becomes the uppercase hash plus the
                // marker, which stays unique per URL and keeps the ending.
                if (baseName.contains("=") || baseName.contains("&")) {
                    baseName = originName + servicecode;
                }
            }

            /**
             * 1.code 判断是否从code的地方截取，故取值的时候需要带上
             * 2.没有code的，则用baseName去匹配
             */
            if (!isDone) {
                // Runs only when the marker did not match.
                for (int i = 0; i < image_end_files.length; i++) {
                    if (url.toLowerCase().contains(image_end_files[i])) {
                        isDone = true;

                        String newUrl = url.toLowerCase();

                        String codeUrl = newUrl.substring(0, newUrl.indexOf(image_end_files[i])) + image_end_files[i];
                        baseName = codeUrl.substring(codeUrl.lastIndexOf("/"));
                        if (baseName.contains("=") || baseName.contains("&")) {
                            baseName = originName + image_end_files[i];
                        }
                        // Stops at the first matching suffix so that the array order sets
                        // priority.
                        break;
                    }
                }
            }

            // Runs only when neither the marker nor any image suffix matched.
            if (!isDone) {
                for (int i = 0; i < vedio_end_files.length; i++) {
                    if (url.toLowerCase().contains(vedio_end_files[i])) {
                        isDone = true;
                        String newUrl = url.toLowerCase();
                        String codeUrl = newUrl.substring(0, newUrl.indexOf(vedio_end_files[i])) + vedio_end_files[i];
                        baseName = codeUrl.substring(codeUrl.lastIndexOf("/"));
                        if (baseName.contains("=") || baseName.contains("&")) {
                            baseName = originName + vedio_end_files[i];
                        }

                        break;
                    }
                }
            }

            // Keeps the last 30 characters so that the matched ending survives; a 40-character
            // name keeps characters 10 to 39.
            if (baseName.length() > 30) {
                baseName = baseName.substring(baseName.length() - 30, baseName.length());
            }

            // Removes the leading slash left by lastIndexOf and any others; because this runs
            // after the cut, the result can be shorter than 30.
            baseName = baseName.replace("/", "");

            url = baseName;
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Same matching rules as image_end_files.
     */
    public static String[] vedio_end_files = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * The first registration for a URL wins, and later calls for that URL are ignored. A code with
     * "=" stores only the piece after the first "=", with quotes and "]" removed, so x="clip01"]
     * becomes clip01. A null code is stored as null, and getLocalName then returns null for that
     * URL.
     */
    public static void putEndLocalName(String url, String code) {

        if (urlFileNameMap == null) {
            urlFileNameMap = new HashMap<String, String>();
        }

        if (urlFileNameMap.containsKey(url)) {
            return;
        }

        if (code != null && code.contains("=")) {
            // "a=b=c" splits into three pieces and keeps "b"; "a=" gives a single piece because
            // split drops trailing empty strings, so nothing is stored.
            String[] codeSet = code.split("=");
            if (codeSet != null && codeSet.length >= 2) {
                code = codeSet[1];
                code = code.replace("\"", "");
                code = code.replace("]", "");
                urlFileNameMap.put(url, code);
            }
        } else {
            urlFileNameMap.put(url, code);
        }

    }

    /**
     * The context must be a MainActivity; any other context throws ClassCastException.
     */
    public static void startDownload(String url, Context context) {
        ((MainActivity) context).down(url);
    }

    /**
     * Edits the view's existing params in place and does nothing if the view is null or has no
     * params yet.
     */
    public static void setLayoutParams(View view, int width, int hight) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = hight;
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }

        }

    }


    /**
     * Picks a hidden folder "." plus the package name under the external storage root; root
     * "/sdcard" and package "a.b" give "/sdcard/.a.b/".
     */
    protected static void UpdateExternCard(Context context) {
        if (SDCardDir.equals("/") && MemoryUtils.externalMemoryAvailable()) {
            SDCardDir = GetFilePath(Environment.getExternalStorageDirectory()) + "." + context.getPackageName() + "/";
        }
    }

    /**
     * Guarantees a trailing slash so that a folder name can be appended directly.
     */
    private static String GetFilePath(File file) {
        String path = file.getPath();
        if (!path.endsWith("/"))
            return path + "/";

        return path;
    }

    /**
     * Does nothing when the context is null.
     */
    public static void setDecorPath(Context context, boolean needChangePath) {
        if (Environment.getExternalStorageDirectory() != null && context != null) {


            CurrentAppPath = SDCardDir;
            if (CurrentAppPath == null) return;
            if (!CurrentAppPath.endsWith("/"))
                CurrentAppPath += "/";
        }
    }

    /**
     * UpdateExternCard must run first, or CurrentAppPath would copy the "/" placeholder.
     */
    public static void permissionSuccessByExternalStorage(Context context) {

        UpdateExternCard(context);
        setDecorPath(context, true);
    }


    /**
     * 初始化屏幕
     *
     * @param context
     */
    private static void initScreen(Context context) {
        // The decoded name is passed to getSystemService, and the result is cast to WindowManager
        // to read the default display size.
        String serviceName = StringDecoder.decode("");
        screenWidth = ((WindowManager) context.getSystemService(serviceName)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) context.getSystemService(serviceName)).getDefaultDisplay().getHeight();
        sStatusBarHight = StatusBarUtils.getStatusHeight(context);
    }


    /**
     * 在主线程弹出Toast
     *
     * @param context
     * @param message
     */
    public static void showToast(final Context context, final String message) {
        // An Activity context posts the toast through runOnUiThread; other contexts show it
        // directly on the calling thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new LongToastRunnable((Activity) context, message));
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void openUrl(Context context, String url) {

    }


    public static Context getInstance() {
        return instance;
    }

    /**
     * instance is stored before anything else so that code run during the later steps can use
     * getInstance.
     */
    public static void initApp(Context context) {
        instance = context;
        initScreen(context);


        ConfigStore.GetAllConfig(context);

        // 初始化 x5 内核
        QbSdk.initX5Environment(context, new X5InitCallback());
        if (BrowserConfig.replaceflag_IS_SHOW_AD) {
            AdManager.init(context);
            // Uses the app id from BrowserConfig and the app name from resources; no init callback
            // is passed.
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(BrowserConfig.replaceflag_CSJ_APP_KEY)
                            .useTextureView(false)
                            .appName(context.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .directDownloadNetworkType(new int[]{4})
                            .supportMultiProcess(true)
                            .build(), null);
        }

    }



    /**
     * Returns "" when the key is missing, or when reading fails, for example when the app has no
     * meta-data bundle.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the digest as uppercase hex, two characters per byte; returns "" for null or empty
     * input and when the digest is unavailable.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking turns the signed byte into 0 to 255, so -1 becomes "ff"; single digits
                // are padded, so 10 becomes "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Only a BitmapDrawable background is recycled, and the drawable itself is left set on the
     * view.
     */
    public static void releaseImageViewResouce(View imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 跳转activity
     *
     * @param cls
     */
    public static void goActivity(Activity activity, Class<?> cls) {
        // Defaults clearTop to true.
        goActivity(activity, cls, true);
    }

    /**
     * 跳转activity
     *
     * @param cls
     * @param clearTop
     */
    public static void goActivity(Context context, Class<?> cls, boolean clearTop) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, cls);
            if (clearTop) {
                // CLEAR_TASK together with NEW_TASK replaces the whole task with the new activity;
                // without clearTop no flags are set.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures to start the activity are logged, not rethrown.
            e.printStackTrace();
        }
    }

}
