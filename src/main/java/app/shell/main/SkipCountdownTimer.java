/*
 * Countdown that writes the remaining whole seconds to countDownText on each tick and calls
 * MainActivity.jump when time runs out.
 */
package app.shell.main;

import android.os.CountDownTimer;

class SkipCountdownTimer extends CountDownTimer {

    final MainActivity mainActivity;

    SkipCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows as 2.
        mainActivity.countDownText.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        mainActivity.jump();
    }
}
