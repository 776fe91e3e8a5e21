/*
 * View click listener that forwards every click to MainActivity.exit and holds no state besides
 * the activity.
 */
package app.shell.main;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ExitClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exit();
    }
}
