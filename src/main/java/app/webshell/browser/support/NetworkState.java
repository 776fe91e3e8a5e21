/*
 * Reports availability from two public static flags that start as true; the context arguments are
 * not read.
 */
package app.webshell.browser.support;

import android.content.Context;

public class NetworkState {

    public static boolean isWifiAvailable(Context context) {
        return isWifiAvailable;
    }
    public static boolean isWifiAvailable = true;
    public static boolean isNetworkAvailable = true;
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable;
    }
}
