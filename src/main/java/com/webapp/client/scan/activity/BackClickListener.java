/*
 * Click handler that closes the scan screen by finishing the CaptureActivity it holds.
 */
package com.webapp.client.scan.activity;

import android.view.View;

 class BackClickListener implements View.OnClickListener {

    final CaptureActivity captureActivity;

    BackClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void onClick(View v) {
        this.captureActivity.finish();
    }
}
