/*
 * Counts down on MainActivity's ad label, writing the remaining whole seconds through
 * formatLongToTimeStr on each tick, and calls AdManager.showFullAd when time runs out.
 */
package app.shell.main;

import android.os.CountDownTimer;

import app.webshell.browser.support.AdManager;

class AdCountdownTimer extends CountDownTimer {

    final MainActivity mainActivity;

    AdCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 2999 ms left shows as 2 seconds.
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(mainActivity);
    }
}
