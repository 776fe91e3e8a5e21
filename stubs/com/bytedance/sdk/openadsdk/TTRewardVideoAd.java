// A plain stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves.
// Only the members this project calls. The "video" is a placeholder view with the word "Ad" on it, shown in a
// plain dialog; it plays for PLAY_MILLIS, completes and closes (onAdShow, onVideoComplete, onAdClose).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class TTRewardVideoAd {

    static final long PLAY_MILLIS = 3000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final View view;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(View view) {
        this.view = view;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
        TTAdNative.main().postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }
}
