/*
 * Hands one camera preview frame to whoever asked: setHandler arms a handler and message code, and
 * the next onPreviewFrame sends the frame bytes with the camera resolution as arg1 and arg2.
 */
package com.webapp.client.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据交给请求它的 handler，只交一次
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraManager cameraManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = this.cameraManager.getCameraResolution();
        if (this.previewHandler != null) {
            this.previewHandler.obtainMessage(this.previewMessage, resolution.x, resolution.y, data).sendToTarget();
            // Clearing the handler makes delivery one-shot, so later frames are dropped until
            // setHandler is called again.
            this.previewHandler = null;
        }
    }
}
