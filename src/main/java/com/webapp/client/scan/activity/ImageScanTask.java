/*
 * Decodes a QR code from the image at the activity's imagePath on a worker thread and reports back
 * through resultHandler, so the UI thread handles the outcome in handleMsg. A found code is logged
 * and sent as SCAN_SUCCEEDED with its text in obj. When no code is found, SCAN_FAILED is sent with
 * no payload.
 */
package com.webapp.client.scan.activity;

import android.os.Message;

import com.google.zxing.Result;

import app.webshell.browser.support.Logger;
import app.shell.main.StringDecoder;

class ImageScanTask implements Runnable {

    final CaptureActivity captureActivity;

    ImageScanTask(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void run() {
        Result result = this.captureActivity.scanningImage(this.captureActivity.imagePath);
        if (result != null) {
            // The logged line adds a prefix; only the raw decoded text goes into the message.
            String strResult = new StringBuilder(StringDecoder.decode("")).append(result.getText()).toString();
            Logger.d(strResult);
            Message message = new Message();
            message.what = CaptureActivity.SCAN_SUCCEEDED;
            message.obj = result.getText();
            this.captureActivity.resultHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = CaptureActivity.SCAN_FAILED;
            this.captureActivity.resultHandler.sendMessage(message);
        }

    }
}
