/*
 * Probes the camera by opening the back camera and writing its own parameters back. Any
 * RuntimeException, including the NullPointerException when no back camera exists, gives false.
 * The camera is released in every case.
 */
package com.webapp.client.scan.activity;

import android.hardware.Camera;

import com.webapp.client.scan.camera.CameraManager;

/**
 * 相机是否可用
 */
public class CameraUtil {

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = CameraManager.openBackCamera();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
