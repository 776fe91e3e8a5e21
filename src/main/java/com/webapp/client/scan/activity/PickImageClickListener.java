/*
 * Opens the system picker for images from external media; the chosen image comes back to
 * CaptureActivity's activity result under REQUEST_CODE_PICK_IMAGE.
 */
package com.webapp.client.scan.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {

    final CaptureActivity captureActivity;

    PickImageClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.captureActivity.startActivityForResult(intent, CaptureActivity.REQUEST_CODE_PICK_IMAGE);
    }
}
