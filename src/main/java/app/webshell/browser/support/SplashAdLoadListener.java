/*
 * Handles the outcome of a SplashAd's ad load. On error or timeout it sets jumped and calls jump.
 * On success it clears the SplashAd's handler, shows the ad view in adContainer and attaches
 * SplashSkipListener.
 */
package app.webshell.browser.support;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.shell.main.BrowserConfig;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {

    final SplashAd splashAd;

    SplashAdLoadListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }


    @Override
    public void onError(int code, String message) {
        splashAd.jumped = true;
        splashAd.jump();
    }

    @Override
    public void onTimeout() {
        splashAd.jumped = true;
        splashAd.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // Runs before the checks below, so a null ad or disabled ads still leave jumped set and
        // the handler cleared, with nothing shown and no jump.
        splashAd.jumped = true;
        splashAd.handler.removeCallbacksAndMessages(null);

        if (ad == null) {
            return;
        }
        if (!BrowserConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        View view = ad.getSplashView();
        // Empties the container so that the ad view is its only child.
        splashAd.adContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中

        splashAd.adContainer.addView(view);
        ad.setSplashInteractionListener(new SplashSkipListener(this));
    }
}
