/*
 * Reacts to rewarded video ad events. Closing the ad or a playback error calls
 * AdManager.showRepeatAd; the other events do nothing.
 */
package app.webshell.browser.support;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoAdLoadListener loadListener;

    RewardAdListener(RewardVideoAdLoadListener loadListener) {
        this.loadListener=loadListener;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {

        // Asks AdManager for another ad as soon as this one closes.
        AdManager.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        // A failed video also moves on to the next ad.
        AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
