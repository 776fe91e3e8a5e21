/*
 * Attaching this listener leaves the view's own touch handling in effect, because returning false
 * passes each event on.
 */
package app.shell.main;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {

    final MainActivity mainActivity;

    PassThroughTouchListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    // Never consumes the touch event.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
