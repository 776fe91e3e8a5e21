package app.shell.main;

/**
 * Codes of the events that MainActivity handles.
 */
public class EventCodes {

    public static final int codeLoadUrl = App.codeA;
    public static final int codeCheckVertical = App.codeB;
    public static final int codePopVideoAd = App.codeC;

    public static boolean videoFullScreen = false;
}
