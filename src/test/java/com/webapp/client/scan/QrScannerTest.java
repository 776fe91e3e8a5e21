/*
 * Tests the QR scanner against a MainActivity built with a back camera registered in ShadowCamera.
 * The icon asks for a permission and starts CaptureActivity, or toasts when no camera exists. In
 * the scanner, preview frames and picked PNG images go to ZXing on other threads; a hit posts its
 * text back, and main's WebView loads it. scanner() records every controller so @After can pause
 * them and release the camera. frame() and png() render a BitMatrix from qr() as NV21 bytes or as
 * a PNG file, and awaitMain alternates idling with sleeping until the decode's answer lands.
 */
package com.webapp.client.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.webapp.client.scan.activity.CaptureActivity;
import com.webapp.client.scan.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.shell.main.BrowserConfig;
import app.shell.main.MainActivity;
import app.shell.main.R;
import app.webshell.browser.support.PermissionUtils;
import com.app.browser.web.SwipeWebView;
import testsupport.LocalServer;

/** The QR scanner, from MainActivity's icon through the camera or a picked image to the loaded URL. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    private LocalServer server;
    private MainActivity main;
    private final List<ActivityController<CaptureActivity>> scanners = new ArrayList<>();

    @Before
    public void startMain() throws Exception {
        server = new LocalServer().serve("/", 200, "text/html", "<html><body>page</body></html>".getBytes());
        BrowserConfig.replaceflag_mHomeUrl = server.url("/home");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, so CaptureActivity finds a camera; the first test clears it to
        // reach the no-camera toast.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void stop() {
        scanners.forEach(ActivityController::pause); // quitSynchronously, then the camera is released
        server.close();
    }

    @Test
    public void qrIconAsksForTheCameraAndOpensTheScannerOrToastsWhenThereIsNoCamera() {
        main.findViewById(R.id.QR_code_icon).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The icon asks for its permission with request code 100.
        assertEquals(100, asked.requestCode);
        assertArrayEquals(new String[]{""}, asked.requestedPermissions); // the permission's name is hidden
        assertTrue(startedScanner());
        // of several permissions, one that is denied is asked for again
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // INTERNET is already granted, so the request with code 7 shows that CAMERA alone
        // triggered it.
        PermissionUtils.requestPermisssions(main, new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET}, 7);
        assertEquals(7, shadowOf(main).getLastRequestedPermission().requestCode);

        // With no camera registered, the icon starts no scanner and shows the string resource as a
        // toast.
        ShadowCamera.clearCameraInfo();
        main.findViewById(R.id.QR_code_icon).performClick();
        assertFalse(startedScanner());
        assertEquals(main.getString(R.string.hghccfhgeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPreviewFrameWithAQrCodeLoadsItsUrlAndAMissAsksForTheNextFrame() throws Exception {
        CaptureActivity scan = scanner();
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.scanner_view)).getHolder();
        // surfaceCreated is called by hand; it opens the camera and starts the preview on that
        // holder.
        scan.surfaceCreated(holder);
        ShadowCamera camera = shadowOf(CameraManager.getCamera());
        assertTrue(camera.isPreviewing());
        assertSame(holder, camera.getPreviewDisplay());
        // The camera's preview size sets the dimensions of the NV21 frames built below.
        Camera.Size size = CameraManager.getCamera().getParameters().getPreviewSize();

        shadowOf(Looper.getMainLooper()).idle();
        // A blank frame finds no code; the loop sleeps up to 500 × 10 ms until the decode thread
        // posts its reply, and then idles that reply.
        camera.invokePreviewCallback(frame(null, size));
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // the decode thread's answer
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A miss leaves the scanner open to take the next frame.
        assertFalse(scan.isFinishing());

        // a destroyed browser screen no longer takes the scanner's URL
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));
        String url = server.url("/qr?from=camera");
        // A 200-pixel code in the middle of the frame decodes, the scanner finishes, and main
        // loads the URL.
        camera.invokePreviewCallback(frame(qr(url, 200), size));
        awaitMain(scan::isFinishing);
        assertEquals(url, loadedUrl());

        // It is removed from the list so that @After does not pause it a second time; pausing
        // clears the handler, stops the preview and releases the camera.
        scanners.remove(0).pause();
        assertNull(scan.getHandler());
        assertFalse(camera.isPreviewing());
        assertTrue(camera.isReleased());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedImageWithAQrCodeLoadsItsTextAndOneWithoutToasts() throws Exception {
        CaptureActivity scan = scanner();
        // The right-hand button starts an ACTION_PICK for images in external media, with request
        // code 100.
        scan.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // alphanumeric text: CaptureActivity.scanningImage's character set hint is hidden (""), see below
        String text = server.url("/QR").toUpperCase();
        // The picker result carries a file Uri to a 400-pixel PNG of that code.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(qr(text, 400))));
        awaitMain(scan::isFinishing);
        assertEquals(text, loadedUrl());

        CaptureActivity blank = scanner();
        int toasts = ShadowToast.shownToastCount();
        // A white PNG yields one more toast, and the scanner finishes.
        shadowOf(blank).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(null)));
        awaitMain(blank::isFinishing);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast()); // the failure text is hidden

        // byte-mode text (a lower-case URL) meets the hidden character set name (""): ZXing reads it as a format error
        assertNull(blank.scanningImage(png(qr(server.url("/qr"), 400)).getPath()));
    }

    @Test
    public void theFlashButtonTogglesTheTorchAndBackFinishes() {
        CaptureActivity scan = scanner();
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.scanner_view)).getHolder());
        View flash = scan.findViewById(R.id.rl_middle);

        flash.performClick();
        // The first click changes the flash mode and the button's drawable; the second sets
        // FLASH_MODE_OFF and switches to the other drawable.
        assertEquals("", CameraManager.getCamera().getParameters().getFlashMode()); // the torch's name is hidden
        assertEquals(R.drawable.jhfadddfefb, shadowOf(flash.getBackground()).getCreatedFromResId());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.bgcadgbaedi, shadowOf(flash.getBackground()).getCreatedFromResId());

        // The left button finishes the scanner.
        scan.findViewById(R.id.rl_left).performClick();
        assertTrue(scan.isFinishing());
    }

    /**
     * Drains main's queue of started intents and returns true at the first one aimed at
     * CaptureActivity; the intents it drains are consumed, so a later call sees only intents
     * started after it.
     */
    private boolean startedScanner() {
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (new ComponentName(main, CaptureActivity.class).equals(started.getComponent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only create() is run, which is enough for the views and click handlers these tests use.
     */
    private CaptureActivity scanner() {
        scanners.add(Robolectric.buildActivity(CaptureActivity.class).create());
        return scanners.get(scanners.size() - 1).get();
    }

    private String loadedUrl() {
        // Main shows one of two WebViews, chosen by the IS_WEB_DOWNPULL flag, and the URL is read
        // from that one.
        SwipeWebView web = main.findViewById(BrowserConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** An NV21 preview frame: white, with the code (if any) in its middle. */
    private static byte[] frame(BitMatrix code, Camera.Size size) {
        // NV21 is a width × height luminance plane followed by a half-size interleaved chroma
        // plane, so a 640 × 480 preview takes 460800 bytes; 255 everywhere reads as white.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules are written as 0 into the luminance plane with the code
                    // centred: for a 640 × 480 preview and a 200-pixel code, row = 140 + y and
                    // column = 220 + x.
                    int row = (size.height - code.getHeight()) / 2 + y;
                    data[row * size.width + (size.width - code.getWidth()) / 2 + x] = 0;
                }
            }
        }
        return data;
    }

    /** A PNG file of the code (white when null), as a file Uri. */
    private static Uri png(BitMatrix code) throws Exception {
        // The loop reads the matrix at every pixel of a 400 × 400 bitmap, matching the qr(text,
        // 400) calls.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, code != null && code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // A temp file holds the PNG so that its file Uri can stand in for a picked image.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the main looper until the condition holds (the decode runs on other threads). */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle-then-sleep, about five seconds, before the final assert.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
