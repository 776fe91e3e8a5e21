/*
 * Holds network and package helpers. show requests a permission when it is missing, then starts an
 * UpdateChecker on a new thread without waiting for the permission answer. getStringContent
 * downloads a URL body as text, and getAppVersionCode reads the installed version code.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.shell.main.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteContentHelper {


    public static void show(final Activity activity, String checkUrl, boolean isForceShow) {

        // Runs only on API levels above Lollipop, so from 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission1 = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, permission1) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(""),
                        permission1}, 1);
            }

        }
        // The checker thread starts immediately, whether or not the user has answered the
        // permission request.
        new Thread(new UpdateChecker(isForceShow, activity, checkUrl)).start();

    }

    public static String getStringContent(String url) {


        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            URL urlObj = new URL(url);

            HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
            try (InputStream input = urlConnection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int n = 0;
                while (-1 != (n = input.read(buffer))) {
                    output.write(buffer, 0, n);
                }
            } finally {
                urlConnection.disconnect();
            }

        } catch (Exception e) {

            // Any failure returns an empty string, including a malformed URL or an HTTP error
            // status that makes getInputStream throw. Callers cannot tell an error from an empty
            // body.
            return "";
        }


        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String msg = output.toString();
        if (msg.startsWith(StringDecoder.decode(""))) {
            // Removes only the first character when the body starts with the decoded prefix.
            msg = msg.substring(1);
        }
        return msg;
    }

    public static long getAppVersionCode(Context context) {
        long appCode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is widened to long, and any lookup failure leaves the result at
            // 0.
            appCode = pi.versionCode;
        } catch (Exception e) {

        }
        return appCode;
    }


}
