// A plain stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves.
// Only the members this project calls. The splash is a placeholder view with the word "Ad" on it; once its
// listener is set it is shown (onAdShow) and ends after SHOW_MILLIS (onAdTimeOver).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {

    static final long SHOW_MILLIS = 2000;
    static final int INTERACTION_TYPE = 0;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        TTAdNative.main().post(() -> listener.onAdShow(view, INTERACTION_TYPE));
        TTAdNative.main().postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
