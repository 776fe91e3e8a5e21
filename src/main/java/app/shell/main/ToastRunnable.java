/*
 * Runnable, suited to posting on the UI thread, that shows a string-resource toast on the main
 * activity reached through the download check task's listener.
 */
package app.shell.main;

import app.webshell.browser.support.ToastUtils;

class ToastRunnable implements Runnable {

    final DownloadCheckTask downloadCheckTask;

    ToastRunnable(DownloadCheckTask downloadCheckTask) {
        this.downloadCheckTask = downloadCheckTask;
    }

    @Override
    public void run() {
        ToastUtils.showToast(downloadCheckTask.downloadStartListener.mainActivity.selfActivity, R.string.fffaghdceaa);
    }
}
