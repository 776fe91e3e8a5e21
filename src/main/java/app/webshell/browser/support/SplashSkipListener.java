/*
 * Reacts to splash ad events for its SplashAdLoadListener. Both a skip and the countdown running
 * out call jump on that listener's splashAd, while clicks and impressions do nothing. splashAd
 * must be set before either of those callbacks fires.
 */
package app.webshell.browser.support;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 闪屏广告监听器
 */
class SplashSkipListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener splashListener;
    SplashSkipListener(SplashAdLoadListener splashListener)
    {
        this.splashListener =splashListener;
    }
    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }
    @Override
    public void onAdSkip() {

        splashListener.splashAd.jump();
    }

    @Override
    public void onAdTimeOver() {
        splashListener.splashAd.jump();
    }

}
