/*
 * Receives express ad load results for an activity. The first ad of a non-empty list is stored in
 * AdManager.mTTAd, given AdManager's listener, rendered and then shown as an interaction ad over
 * that activity. A null or empty list and any load error are ignored.
 */
package app.webshell.browser.support;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 广告拉取监听器
 */
class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;
    NativeAdLoadListener(Activity activity)
    {
        this.activity =activity;
    }
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        AdManager.mTTAd = ads.get(0);
        // The listener is bound before render, so its callbacks are attached by the time rendering
        // starts.
        AdManager.bindAdListener(AdManager.mTTAd);
        AdManager.mTTAd.render();//调用render开始渲染广告
        AdManager.mTTAd.showInteractionExpressAd(activity);
    }

    @Override
    public void onError(int code, String message) {
    }
}
