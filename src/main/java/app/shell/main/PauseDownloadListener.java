/*
 * Pauses every FileDownloader task at once. Unlike cancel, it leaves the download bar showing, and
 * DownloadTaskListener.paused then updates the buttons.
 */
package app.shell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadListener implements View.OnClickListener {

    final MainActivity mainActivity;

    PauseDownloadListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
    }
}
