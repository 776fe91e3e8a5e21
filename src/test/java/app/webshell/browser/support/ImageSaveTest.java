/*
 * Loads MainActivity and feeds its WebView hit-test results to show that a long press on an image,
 * unlike one on a link, opens a format menu. Choosing PNG downloads the image from a LocalServer,
 * writes it under the public Pictures directory, toasts the path and broadcasts the file's Uri.
 * NATIVE graphics mode makes Bitmap encode real image bytes for both the served JPEG and the saved
 * file. The second test checks that ToastUtils can be called from a thread with no Looper.
 */
package app.webshell.browser.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.shell.main.MainActivity;
import testsupport.LocalServer;

/** A long press on a page image offers formats; a choice saves it and adds it to the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveTest {

    @Test
    public void aLongPressOnAnImageSavesItInTheChosenFormat() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 6 × 4 bitmap encoded as JPEG gives the server a real image to answer with.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (LocalServer server = new LocalServer().serve("/img.jpg", 200, "image/jpeg", jpeg.toByteArray())) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            WebView inner = (WebView) activity.chromeHelper.mWebView.getView();

            // For a link hit, the long press is not handled and returns false.
            shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
            // a long press as Android's WebView hands it back to the view
            assertFalse(inner.new PrivateAccess().super_performLongClick());

            shadowOf(inner).setHitTestResult(
                    ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url("/img.jpg")));
            assertTrue(inner.new PrivateAccess().super_performLongClick());
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // An image hit shows a menu of four formats, with "PNG" at index 1.
            assertEquals(4, menu.getListView().getAdapter().getCount());
            assertEquals("PNG", menu.getListView().getAdapter().getItem(1));
            menu.getListView().performItemClick(null, 1, 1);

            // The save runs off the main thread, so this polls up to 500 × 10 ms for the "Saved: "
            // toast.
            for (int i = 0; i < 500 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved: "); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            // Exactly one file must be in the public Pictures directory.
            File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            assertEquals(1, saved.length);
            assertEquals("Saved: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
            // A PNG file's signature has "PNG" in bytes 1 to 3, so this proves the JPEG was
            // re-encoded in the chosen format.
            assertEquals("PNG", new String(Files.readAllBytes(saved[0].toPath()), 1, 3));
            // The image was fetched once.
            assertEquals(1, server.requests.size());
            // A broadcast carrying the saved file's Uri is the media store notice.
            assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> Uri.fromFile(saved[0]).equals(i.getData())));
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void aToastFromAThreadWithoutALooperShowsOnTheMainThread() throws Exception {
        ToastUtils.toast = null;
        // A plain Thread has no Looper, so showToast must hand the toast to the main thread; join
        // waits up to two seconds for it to return.
        Thread worker = new Thread(() -> ToastUtils.showToast(RuntimeEnvironment.getApplication(), "from a worker"));
        worker.setDaemon(true);
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        // Idling delivers the toast that was posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }
}
