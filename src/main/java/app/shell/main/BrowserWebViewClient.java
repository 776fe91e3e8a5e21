/*
 * WebView client that decides where each navigation goes and post-processes every finished page.
 * Links rejected by urlCanLoad go to startThirdpartyApp. Other links stay in the WebView unless a
 * domain list is configured and the URL matches none of its entries, in which case openBrowser
 * takes them. When a page finishes, it queues a delayed message on delayHandler, updates the
 * forward button and runs the configured and decoded scripts.
 */
package app.shell.main;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final MainActivity mainActivity;

    BrowserWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (mainActivity.urlCanLoad(url.toLowerCase())) {
            boolean canLoad = false;
            if (!BrowserConfig.replaceflag_innerDomain.equals("")) {
                for (String host : BrowserConfig.replaceflag_innerDomain.split(",")) {
                    if (url.toLowerCase().contains(host.toLowerCase())) {
                        canLoad = true;
                        break;
                    }
                }
                if (!canLoad) {
                    MainActivity.openBrowser(mainActivity.selfActivity, url);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            mainActivity.startThirdpartyApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Sends message 0 five seconds after every finish, so several finishes queue several
        // messages.
        mainActivity.delayHandler.sendEmptyMessageDelayed(0, 5 * 1000);

        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            mainActivity.changGoForwardButton(view);
        }

        if (!"".equals(BrowserConfig.replaceflag_INJECT_JS)) {
            this.mainActivity.webView.evaluateJavascript(BrowserConfig.replaceflag_INJECT_JS, null);
        }

        // 如果不可以复制文字
        if (!BrowserConfig.replaceflag_IS_CAN_COPY) {
            this.mainActivity.webView.evaluateJavascript(StringDecoder.decode(""), null);
        }
        this.mainActivity.webView.evaluateJavascript(StringDecoder.decode("")
                + (!BrowserConfig.replaceflag_IS_FULLVIDEO_INBROWSER ? "" : StringDecoder.decode(""))
                + StringDecoder.decode(""), null);
    }
}
