/*
 * Each test sets static BrowserConfig flags and then builds MainActivity, whose onCreate shows the
 * dialog or ad under test. start() builds the activity and idles 20 ms so that dialogs posted
 * during creation are showing. click() presses a button, idles, and returns the latest alert
 * dialog, so a button that opens a follow-up dialog can be chained. The update check runs off the
 * main thread, so that test waits on the server's request log. The ad test walks a timeline of
 * idles from the splash ad to a repeated reward video.
 */
package app.shell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.client.core.util.AppUtils;
import app.webshell.browser.support.AdManager;
import testsupport.LocalServer;

/** The start-up dialogs, machine registration, update check and ads, each from MainActivity.onCreate. */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {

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

    /**
     * Several tests call this more than once; each call builds a new activity, and the latest
     * alert dialog is always the newest one's.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        return activity;
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static AlertDialog click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(10);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tipsDialogShowsItsTextOpensItsUrlAndCloses() {
        // The flags are static, so they stay set for the later start() calls in the same test.
        BrowserConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        BrowserConfig.replaceflag_TIPS_DIALOG_INFO = "Read this first";
        BrowserConfig.replaceflag_TIPS_DIALOG_URL = server.url("/tips");
        MainActivity activity = start();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Read this first", shadowOf(tips).getMessage().toString());
        click(tips, DialogInterface.BUTTON_POSITIVE);
        assertFalse(tips.isShowing());
        // The positive button closes the dialog and starts an activity whose data is the tips URL.
        assertEquals(Uri.parse(server.url("/tips")), shadowOf(activity).getNextStartedActivity().getData());

        // A second activity shows the same dialog, and here the negative button only closes it.
        start();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        click(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());

        // may not be cancelled: back leaves it up (its close button would exit: not clicked)
        BrowserConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        start();
        AlertDialog kept = ShadowAlertDialog.getLatestAlertDialog();
        kept.onBackPressed();
        assertTrue(kept.isShowing());
    }

    @Test
    public void registrationShowsTheMachineCodeAndRefusesWrongAndExpiredCodes() {
        BrowserConfig.replaceflag_IS_SHOW_REGMACHINE = true;
        BrowserConfig.replaceflag_REGMACHINE_TIPS = "Register this machine";
        BrowserConfig.replaceflag_REGMACHINE_SECRET = "secret";
        // Each round starts a fresh activity and enters one code: one for the wrong-code refusal
        // and one for the expired-code refusal named in the test.
        for (String code : new String[]{"000000", "00000020000101"}) {
            MainActivity activity = start();
            AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Register this machine", shadowOf(tips).getMessage().toString());
            // The tips dialog cannot be cancelled, so registration can only be left through its
            // buttons.
            assertFalse(shadowOf(tips).isCancelable());
            AlertDialog register = click(tips, DialogInterface.BUTTON_POSITIVE);
            EditText machineCode = register.findViewById(R.id.sdlg_reg_machine_code);
            // The machine-code field is filled in with AppUtils.getUniqueId for this activity.
            assertEquals(AppUtils.getUniqueId(activity), machineCode.getText().toString());
            // the clipboard is asked for by a hidden name: null
            assertThrows(NullPointerException.class, () -> register.findViewById(R.id.sdlg_reg_copy).performClick());
            ((EditText) register.findViewById(R.id.sdlg_reg_code)).setText(code);
            // Submitting either code opens a new dialog that is showing and cannot be cancelled.
            AlertDialog refusal = click(register, DialogInterface.BUTTON_POSITIVE);
            assertNotSame(register, refusal);
            assertTrue(refusal.isShowing());
            assertFalse(shadowOf(refusal).isCancelable());
        }
    }

    @Test
    public void updateCheckFetchesItsUrlAndWithHiddenNamesShowsNoDialog() throws Exception {
        // The server answers the update URL with an XML document whose version is 99.
        server.serve("/version.xml", 200, "text/xml",
                "<?xml version=\"1.0\"?><update><version>99</version><url>x</url></update>".getBytes());
        BrowserConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
        BrowserConfig.replaceflag_CHECKVERSION_URL = server.url("/version.xml");
        start();
        // The fetch runs off the main thread, so this polls the request log for up to 100 × 50 ms.
        for (int i = 0; i < 100 && server.requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("GET /version.xml", server.requests.get(0));
        // The sleep and idle let the response be handled; even so, no alert dialog appears.
        Thread.sleep(300);
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adsSplashEndsInTheSiteExitShowsTheFeedAdAndTheRewardVideoRepeats() {
        BrowserConfig.replaceflag_IS_SHOW_AD = true;
        BrowserConfig.replaceflag_splashAdId = "splash";
        BrowserConfig.replaceflag_infoFlowAd = "feed";
        BrowserConfig.replaceflag_popAd = "popup";
        BrowserConfig.replaceflag_rewardsAd = "reward";
        // A span of "1" is the value under which the reward video is seen to repeat below.
        BrowserConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        // AdManager is initialised with the application before the activity is built.
        AdManager.init(RuntimeEnvironment.getApplication());
        MainActivity activity = start();

        // The splash ad is a view whose first child is a TextView reading "Ad".
        assertEquals("Ad", ((TextView) activity.addLayout.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.adInfoText.getVisibility());
        // The test accepts either 59 or 60 here.
        assertTrue(activity.adInfoText.getText().toString().matches("59|60"));
        // At about 2.1 seconds the welcome screen is gone; one second later the site layout shows.
        idle(2100);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, activity.websiteLayout.getVisibility());

        // Back on the site shows an AdDialog, which the test dismisses.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // After a further 57 seconds, about 60 seconds since start, a video dialog with an "Ad"
        // child is showing.
        idle(57000);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals("Ad", ((TextView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0)).getText());
        // It closes three seconds later, and the info text is back at 59 or 60, ready for the next
        // round.
        idle(3000);
        assertFalse(video.isShowing());
        assertTrue(activity.adInfoText.getText().toString().matches("59|60"));

        // the camera's ad confirm shows a popup or a reward video
        activity.findViewById(R.id.QR_code_icon).performClick();
        // The camera icon opens a confirm whose R.id.sure button shows a further ad dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }
}
