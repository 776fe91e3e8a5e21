package app.shell.main;

/**
 * Codes of the events that MainActivity handles.
 */
public class EventCodes {

    public static final int codeLoadUrl = App.codeLoadUrl;
    public static final int codeCheckVertical = App.codeCheckVertical;
    public static final int codePopVideoAd = App.codePopVideoAd;

    public static boolean videoFullScreen = false;
}
