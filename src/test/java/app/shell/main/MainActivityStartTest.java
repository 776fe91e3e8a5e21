/*
 * Tests MainActivity's start-up against a LocalServer serving a small HTML page. They cover the
 * exception that TestApp records during app start, the welcome countdown and its timing, and which
 * URL the WebView loads first: the home URL with the install id, or a VIEW intent's data.
 * loadedUrl reads the last URL handed to the shadow of the wrapped platform WebView.
 */
package app.shell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.client.core.util.AppUtils;
import testsupport.LocalServer;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private LocalServer server;

    @Before
    public void serve() throws Exception {
        server = new LocalServer().serve("/", 200, "text/html", "<html><body>home</body></html>".getBytes());
        BrowserConfig.replaceflag_mHomeUrl = server.url("/home");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void appStopsAtTheHiddenWindowServiceName() {
        // TestApp.stop holds what app start-up threw: a NullPointerException whose top frame is
        // initScreen; App's handler is still available afterwards.
        assertTrue(TestApp.stop instanceof NullPointerException);
        assertEquals("initScreen", TestApp.stop.getStackTrace()[0].getMethodName());
        assertTrue(App.getHandler() != null);
    }

    @Test
    public void welcomeCountsDownThenLoadsTheHomeUrlWithTheInstallId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty milliseconds in, the welcome screen and its countdown are both showing.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.countDownText.getVisibility());
        // At 1120 ms in all, the countdown text reads "1".
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("1", ((TextView) activity.countDownText).getText().toString());

        // At about 4.1 seconds the welcome screen is gone and the site layout shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.websiteLayout.getVisibility());
        // The home URL gets "?" plus AppUtils.getUniqueId, the same id that StartDialogsTest finds
        // in the registration dialog.
        assertEquals(server.url("/home") + "?" + AppUtils.getUniqueId(activity), loadedUrl(activity));
    }

    @Test
    public void aViewIntentLoadsItsUrlInstead() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("/shared")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        // Four seconds covers the welcome delay, after which the intent's URL is loaded in place
        // of the home URL.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(server.url("/shared"), loadedUrl(controller.get()));
    }

    static String loadedUrl(MainActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
    }
}
