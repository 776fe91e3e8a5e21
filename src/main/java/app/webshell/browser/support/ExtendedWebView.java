package app.webshell.browser.support;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.shell.main.BrowserConfig;
import app.shell.main.StringDecoder;

/**
 * Only the attribute-set constructor makes the view clickable and attaches WebViewTouchListener,
 * and the plain constructor skips both. setSetting must be called separately to apply JavaScript,
 * storage, cache paths, an optional user agent and the X5 extension options.
 */
public class ExtendedWebView extends WebView {


    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getView().setClickable(true);
        getView().setOnTouchListener(new WebViewTouchListener(this));


    }
    public ExtendedWebView(Context context) {
        super(context);

    }


    public void setSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);

        // An empty configured user agent leaves the engine's default in place.
        if(!"".equals(BrowserConfig.replaceflag_UserAgent))
        {
            settings.setUserAgentString(BrowserConfig.replaceflag_UserAgent);
        }


        // The cache mode is chosen once, when setSetting runs. Online it uses normal caching,
        // offline it prefers cached copies even when they are stale, and later connectivity
        // changes do not update it.
        if (NetworkState.isNetworkAvailable(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setAppCacheEnabled(true);
        // Long.MAX_VALUE sets no practical cap on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        String appCachePath = getContext().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath();
        settings.setAppCachePath(appCachePath);

        String dbPath = getContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath();
        settings.setDatabasePath(dbPath);

        // HTTP subresources on HTTPS pages are always blocked.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        enableX5FullscreenFunc();
        IX5WebViewExtension ix5 = getX5WebViewExtension();
        if (null != ix5) {
            ix5.setScrollBarFadingEnabled(false);
        }

    }


    /**
     * Does nothing when the X5 extension is absent. Otherwise it sends a bundle of two booleans
     * and one int through invokeMiscMethod.
     */
    private void enableX5FullscreenFunc() {
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(""), true);

            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 1);
            getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }



}
