/*
 * Click handler for the flash button that flips the activity's flashOn flag, then calls light() so
 * the camera and button background follow the new state.
 */
package com.webapp.client.scan.activity;

import android.view.View;

 class FlashClickListener implements View.OnClickListener {

    final CaptureActivity captureActivity;

    FlashClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void onClick(View v) {
        this.captureActivity.flashOn = !this.captureActivity.flashOn;
        this.captureActivity.light();
    }
}
