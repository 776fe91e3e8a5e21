/*
 * Global mutable build settings in static fields, strings first and then on/off switches, which
 * the app reads directly. Before init() runs, every string is null and every switch is false, so
 * readers must run after it. Calling init() again resets every field to these defaults and drops
 * any values set in between.
 */
package app.shell.main;

/**
 * The app's build settings. init() sets this app's plain defaults; a run sets its own values after it.
 */
public class BrowserConfig {

    /**
     * Several of these strings default to empty, so code that reads them must handle an empty
     * value.
     */
    public static String replaceflag_mHomeUrl;
    public static String replaceflag_search_engine_baidu;
    public static String replaceflag_innerDomain;
    public static String replaceflag_INJECT_JS;
    public static String replaceflag_UserAgent;
    /**
     * Kept as text; init() gives it a #RRGGBB hex color string.
     */
    public static String replaceflag_STATUSBARCOLOR;
    public static String replaceflag_UMENG_APPKEY;
    public static String replaceflag_CSJ_APP_KEY;
    public static String replaceflag_splashAdId;
    public static String replaceflag_infoFlowAd;
    public static String replaceflag_popAd;
    public static String replaceflag_rewardsAd;
    /**
     * A number held as a string, "0" by default, so readers must parse it.
     */
    public static String replaceflag_POPVEDIOAD_SPAN;
    public static String replaceflag_TIPS_DIALOG_INFO;
    public static String replaceflag_TIPS_DIALOG_URL;
    public static String replaceflag_CHECKVERSION_URL;
    public static String replaceflag_REGMACHINE_TIPS;
    public static String replaceflag_REGMACHINE_SECRET;

    /**
     * Twenty-one switches; init() turns eleven of them on and leaves the other ten off.
     */
    public static boolean replaceflag_IS_SHOW_AD;
    public static boolean replaceflag_IS_SHOWADTIME;
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG;
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG;
    public static boolean replaceflag_IS_SHOW_CHECKVERSION;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME;
    public static boolean replaceflag_IS_SHOW_REGMACHINE;
    public static boolean replaceflag_IS_SHOW_REGLAWS;
    public static boolean replaceflag_IS_SHOW_WELCOME;
    public static boolean replaceflag_IS_SHOW_COUNTER;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD;
    public static boolean replaceflag_IS_CAN_COPY;
    public static boolean replaceflag_IS_ALLOW_CAPTURE;
    public static boolean replaceflag_IS_FULL_SCREEN;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER;
    public static boolean replaceflag_IS_WEB_DOWNPULL;
    public static boolean replaceflag_IS_VERTICAL;

    /**
     * Assigns every field above. A new field must be added here too, or it keeps its Java default
     * of null or false.
     */
    public static void init() {
        replaceflag_mHomeUrl = "http://localhost/";
        replaceflag_search_engine_baidu = "https://www.baidu.com/s?wd=";
        replaceflag_innerDomain = "";
        replaceflag_INJECT_JS = "";
        replaceflag_UserAgent = "";
        replaceflag_STATUSBARCOLOR = "#1E4E8C";
        replaceflag_UMENG_APPKEY = "";
        replaceflag_CSJ_APP_KEY = "";
        replaceflag_splashAdId = "";
        replaceflag_infoFlowAd = "";
        replaceflag_popAd = "";
        replaceflag_rewardsAd = "";
        replaceflag_POPVEDIOAD_SPAN = "0";
        replaceflag_TIPS_DIALOG_INFO = "";
        replaceflag_TIPS_DIALOG_URL = "";
        replaceflag_CHECKVERSION_URL = "";
        replaceflag_REGMACHINE_TIPS = "";
        replaceflag_REGMACHINE_SECRET = "";

        replaceflag_IS_SHOW_AD = false;
        replaceflag_IS_SHOWADTIME = true;
        replaceflag_IS_SHOW_TIPSDIALOG = false;
        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        replaceflag_IS_SHOW_CHECKVERSION = false;
        replaceflag_CHECKVERSION_EVERYTIME = false;
        replaceflag_IS_SHOW_REGMACHINE = false;
        replaceflag_IS_SHOW_REGLAWS = false;
        replaceflag_IS_SHOW_WELCOME = true;
        replaceflag_IS_SHOW_COUNTER = true;
        replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        replaceflag_IS_SHOW_EXITDIALOG = true;
        replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
        replaceflag_IS_ALLOW_DOWNLOAD = true;
        replaceflag_IS_CAN_COPY = true;
        replaceflag_IS_ALLOW_CAPTURE = true;
        replaceflag_IS_FULL_SCREEN = false;
        replaceflag_IS_FULLVIDEO_INBROWSER = false;
        replaceflag_IS_WEB_DOWNPULL = false;
        replaceflag_IS_VERTICAL = true;
    }
}
