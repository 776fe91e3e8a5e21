package app.shell.main;

/**
 * The app's own strings are hidden behind this call. No decoder is shipped: it hands back what it is given.
 */
public class StringDecoder {

    public static String decode(String text) {
        return text;
    }
}
