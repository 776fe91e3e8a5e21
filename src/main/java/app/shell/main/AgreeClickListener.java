/*
 * Hides the law-agreement layout and continues via jump when law display is off, or when it is on
 * and the user has agreed. Otherwise the click does nothing.
 */
package app.shell.main;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final boolean hasAgreedLaw;

    AgreeClickListener(MainActivity mainActivity, boolean hasAgreedLaw) {
        this.mainActivity = mainActivity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        // The condition reduces to !IS_SHOW_REGLAWS || hasAgreedLaw. hasAgreedLaw is fixed at
        // construction, so a later agreement needs a new listener.
        if ((BrowserConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw) || !BrowserConfig.replaceflag_IS_SHOW_REGLAWS) {
            mainActivity.lawLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}
