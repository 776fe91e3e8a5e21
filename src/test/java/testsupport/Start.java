/*
 * Runs the app's start as a test and prints whether App.onCreate stopped and where. With the
 * behindStop property set, it applies settings from system properties to BrowserConfig's static
 * fields and launches the manifest's launcher activity. It then lets the main looper run, prints
 * the WebView's last URL and writes a PNG of the screen. The settings must be written before the
 * activity is built for it to see them.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.shell.main.App;
import app.shell.main.BrowserConfig;
import app.shell.main.MainActivity;

/**
 * The start (README): App's onCreate runs as Android runs it (under TestApp, which only catches its stop), and the
 * stop is printed. Android ends the process there; with -DbehindStop=true the start goes on as the tests do: the launcher activity of the
 * manifest (with -Durl=..., a VIEW intent), the welcome countdown, then the loaded URL and a PNG of the screen
 * (-Dpng=...). Settings: -Dhome=URL, and -Dreplaceflag_NAME=value for any BrowserConfig setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("App.onCreate: " + (TestApp.stop == null ? "ran to its end" : "stopped"));
        if (TestApp.stop != null) {
            System.out.println(TestApp.stop);
            // Frames are printed up to and including the first App frame, so the trace ends at
            // App's own code.
            for (StackTraceElement frame : TestApp.stop.getStackTrace()) {
                System.out.println("\tat " + frame);
                if (frame.getClassName().equals(App.class.getName())) {
                    break;
                }
            }
        }
        // Boolean.getBoolean reads the system property, so only -DbehindStop=true goes on.
        if (!Boolean.getBoolean("behindStop")) {
            System.out.println("Android ends the process here (FATAL EXCEPTION); -DbehindStop=true goes on behind the stop.");
            return;
        }
        // Without -Dhome, the field keeps its current value.
        BrowserConfig.replaceflag_mHomeUrl = System.getProperty("home", BrowserConfig.replaceflag_mHomeUrl);
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String name = e.getKey().toString();
            if (name.startsWith("replaceflag_")) {
                // getField finds only public fields; a property named replaceflag_ with no
                // matching field throws NoSuchFieldException and fails the test.
                Field field = BrowserConfig.class.getField(name);
                String value = e.getValue().toString();
                // Boolean fields get the parsed value, such as "true" giving true; any other field
                // is given the raw string.
                field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : value);
            }
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (System.getProperty("url") != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("url")));
        }
        // The activity class comes from the launch intent's component, so whatever activity the
        // manifest marks as launcher is started.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + launcher.getName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs tasks posted up to four seconds ahead, long enough for the welcome countdown.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        if (activity instanceof MainActivity) {
            android.webkit.WebView inner = (android.webkit.WebView) ((MainActivity) activity).chromeHelper.mWebView.getView();
            System.out.println("Loaded URL: " + shadowOf(inner).getLastLoadedUrl());
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so an unmeasured view of 0 by 0 gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without -Dpng, the image goes to target/screen.png.
        String png = System.getProperty("png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
