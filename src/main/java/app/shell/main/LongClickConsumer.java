/*
 * Long-click handler that returns true, consuming every long press so the view's default
 * long-press behaviour never runs.
 */
package app.shell.main;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {

    final MainActivity mainActivity;

    LongClickConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
