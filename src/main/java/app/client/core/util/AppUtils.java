/*
 * Holds process-wide static settings and gives each install a random identifier that is created on
 * first request and then kept in private preferences.
 */
package app.client.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppUtils {

    public static boolean isDebug = false;
    public static final String TEXT_SIZE_KEY = "text_size";
    public static final String NO_HISTORY_KEY = "no_history";
    /** 0: load images always */
    public static int IMAGE_LOAD_MODE = 0;

    private static final String ID_KEY = "unique_id";

    /** a stable id of this install */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_id", Context.MODE_PRIVATE);
        String id = prefs.getString(ID_KEY, null);
        // The first call saves a 32-character hex UUID with its dashes removed; synchronized stops
        // two threads from each creating and saving a different one.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(ID_KEY, id).commit();
        }
        return id;
    }
}
