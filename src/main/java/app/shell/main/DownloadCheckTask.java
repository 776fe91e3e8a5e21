/*
 * Runs on a pool thread and asks MainActivity.isDownloadUrl about the URL. When that returns
 * false, it posts a ToastRunnable to mainHandler so the toast runs on that handler's thread, not
 * the pool thread.
 */
package app.shell.main;

class DownloadCheckTask implements Runnable {

    final DownloadStartListener downloadStartListener;
    final String url;

    DownloadCheckTask(DownloadStartListener listener, String url) {
        this.downloadStartListener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (!downloadStartListener.mainActivity.isDownloadUrl(downloadStartListener.mainActivity.selfActivity, url)) {
            downloadStartListener.mainActivity.mainHandler.post(new ToastRunnable(this));
        }
    }
}
