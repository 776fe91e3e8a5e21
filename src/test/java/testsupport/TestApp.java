package testsupport;

import app.shell.main.App;

/**
 * The test-only Application: App's onCreate, which ends at the hidden window-service name in AppUtil.initScreen
 * (a NullPointerException); nothing else is changed. What that stop skips, a test calls itself.
 */
public class TestApp extends App {

    public static Throwable stop;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (NullPointerException e) {
            stop = e;
        }
    }
}
