/*
 * Same gate as the agree button: it hides lawLayout and calls jump unless law display is on and
 * the user has not agreed.
 */
package app.shell.main;

import android.view.View;

class AgreeJumpListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final boolean hasAgreedLaw;

    AgreeJumpListener(MainActivity activity, boolean hasAgreedLaw) {
        this.mainActivity = activity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        // Equivalent to !IS_SHOW_REGLAWS || hasAgreedLaw. That flag comes from the constructor and
        // is never re-read.
        if ((BrowserConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw) || !BrowserConfig.replaceflag_IS_SHOW_REGLAWS) {
            mainActivity.lawLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}
