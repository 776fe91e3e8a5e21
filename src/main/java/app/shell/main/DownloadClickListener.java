/*
 * On click, starts a FileDownloader task for the stored URL and sends its callbacks to a
 * DownloadTaskListener. It then disables the add button and enables pause, so the UI cannot start
 * the same download again.
 */
package app.shell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final String url;

    DownloadClickListener(MainActivity activity, String downloadUrl) {
        this.mainActivity = activity;
        this.url = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        // The true flag makes the path a directory. There are up to 300 progress callbacks, and
        // speed is recomputed at least 400 ms apart.
        FileDownloader.getImpl().create(url)
                .setPath(StringDecoder.decode(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadTaskListener(this)).start();
        mainActivity.addDownloadBtn.setEnabled(false);
        mainActivity.pauseDownloadBtn.setEnabled(true);
    }
}
