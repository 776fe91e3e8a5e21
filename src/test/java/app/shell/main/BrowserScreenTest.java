/*
 * Drives MainActivity under Robolectric the way a user would. It covers the toolbar, URL bar, link
 * routing, page scripts and progress, refresh, file picking, full-screen video, JS dialogs, the
 * law screen and exit. Most tests begin with start(), which builds the activity and advances the
 * main looper 4 s. BrowserConfig flags are static and set before start when setup must see them.
 * ScriptShadow stands in for WebView's shadow so that every evaluated script is kept.
 */
package app.shell.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.browser.web.SearchWebPage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.webshell.browser.support.AdManager;
import app.webshell.browser.support.ConfigStore;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The browser screen as MainActivity joins it, from its start (under TestApp). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserScreenTest.ScriptShadow.class)
public class BrowserScreenTest {

    /** Records every script a web view evaluates (Robolectric's own keeps the last). */
    @Implements(WebView.class)
    public static class ScriptShadow extends ShadowWebView {
        /**
         * Static, so tests read it without reaching the shadow instance; the test that checks it
         * clears it first.
         */
        static final List<String> scripts = new ArrayList<>();
        /**
         * Only appends, and never calls the callback, so pages get no result back.
         */
        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * Order in which the fake JsResult, PermissionRequest and custom-view callbacks were answered,
     * checked as one list.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * videoFullScreen is static and set by entering full screen. Resetting it keeps it from
     * leaking into later tests.
     */
    @After
    public void leaveFullScreen() { EventCodes.videoFullScreen = false; }

    private JsResult jsResult() {
        return new JsResult() {
            public void cancel() { answers.add("cancel"); }
            public void confirm() { answers.add("confirm"); }
        };
    }

    private PermissionRequest pageAsks(String resource) {
        return new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{resource}; }
            // Records only the first granted resource, which is enough because each fake request
            // asks for one.
            public void grant(String[] resources) { answers.add("grant " + resources[0]); }
            public void deny() { answers.add("deny"); }
        };
    }

    private static void press(int button) {
        // Clicks a button of the newest AlertDialog, then idles the main looper so any work the
        // click posts has run before the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** MainActivity past its welcome countdown, the home page loaded. */
    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the paused main-looper clock by 4 s so the countdown's delayed posts run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return a;
    }

    /**
     * getView returns the platform WebView, whose shadow records loads, history, clients and
     * reload, back and forward calls.
     */
    static WebView inner(MainActivity a) { return (WebView) a.webView.getView(); }

    static String loaded(MainActivity a) { return shadowOf(inner(a)).getLastLoadedUrl(); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    static AlertDialog menu() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static void pick(int which) { menu().getListView().performItemClick(null, which, which); }

    @Test
    public void toolbarNavigatesAndOpensItsMenu() {
        MainActivity a = start();
        ShadowWebView web = shadowOf(inner(a));
        // Two history entries leave back possible and forward not. After onPageFinished, back is
        // fully opaque (255) and forward dimmed (120).
        web.pushEntryToHistory("http://localhost/a");
        web.pushEntryToHistory("http://localhost/b");
        web.getWebViewClient().onPageFinished(inner(a), "http://localhost/b");
        ImageButton back = a.findViewById(R.id.btnBack1);
        ImageButton forward = a.findViewById(R.id.btnForward1);
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
        // each control shows its own placeholder image, which that alpha fades
        Set<Integer> images = new HashSet<>();
        // Six controls must give six distinct drawable resources; a shared image would shrink the
        // set below 6.
        for (int id : new int[]{R.id.QR_code_icon, R.id.btnMore, R.id.btnBack1, R.id.btnForward1, R.id.btnHome1, R.id.btnExit1}) {
            images.add(shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(6, images.size());

        back.performClick();
        forward.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());

        // Loads a page other than home first so the home button's effect shows in the last loaded
        // URL.
        a.loadUrl("http://localhost/b");
        click(a, R.id.btnHome1);
        assertEquals(a.homeUrl, loaded(a));

        // Menu item 0 must reload the page. Item 1 is only checked to start no activity.
        click(a, R.id.btnMore);
        pick(0);
        assertEquals(1, web.getReloadInvocations());
        click(a, R.id.btnMore);
        pick(1);
        // openBrowser's intent action is hidden (""): it starts nothing
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void urlBarLoadsAndShowsThePageUrl() {
        MainActivity a = start();
        EditText bar = a.findViewById(R.id.search_text);
        String typed = "http://localhost/typed";
        bar.setText(typed);
        // Enter on the bar loads the typed text after formatUrl, so the expected URL is computed
        // the same way.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(a.formatUrl(typed), loaded(a));

        // After the text is cleared, focusing the bar refills it with the typed URL and selects
        // all of it, from 0 to its length.
        bar.setText("");
        bar.requestFocus();
        assertEquals(typed, bar.getText().toString());
        assertEquals(0, bar.getSelectionStart());
        assertEquals(typed.length(), bar.getSelectionEnd());
    }

    @Test
    public void linksOutsideInnerDomainsLeave() {
        MainActivity a = start();
        android.webkit.WebViewClient client = shadowOf(inner(a)).getWebViewClient();
        String outside = "http://outside.invalid/page";
        // With the default inner-domain list the outside link is not overridden, so the web view
        // loads it.
        assertFalse(client.shouldOverrideUrlLoading(inner(a), outside));

        // The change takes effect on a client made before it, so the list is read per call. A link
        // outside the listed hosts is then overridden, while localhost stays inside.
        BrowserConfig.replaceflag_innerDomain = "other.invalid,localhost";
        assertTrue(client.shouldOverrideUrlLoading(inner(a), outside));
        assertFalse(client.shouldOverrideUrlLoading(inner(a), "http://localhost/page"));
    }

    @Test
    public void finishedPageScriptsAndProgress() {
        BrowserConfig.replaceflag_INJECT_JS = "window.injected = 1;";
        BrowserConfig.replaceflag_IS_CAN_COPY = false;
        MainActivity a = start();
        ShadowWebView web = shadowOf(inner(a));
        // Runs the client callbacks for one complete load first, then clears the record so only
        // scripts from the next load are counted.
        web.performSuccessfulPageLoadClientCallbacks();
        ScriptShadow.scripts.clear();
        a.loadUrl("http://localhost/next");
        // Idles 500 ms so the delayed work after loadUrl, including the evaluated scripts, has
        // run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the injected script, then the copy guard and the page hook (both hidden: "")
        assertEquals(List.of("window.injected = 1;", "", ""), ScriptShadow.scripts);
        ProgressBar bar = a.findViewById(R.id.progressBar1);
        // The helper's stored progress and the bar both read 100, and the bar is hidden after the
        // load.
        assertEquals(100, a.chromeHelper.mCurProgress);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        // a secure page loads no plain-HTTP parts
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner(a).getSettings().getMixedContentMode());

        // the next page's first progress starts the bar again from 0
        web.getWebChromeClient().onProgressChanged(inner(a), 10);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsHome() {
        BrowserConfig.replaceflag_IS_WEB_DOWNPULL = true;
        // before any page has loaded (the welcome countdown runs) the web view has no URL
        MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
        refresh(early);
        assertEquals(early.homeUrl, loaded(early));

        MainActivity a = start();
        // The refreshable web view must be the one with id webview2.
        assertEquals(R.id.webview2, a.webView.getId());
        a.loadUrl("http://localhost/elsewhere");
        PtrFrameLayout frame = refresh(a);
        assertTrue(frame.isRefreshing());
        // the hidden suffix ("") matches every URL: a refresh loads the home URL
        assertEquals(a.homeUrl, loaded(a));
        // After 2 s more, the refresh must have ended by itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(frame.isRefreshing());
    }

    /**
     * Starts a refresh as if pulled, with zero close durations, and idles 100 ms so the refresh
     * handling has run. Returns the frame for state checks.
     */
    private static PtrFrameLayout refresh(MainActivity a) {
        PtrFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // the header scrolls by re-posting itself at one clock time: no scroll time here
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        frame.autoRefresh(true, 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return frame;
    }

    @Test
    public void fileChooserHandsBackUris() {
        MainActivity a = start();
        android.webkit.WebChromeClient client = shadowOf(inner(a)).getWebChromeClient();
        Uri one = Uri.parse("content://f/1"), two = Uri.parse("content://f/2");
        List<Uri[]> received = new ArrayList<>();

        // camera, one file, several files
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent several = new Intent();
        several.setClipData(clip);
        Intent[] answers = {null, new Intent().setData(one), several};
        // For chooser items 0 to 2, each pass opens the chooser, picks that item, and answers the
        // started intent with RESULT_OK and the matching data. Item 0 gets no data, so cameraUri
        // is what comes back.
        for (int which = 0; which < 3; which++) {
            client.onShowFileChooser(inner(a), received::add, null);
            pick(which);
            Intent asked = shadowOf(a).getNextStartedActivity();
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answers[which]);
        }
        assertArrayEquals(new Uri[]{a.cameraUri}, received.get(0));
        assertArrayEquals(new Uri[]{one}, received.get(1));
        assertArrayEquals(new Uri[]{one, two}, received.get(2));

        // Cancelling the chooser still calls back once, with null, which makes a fourth entry.
        client.onShowFileChooser(inner(a), received::add, null);
        menu().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(4, received.size());
        assertNull(received.get(3));
    }

    @Test
    public void searchPageReloads() {
        MainActivity a = start();
        SearchWebPage page = new SearchWebPage(a);
        // Clicking mike_icon on a SearchWebPage must reload that page's own web view exactly once.
        page.getView().findViewById(R.id.mike_icon).performClick();
        assertEquals(1, shadowOf((WebView) page.getWebView().getView()).getReloadInvocations());
    }

    @Test
    public void fullScreenVideoAndBack() {
        MainActivity a = start();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View video = new View(a);
        // Entering full screen attaches the video straight to the window's decor view, sets the
        // static flag and hides the top search bar.
        a.chromeHelper.mWebChromeClient.onShowCustomView(video, () -> answers.add("hidden"));
        assertSame(decor, video.getParent());
        assertTrue(EventCodes.videoFullScreen);
        assertEquals(View.GONE, a.findViewById(R.id.topSearchBar).getVisibility());
        // The last child added to the decor is the rotate control, and clicking it switches to
        // landscape.
        View rotate = decor.getChildAt(decor.getChildCount() - 1);
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());

        // Back while in full screen leaves it: the flag is cleared, portrait is restored and the
        // search bar shows again.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(EventCodes.videoFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.topSearchBar).getVisibility());

        // Sets landscape again so the later idle can show that leaving re-applies portrait.
        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // hideCustomView detaches the video, shows the web view and runs the page's hide callback
        // exactly once.
        a.chromeHelper.hideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(Arrays.asList("hidden"), answers);
        // leaving sends codeCheckVertical: OrientationTimer sets the orientation again
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void jsDialogsAndPermissionRequests() {
        MainActivity a = start();
        WebChromeClient client = a.chromeHelper.mWebChromeClient;
        // onJsAlert returns true and shows the message in an AlertDialog. Each press answers that
        // dialog's JsResult, recording confirm or cancel in order.
        assertTrue(client.onJsAlert(a.webView, "", "hello", jsResult()));
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        client.onJsConfirm(a.webView, "", "sure?", jsResult());
        press(DialogInterface.BUTTON_NEGATIVE);
        client.onJsConfirm(a.webView, "", "sure?", jsResult());
        press(DialogInterface.BUTTON_POSITIVE);

        // Accepting a video-capture prompt asks the system for CAMERA and grants the page its
        // resource. Declining an audio prompt denies the request.
        client.onPermissionRequest(pageAsks(PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        client.onPermissionRequest(pageAsks(PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("confirm", "cancel", "confirm",
                "grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, "deny"), answers);
    }

    @Test
    public void welcomeAndLaws() {
        BrowserConfig.replaceflag_IS_SHOW_REGLAWS = true;
        MainActivity a = start();
        // the agreement reads as given ("" equals ""): the laws stay hidden
        assertEquals(View.GONE, a.lawLayout.getVisibility());

        // The laws link opens websiteFrame with lawWebView, and btnCloseWeb hides it again.
        click(a, R.id.linkLaws);
        assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
        assertEquals(StringDecoder.decode(""), shadowOf(a.lawWebView).getLastLoadedUrl());
        click(a, R.id.btnCloseWeb);
        assertEquals(View.GONE, a.websiteFrame.getVisibility());
        // Disagreeing shows the heaccecbebt string as a toast.
        click(a, R.id.tv_disagree);
        assertEquals(a.getString(R.string.heaccecbebt), ShadowToast.getTextOfLatestToast());

        // Forces the law layout visible and moves off the home page, so agreeing can be seen to
        // hide it and load home.
        a.lawLayout.setVisibility(View.VISIBLE);
        a.loadUrl("http://localhost/elsewhere");
        // Emptying the config cache first means the value read after agreeing must have been
        // written by the click.
        ConfigStore.cacheConfig.clear();
        click(a, R.id.tv_agree);
        assertEquals(StringDecoder.decode(""), ConfigStore.GetConfig(a, StringDecoder.decode(""), "none"));
        assertEquals(View.GONE, a.lawLayout.getVisibility());
        assertEquals(a.homeUrl, loaded(a));

        // clearing one setting leaves the others, stored and cached
        ConfigStore.SetConfig(a, "kept", "1");
        ConfigStore.SetConfig(a, "cleared", "2");
        ConfigStore.ClearConfig(a, "cleared");
        assertEquals("none", ConfigStore.GetConfig(a, "cleared", "none"));
        assertEquals("1", ConfigStore.GetConfig(a, "kept"));
        assertEquals("1", a.getSharedPreferences(StringDecoder.decode(""), 0).getString("kept", null));
    }

    @Test
    public void exitDialogBackOrAd() throws Exception {
        MainActivity a = start();
        // With the exit dialog, the sure button only closes the dialog, while cancel finishes the
        // activity.
        click(a, R.id.btnExit1);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        click(a, R.id.btnExit1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(a.isFinishing());

        // without the dialog a first back only warns (a second within 2 s calls System.exit: not pressed)
        BrowserConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        a = start();
        Thread.sleep(2100); // lastBackTime is wall-clock time, set when MainActivity's class loads
        a.onBackPressed();
        // The warning is the ahacdbcjegi string as a toast, and the activity keeps running.
        assertEquals(a.getString(R.string.ahacdbcjegi), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // ads on and one loaded (App's stop skips the ad SDK's init: called here): AdDialog shows it
        BrowserConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserConfig.replaceflag_IS_SHOW_AD = true;
        BrowserConfig.replaceflag_infoFlowAd = "exit-ad";
        AdManager.init(RuntimeEnvironment.getApplication());
        a = start();
        click(a, R.id.btnExit1);
        // The exit dialog is now an AdDialog. Its container's first child shows the ad text, and
        // its positive button, labelled ibfeagadeap, finishes the activity.
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        TextView ad = (TextView) ((ViewGroup) dialog.findViewById(R.id.brw_ad_container)).getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        TextView button = dialog.findViewById(R.id.brw_ad_positive);
        assertEquals(a.getString(R.string.ibfeagadeap), button.getText().toString());
        button.performClick();
        assertTrue(a.isFinishing());
    }
}
