/*
 * Carries one progress snapshot to ResponseCallback.onProgress; the values are fixed at
 * construction, so later progress cannot change what this run reports.
 */
package app.client.core.util;

/**
 * 在主线程报告下载进度
 */
class ProgressRunnable implements Runnable {

    final ResponseCallback callback;
    final long progress;
    final long total;

    ProgressRunnable(ResponseCallback callback, long progress, long total) {
        this.callback = callback;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        callback.onProgress(progress, total);
    }
}
