package app.shell.main;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

    final MainActivity mainActivity;

    TouchBlockListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    // Never consumes the touch event.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
