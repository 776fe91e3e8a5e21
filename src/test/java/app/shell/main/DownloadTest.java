/*
 * Robolectric tests that drive MainActivity's download paths against a LocalServer whose root
 * answers with a one-byte HTML body. start() sets the home URL before the activity is built, then
 * runs the main looper for four seconds so start-up work settles. stop() asserts that the server
 * logged no request, so every test must end without the file being fetched. The first test enters
 * through the WebView's download listener. The second goes through DialogHost's confirm and the
 * download bar under a denied, then an allowed, storage app-op. The third calls
 * DownloadTaskListener's callbacks by hand on a task that is never started.
 */
package app.shell.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import testsupport.LocalServer;

/** A page's download, the download confirm (DialogHost) and the download bar. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private LocalServer server;
    private MainActivity activity;
    private String url;

    @Before
    public void start() throws Exception {
        server = new LocalServer().serve("/", 200, "text/html", new byte[1]);
        url = server.url("/dl/file.bin");
        // BrowserConfig holds static flags that the activity reads while it is built, so they must
        // be set before setup().
        BrowserConfig.replaceflag_mHomeUrl = server.url("/home");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds is past the welcome countdown timed in MainActivityStartTest, so the
        // WebView exists and holds the home page.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    @After
    public void stop() { // nothing asked the server for the file
        // The shadow WebView records loadUrl calls without fetching, so any logged request would
        // have to come from the app's own download code.
        assertTrue(server.requests.isEmpty());
        server.close();
    }

    @Test
    public void aPageDownloadTakesTheHiddenBlobBranchOrIsRefused() throws Exception {
        android.webkit.WebView inner = (android.webkit.WebView) activity.webView.getView();
        // Arguments are URL, user agent, an empty content disposition, MIME type and a content
        // length of 3.
        shadowOf(inner).getDownloadListener().onDownloadStart(url, "ua", "", "text/plain", 3);
        // The listener's branch ends by loading the download URL joined to itself, and the test
        // polls for that load rather than checking it at once.
        waitFor(() -> (url + url).equals(shadowOf(inner).getLastLoadedUrl()));
        assertEquals("addicjcceft", ShadowToast.getTextOfLatestToast());

        // With downloads disallowed, the same event is answered with toasts; the test waits for
        // one toast and then checks that the other was also shown.
        BrowserConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        shadowOf(inner).getDownloadListener().onDownloadStart(url, "ua", "", "text/plain", 3);
        waitFor(() -> ShadowToast.showedToast("fffaghdceaa"));
        assertTrue(ShadowToast.showedToast("bbfhdcfdeic"));
    }

    @Test
    public void theConfirmStartsTheDownloadBarOnlyWithStoragePermission() {
        // FileDownloader's service can't be bound here, so no task can reach it
        shadowOf(activity.getApplication()).declareComponentUnbindable(
                new ComponentName(activity, FileDownloadService.SeparateProcessService.class));
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager reads it
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies the all-files storage op, so the confirm's positive button must not
        // start a task.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ERRORED);

        AlertDialog confirm = confirm();
        // the hidden name parts make AppUtil.getLocalName fall back to the whole URL
        assertEquals(url, ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());

        click(confirm(), DialogInterface.BUTTON_POSITIVE);
        // With the op denied, the positive button opens a further dialog instead, and the download
        // bar stays hidden.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // After the op is allowed, the same button shows the bar.
        click(confirm(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        // the task's hidden folder "" can't be made: FileDownloader fails the task before any transfer
        assertTrue(activity.downloadInfoLabel.getText().toString().startsWith("Download failed: Create parent directory failed"));
        // A failed task leaves the buttons as a pause does in the third test: add is enabled and
        // pause is disabled.
        assertTrue(activity.addDownloadBtn.isEnabled());
        assertFalse(activity.pauseDownloadBtn.isEnabled());
        // The bar's cancel button hides it again.
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
    }

    @Test
    public void theTaskListenerShowsProgressPauseErrorAndHidesTheBarWhenDone() {
        File target = new File(activity.getCacheDir(), "file.bin");
        // The task is created but never started, so none of the callbacks below reach the network.
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(target.getPath());
        DownloadTaskListener listener = new DownloadTaskListener(new DownloadClickListener(activity, url));
        // The bar is preset to visible with add disabled, so the changes that paused() and
        // completed() make can be seen.
        activity.downloadLayout.setVisibility(View.VISIBLE);
        activity.addDownloadBtn.setEnabled(false);

        // Progress 25 of a total of 100 is shown as "25%".
        listener.progress(task, 25, 100);
        assertEquals("25%", activity.downloadInfoLabel.getText().toString());
        listener.paused(task, 25, 100);
        assertTrue(activity.addDownloadBtn.isEnabled());
        assertFalse(activity.pauseDownloadBtn.isEnabled());
        listener.error(task, new IOException("refused"));
        assertTrue(activity.downloadInfoLabel.getText().toString().endsWith("refused"));

        // completed() writes a label ending in the saved path and disables cancel; the bar hides
        // only after a delay, which is why the looper runs for a second.
        listener.completed(task);
        assertTrue(activity.downloadInfoLabel.getText().toString().endsWith(target.getPath()));
        assertFalse(activity.findViewById(R.id.mSingleDownloadCancelBtn).isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
    }

    /**
     * DialogHost gets the activity for both of its first two parameters; running it shows the
     * confirm, which is then read back as the latest dialog.
     */
    private AlertDialog confirm() {
        new DialogHost(activity, activity, url).run();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets the dismissal and any handler work that the button posted run
     * before the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds in all, idling the main looper
     * on each pass so results posted from other threads are delivered; the final assert fails the
     * test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
