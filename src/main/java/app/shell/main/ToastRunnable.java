package app.shell.main;

import webshell.browser.app.util.ToastUtil;

class ToastRunnable implements Runnable {

    final DownloadCheckTask downloadCheckTask;

    ToastRunnable(DownloadCheckTask downloadCheckTask) {
        this.downloadCheckTask = downloadCheckTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(downloadCheckTask.host.mainActivity.selfActivity, R.string.fffaghdceaa);
    }
}
