/*
 * A lazily created singleton holding at most one express ad. getAd returns the cached ad, or else
 * starts a load whose result goes to ExpressAdLoadListener with this host and the activity.
 */
package app.webshell.browser.support;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 信息流模板广告：保存已加载的广告（退出对话框使用），没有时加载一个
 */
public class AdHost {

    private static AdHost instance;

    TTNativeExpressAd expressAd;

    public static synchronized AdHost getInstance() {
        if (instance == null) {
            instance = new AdHost();
        }
        return instance;
    }

    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        if (expressAd == null) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AppUtil.screenWidth, 0)
                    .build();
            AdManager.get()
                    .createAdNative(activity)
                    .loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this, activity));
        }
        // Can be null, since this call only starts the load and the listener receives the outcome.
        return expressAd;
    }
}
