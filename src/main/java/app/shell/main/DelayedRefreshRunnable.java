/*
 * When run, calls refreshComplete on the BrowserRefreshHandler's refresh layout; it touches a
 * view, so it must run on the UI thread.
 */
package app.shell.main;

class DelayedRefreshRunnable implements Runnable {

    final BrowserRefreshHandler refreshHandler;

    DelayedRefreshRunnable(BrowserRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.refreshLayout.refreshComplete();
    }
}
