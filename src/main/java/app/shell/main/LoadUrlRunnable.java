/*
 * Passes a stored string to webView.loadUrl when run, so the call can be posted to run later on a
 * handler's thread.
 */
package app.shell.main;

class LoadUrlRunnable implements Runnable {

    final MainActivity mainActivity;
    final String js;

    LoadUrlRunnable(MainActivity mainActivity, String js) {
        this.mainActivity = mainActivity;
        this.js = js;
    }

    @Override
    public void run() {
        mainActivity.webView.loadUrl(js);
    }
}
