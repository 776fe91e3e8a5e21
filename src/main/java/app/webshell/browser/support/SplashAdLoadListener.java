package app.webshell.browser.support;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.shell.main.BrowserConfig;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {

    final SplashAd outer;

    SplashAdLoadListener(SplashAd outer) {
        this.outer = outer;
    }


    @Override
    public void onError(int code, String message) {
        outer.jumped = true;
        outer.jump();
    }

    @Override
    public void onTimeout() {
        outer.jumped = true;
        outer.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        outer.jumped = true;
        outer.handler.removeCallbacksAndMessages(null);

        if (ad == null) {
            return;
        }
        if (!BrowserConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        View view = ad.getSplashView();
        outer.adContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中

        outer.adContainer.addView(view);
        ad.setSplashInteractionListener(new SplashSkipListener(this));
    }
}
