/*
 * Process-wide holder for the back camera used by scanning; init creates the single instance and
 * get returns it, or null before init. Callers run openDriver and startPreview, then
 * requestPreviewFrame and requestAutoFocus as often as needed, then stopPreview and closeDriver.
 * The request methods do nothing unless the camera is open and previewing. Screen size, preview
 * size and both framing rectangles are cached so frames can be cropped to the on-screen scan box.
 */
package com.webapp.client.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机：打开、预览、单帧回调、自动对焦、扫描框
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    public static void init(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return cameraManager.camera;
    }

    /**
     * 打开第一个后置相机，没有时返回 null（同 Camera.open()）
     */
    public static Camera openBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only back-facing cameras are considered, so a device with only a front camera gets null.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return Camera.open(i);
            }
        }
        return null;
    }

    private CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new PreviewCallback(this);
        this.autoFocusCallback = new AutoFocusCallback();
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open leaves the existing camera and holder untouched.
        if (this.camera == null) {
            this.camera = openBackCamera();
            if (this.camera == null) {
                // With no back camera, the call fails here before any state changes.
                throw new IOException();
            }
            this.camera.setPreviewDisplay(holder);
            Camera.Size size = this.camera.getParameters().getPreviewSize();
            this.cameraResolution = new Point(size.width, size.height);
            Point screen = getScreenResolution();
            if (screen.x < screen.y) {
                // 竖屏：预览画面转 90 度显示
                this.camera.setDisplayOrientation(90);
            }
            // Cleared so the preview-frame rectangle is recomputed against the new preview size.
            this.framingRectInPreview = null;
        }
    }

    public void closeDriver() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
            // Reset so startPreview works again after the next openDriver.
            this.previewing = false;
        }
    }

    public void startPreview() {
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    public void stopPreview() {
        if (this.camera != null && this.previewing) {
            // The pending one-shot callback and both handlers are cleared, so no frame or focus
            // message reaches a handler after preview stops.
            this.camera.setOneShotPreviewCallback(null);
            this.camera.stopPreview();
            this.previewCallback.setHandler(null, 0);
            this.autoFocusCallback.setHandler(null, 0);
            this.previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 message(what, width, height, data) 交给 handler
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (this.camera != null && this.previewing) {
            this.previewCallback.setHandler(handler, message);
            // One-shot: each call delivers at most one frame, so the receiver must call again for
            // the next one.
            this.camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (this.camera != null && this.previewing) {
            this.autoFocusCallback.setHandler(handler, message);
            try {
                // Fixed-focus cameras throw here; the exception is swallowed so scanning continues
                // without focus.
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (RuntimeException e) {
                // 定焦相机
            }
        }
    }

    Point getCameraResolution() {
        return this.cameraResolution;
    }

    private Point getScreenResolution() {
        if (this.screenResolution == null) {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            this.screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return this.screenResolution;
    }

    /**
     * 屏幕上的扫描框（居中的正方形）
     */
    public Rect getFramingRect() {
        if (this.framingRect == null) {
            Point screen = getScreenResolution();
            // On a 1080x1920 screen, side = 1080*3/4 = 810, left = (1080-810)/2 = 135 and top =
            // (1920-810)/2 = 555, giving (135, 555, 945, 1365).
            int side = Math.min(screen.x, screen.y) * 3 / 4;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            this.framingRect = new Rect(left, top, left + side, top + side);
        }
        return this.framingRect;
    }

    /**
     * 扫描框在预览帧中的位置
     */
    public Rect getFramingRectInPreview() {
        // Stays null until openDriver has set cameraResolution.
        if (this.framingRectInPreview == null && this.cameraResolution != null) {
            Rect rect = getFramingRect();
            Point screen = getScreenResolution();
            Point preview = this.cameraResolution;
            // With a 1080x1920 screen and a 1920x1080 preview, the box (135, 555, 945, 1365) maps
            // to (555, 135, 1365, 945), with screen y becoming preview x; multiplying before
            // dividing limits integer rounding.
            if (screen.x < screen.y && preview.x > preview.y) {
                // 竖屏时预览帧的横轴是屏幕的纵轴
                this.framingRectInPreview = new Rect(rect.top * preview.x / screen.y,
                        rect.left * preview.y / screen.x,
                        rect.bottom * preview.x / screen.y,
                        rect.right * preview.y / screen.x);
            } else {
                this.framingRectInPreview = new Rect(rect.left * preview.x / screen.x,
                        rect.top * preview.y / screen.y,
                        rect.right * preview.x / screen.x,
                        rect.bottom * preview.y / screen.y);
            }
        }
        return this.framingRectInPreview;
    }

    /**
     * 预览帧（NV21，前 width*height 字节为亮度）在扫描框内的部分
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // There is no preview size yet, so there is nothing to crop.
        if (rect == null) {
            return null;
        }
        // The crop uses the preview-frame box, and false means the luminance is not mirrored
        // horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
