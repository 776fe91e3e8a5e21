/*
 * Application subclass that sets up process-wide state before any activity runs. It installs
 * MultiDex, initialises BrowserConfig and the download library, and pre-initialises UMConfigure
 * when a key is set. It then publishes itself, a main-thread Handler, the main thread id and the
 * screen density through static getters.
 */
package app.shell.main;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.webshell.browser.support.AppUtil;

public class App extends Application {


    public static int codeLoadUrl = 33221;
    public static boolean flagA = true;
    public static int codeCheckVertical = 332341;
    public static int codePopVideoAd = 33231;
    public static boolean flagB = false;

    /**
     * 代表性的全局变量(上下文, 主线程Handler,主线程id)
     */
    private static App instance;
    private static Handler handler;
    private static int mainThreadId;
    public static float density;

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException until onCreate has assigned instance, so getContext fails the
     * same way if called earlier.
     */
    public static App getInstance() {
        if (instance == null)
            throw new IllegalStateException();
        return instance;
    }

    @Override
    // 支持65536以上的方法...
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come after super.attachBaseContext and before any class kept in a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        BrowserConfig.init();

        FileDownloader.init(this.getApplicationContext());
        if (!BrowserConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, BrowserConfig.replaceflag_UMENG_APPKEY, getString(R.string.edecfaheeds));
        }
        // Assigned only after the init calls above, so any getInstance or getContext call made
        // during them throws.
        instance = this;
        handler = new Handler();
        /* 获取主线程id */
        mainThreadId = android.os.Process.myTid();

        density = getResources().getDisplayMetrics().density;

        AppUtil.initApp(this);
    }
}
