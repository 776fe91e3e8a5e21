/*
 * Tests HttpHelper.post against a LocalServer. A file callback must receive the exact body with
 * progress reaching its total, a 404 must reach onFailure as the code, and a bitmap callback must
 * scale a PNG to its ImageView. Callbacks record into results, and await polls that list while
 * idling the main looper so that callbacks queued there get to run.
 */
package app.client.core.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import testsupport.LocalServer;

/** HttpHelper's POST through PostRequestTask; FileCallback and BitmapCallback parse the answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HttpHelperTest {

    private final List<Object> results = new ArrayList<>();
    /**
     * Last progress count reported, checked against the body size after the download.
     */
    private long done;
    private final String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/http";

    class ToFile extends FileCallback {
        ToFile(String name) { super(dir, name); }
        public void onResult(File file) { results.add(file); }
        public void onFailure(int code) { results.add(code); }
        /**
         * Every progress report must state the full 20000-byte total.
         */
        public void onProgress(long got, long total) { done = got; assertEquals(20000, total); }
    }

    @Test
    public void aPostWritesTheAnswerToTheFileWithProgressAndOtherCodesFail() throws Exception {
        byte[] body = new byte[20000];
        // A non-zero byte makes the content comparison check more than length.
        body[9] = 7;
        try (LocalServer server = new LocalServer().serve("/file", 200, "application/octet-stream", body)
                .serve("/missing", 404, "text/plain", "no".getBytes())) {
            // Form fields and no JSON body. The server's first recorded request line must read
            // POST /file.
            new HttpHelper().post(server.url("/file"), Collections.singletonMap("a", "b c"), null, null, new ToFile("f.bin"));
            assertArrayEquals(body, Files.readAllBytes(((File) await()).toPath()));
            assertEquals(20000, done);
            assertEquals("POST /file", server.requests.get(0));

            // This call sends a JSON body and a header instead; the 404 reaches onFailure as the
            // code rather than as a file.
            new HttpHelper().post(server.url("/missing"), null, "{}", Collections.singletonMap("X-A", "1"), new ToFile("m.bin"));
            assertEquals(404, await());
        }
    }

    @Test
    public void aBitmapAnswerIsScaledToItsImageView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Lays the view out at 50 by 25, a quarter of the 200 by 100 PNG, so the returned size
        // shows it was scaled to the view.
        view.layout(0, 0, 50, 25);
        try (LocalServer server = new LocalServer().serve("/img", 200, "image/png", png.toByteArray())) {
            BitmapCallback callback = new BitmapCallback(view) {
                public void onResult(Bitmap bitmap) { results.add(bitmap); }
                public void onFailure(int code) { results.add(code); }
            };
            new HttpHelper().post(server.url("/img"), null, "{}", null, callback);
            Bitmap bitmap = (Bitmap) await();
            assertEquals(50, bitmap.getWidth());
            assertEquals(25, bitmap.getHeight());

            // a read that fails mid-answer parses to no bitmap
            HttpResponse broken = new HttpResponse();
            broken.inputStream = new InputStream() {
                public int read() throws IOException { throw new IOException("reset"); }
            };
            assertNull(callback.onParseResponse(broken));
        }
    }

    /**
     * Polls up to 500 rounds of a 10 ms sleep plus a main-looper idle. If nothing arrives, get(0)
     * throws and the test fails.
     */
    private Object await() throws InterruptedException {
        results.clear();
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return results.get(0);
    }
}
