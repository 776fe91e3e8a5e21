// A plain stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves.
// Only the members this project calls. There is no ad network: a slot with an empty code id answers onError
// (no fill); a slot with a code id gets one plain placeholder ad (a view with the word "Ad" on it). Answers
// come on the main thread after the call returns, as a network's would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Collections;

public class TTAdNative {

    static final int NO_FILL = 20001;
    static final String NO_FILL_MESSAGE = "no ad";

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        if (slot.codeId.isEmpty()) {
            main().post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
            return;
        }
        final TTSplashAd ad = new TTSplashAd(placeholder(context));
        main().post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, final NativeExpressAdListener listener) {
        if (slot.codeId.isEmpty()) {
            main().post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
            return;
        }
        final TTNativeExpressAd ad = new TTNativeExpressAd(placeholder(context));
        main().post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (slot.codeId.isEmpty()) {
            main().post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(placeholder(context));
        main().post(() -> listener.onRewardVideoAdLoad(ad));
    }
}
