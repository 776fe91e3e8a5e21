/*
 * Runnable that hides the activity's downloadLayout, reached through DownloadTaskListener and its
 * DownloadClickListener. It changes a view, so it must run on the UI thread.
 */
package app.shell.main;

import android.view.View;

class HideViewTask implements Runnable {

    final DownloadTaskListener downloadTaskListener;

    HideViewTask(DownloadTaskListener listener) {
        this.downloadTaskListener = listener;
    }

    @Override
    public void run() {
        downloadTaskListener.downloadClickListener.mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
