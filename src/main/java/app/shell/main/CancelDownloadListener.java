/*
 * Cancel pauses every FileDownloader task, not only the one shown, and hides the download bar;
 * pausing does not remove the tasks.
 */
package app.shell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class CancelDownloadListener implements View.OnClickListener {

    final MainActivity mainActivity;

    CancelDownloadListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
