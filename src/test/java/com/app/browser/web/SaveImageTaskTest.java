/*
 * Builds MainActivity and calls the page-facing JsBridge directly, with no script. down(data,
 * name) decodes a data URL and saves the bytes through SaveImageTask into the app's external
 * Downloads directory, then toasts the result. A base64 payload is saved and a payload without one
 * fails.
 */
package com.app.browser.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.shell.main.MainActivity;

/** The page's JsBridge.down(data, name) saves the decoded bytes through SaveImageTask. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageTaskTest {

    @Test
    public void theBridgeSavesBase64DataInTheDownloadFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // the bridge is registered under its hidden name, ""
        JsBridge bridge = (JsBridge) shadowOf((android.webkit.WebView) activity.chromeHelper.mWebView.getView()).getJavascriptInterface("");

        // The part after the comma is base64 for the four bytes asserted below.
        bridge.down("data:application/octet-stream;base64,AAECAw==", "a.bin");
        // The file goes in the app-specific external Downloads directory, under the name passed
        // in.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.bin");
        assertArrayEquals(new byte[]{0, 1, 2, 3}, Files.readAllBytes(saved.toPath()));
        assertEquals("Saved: " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // With no ";base64" marker, the save fails and the "Save failed" toast is shown.
        bridge.down("data:,A", "b.bin");
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }
}
