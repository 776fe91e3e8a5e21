/*
 * Sets up one X5 WebView and its progress bar for the main activity, and passes lifecycle and load
 * calls on to the view. Field initialization builds a BrowserWebViewClient and a
 * BrowserChromeClient, each holding this controller. The constructor stores the view, bar and
 * context, then init applies web settings, a JavaScript bridge, image blocking and the saved text
 * zoom before attaching both clients. Progress animations go through ProgressUpdateListener, which
 * writes each frame back into mCurProgress. Hiding the custom view is handed to the chrome client.
 */
package com.app.browser.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.shell.main.R;
import app.webshell.browser.support.ExtendedWebView;
import app.webshell.browser.support.NetworkState;
import app.webshell.browser.support.SpUtil;
import app.webshell.browser.support.AppConfig;
import app.client.core.util.AppUtils;
import app.shell.main.App;
import app.shell.main.MainActivity;
import app.shell.main.StringDecoder;
import com.app.browser.model.ForbidRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrowserController {
    /**
     * 进度条动画
     */
    ValueAnimator progressAnimator;
    /**
     * Mirrors the value ProgressUpdateListener last pushed to progressBar; refreshProgress resets
     * it to 0.
     */
    public int mCurProgress = 0;
    private WebSettings settings;
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;
    /**
     * Grows by one entry on each loadUrl call with a non-null view; duplicates are kept.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();
    private boolean isNohistory = false;
    public MainActivity webViewPage;
    public SwipeWebView mWebView;
    /**
     * Both clients exist before the constructor body runs, so init can attach them.
     */
    public WebViewClient mWebViewClient = new BrowserWebViewClient(this);
    public WebChromeClient mWebChromeClient = new BrowserChromeClient(this);
    //    浏览器的进度条
    ProgressBar progressBar;
    Context context;
    String currTitle;
    ImageCallback callback;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> mFilePathCallback;
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xprogressvideo;
    //    正常界面时候的View
    View myNormalView;
    /**
     * Pixel height read from a dimension resource during init.
     */
    private int top_search_height;

    public BrowserController(MainActivity webViewPage, SwipeWebView mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;
        init();

    }

    /**
     * Picks length characters, each at a random index from 0 to 35 of a decoded string, so that
     * string needs at least 36 characters. The result is another decoded string followed by the
     * picks; a length of 0 gives that prefix alone.
     */
    static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(StringDecoder.decode("").charAt(number));
        }
        return StringDecoder.decode("") + sb.toString();
    }

    /**
     * 在 UI 线程中执行 base64 数据的保存
     */
    public static void base64ToFile(Context context, String imgData, String fileName) {
        ((MainActivity) context).runOnUiThread(new SaveImageTask(context, fileName, imgData));
    }

    /**
     * 设置 标题-内容的大小
     *
     * @param val 要设置的大小
     */
    public void setTextSize(int val) {
        // settings is assigned during construction, so this works on any constructed controller;
        // the value is a text zoom percentage, e.g. 100 for unscaled text.
        settings.setTextZoom(val);
    }

    private void init() {
        // Must run first, because loadImage and setTextSize inside it use the settings field it
        // assigns.
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.bdeehieeehh);
    }

    /**
     * 设置和 webview相关的参数
     */
    private void initWebSettings(ExtendedWebView webView) {
        // Assigned before loadImage and setTextSize, which both dereference it.
        settings = webView.getSettings();
//        设置继承类的JsBridge作为webview的js交互类
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
//        根据设置决定是否加载网络图片
        loadImage();
//        手动赋值webview的文字大小，不过这是个static变量
        AppConfig.TEXTSIZE = SpUtil.getInt(App.getContext(), AppUtils.TEXT_SIZE_KEY, AppConfig.TEXTSIZE);
//        再判断一下
        if (AppConfig.TEXTSIZE < 50) {
            // A saved zoom below 50, such as 30, is replaced by AppConfig.NORMAL and written back,
            // so the correction persists across launches.
            AppConfig.TEXTSIZE = AppConfig.NORMAL;
//            保存修正后的默认值
            SpUtil.putInt(App.getContext(), AppUtils.TEXT_SIZE_KEY, AppConfig.TEXTSIZE);
        }
//        设置字体
        setTextSize(AppConfig.TEXTSIZE);

//        执行继承而来的webview的setSetting
        webView.setSetting();
    }

    /**
     * 从 sharedpreferences 读取无痕设置，默认为 false
     */
    public void initNoHistory() {
        // init does not call this, so the flag stays false until a caller does.
        isNohistory = SpUtil.getBoolean(App.getContext(), AppUtils.NO_HISTORY_KEY, false);
    }

    /**
     * 根据SP的号码 设置是否加载图片
     */
    private void loadImage() {
//        如果不是 总开关中不是全部加载 或 选择的是 当是wifi加载，但是不是wifi的情况下
        if (AppUtils.IMAGE_LOAD_MODE != 0 && (AppUtils.IMAGE_LOAD_MODE != 1 || !NetworkState.isWifiAvailable)) {
//            设置 WebView 是否阻止网络图像
            settings.setBlockNetworkImage(true);
        } else {
            // Reached when IMAGE_LOAD_MODE is 0, or is 1 while isWifiAvailable is true; a mode
            // such as 2, or mode 1 without Wi-Fi, blocks network images. Only initWebSettings
            // calls this, so later Wi-Fi changes do not re-evaluate it.
            settings.setBlockNetworkImage(false);
        }
    }

    /**
     * 设置禁止访问的 网址列表
     */
    public void setForbitList(List<String> forbitList) {
        // Keeps the caller's list reference, not a copy.
        mForbitList = forbitList;
    }

    /**
     * 设置禁止访问的 规则列表
     */
    public void setForbitRules(List<ForbidRule> forbitRules) {
        mForbitRules = forbitRules;
    }

    //自定义view是否存在
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
//        交给 BrowserChromeClient 隐藏自定义 View
        mWebChromeClient.onHideCustomView();
    }

    /**
     * progress值=0
     */
    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(mCurProgress);
        progressBar.setVisibility(View.VISIBLE);

        // Animates 0 to 95 over 400 ms, slowing as it nears 95.
        anim(0, 95, 400);
    }

    /**
     * 进行进度条动画
     */
    final void anim(int start, int end, int time) {
        // Only a running animator is cancelled. Its update listeners are removed first, so it
        // stops writing to the bar, while its ProgressHideListener stays attached and still gets
        // the cancel and end callbacks.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        // A new animator is made on each call; time is in milliseconds, and the decelerate
        // interpolator makes early values climb fastest.
        progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.addListener(new ProgressHideListener(this));
        progressAnimator.setDuration(time);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    public void loadUrl(String url) {
        // With a null view, nothing loads and no history entry is added.
        if (mWebView != null) {
            mWebView.loadUrl(url);
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            // resumeTimers acts on every WebView in the process, not just this one.
            mWebView.onResume();
//            恢复所有的 webview整体布局计时器
            mWebView.resumeTimers();
        }

    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    final void addHistory(WebView view, String urls) {

    }
}
