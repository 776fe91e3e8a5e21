/*
 * CountDownTimer that re-applies the orientation on every tick, portrait when IS_VERTICAL is set
 * and landscape otherwise. Duration and interval come from the constructor, and finishing does
 * nothing.
 */
package app.shell.main;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {

    final MainActivity mainActivity;

    OrientationTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mainActivity.setRequestedOrientation(BrowserConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() {
    }
}
