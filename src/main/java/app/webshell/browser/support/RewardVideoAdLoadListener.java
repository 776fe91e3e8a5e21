/*
 * Receives the result of a reward video ad request. A failure hands control to
 * AdManager.showRepeatAd, and a loaded ad gets a RewardAdListener attached before it is shown in
 * activity.
 */
package app.webshell.browser.support;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频加载监听器：加载后播放；失败时重新计时
 */
class RewardVideoAdLoadListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardVideoAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Attached before showRewardVideoAd so that no playback callbacks are missed.
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(activity);
    }
}
