/*
 * Receives FileDownloader callbacks for one task and mirrors them in MainActivity's download bar,
 * which it reaches through DownloadClickListener. Pending and progress write a percentage.
 * Completion shows the target path, disables all three buttons and posts HideViewTask one second
 * later. Pause and error re-enable add and cancel and disable pause.
 */
package app.shell.main;


import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 单个下载任务的进度与状态，显示在下载栏中
 */
class DownloadTaskListener extends FileDownloadListener {

    final DownloadClickListener downloadClickListener;

    DownloadTaskListener(DownloadClickListener listener) {
        this.downloadClickListener = listener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        MainActivity mainActivity = downloadClickListener.mainActivity;
        mainActivity.downloadInfoLabel.setText(mainActivity.getString(R.string.dlc_download_done, task.getTargetFilePath()));
        setButtons(false, false, false);
        // The 1000 ms delay keeps the done message on screen before HideViewTask runs.
        mainActivity.mainHandler.postDelayed(new HideViewTask(this), 1000);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        setButtons(true, false, true);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        downloadClickListener.mainActivity.downloadInfoLabel.setText(
                downloadClickListener.mainActivity.getString(R.string.dlc_download_failed, String.valueOf(e.getMessage())));
        setButtons(true, false, true);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    private void showProgress(int soFarBytes, int totalBytes) {
        // Multiplying as long avoids int overflow. For example, 30,000,000 of 60,000,000 bytes
        // gives 3,000,000,000 / 60,000,000 = 50%. A total of 0 or less shows the raw byte count
        // instead.
        String text = totalBytes > 0 ? (soFarBytes * 100L / totalBytes) + "%" : String.valueOf(soFarBytes);
        downloadClickListener.mainActivity.downloadInfoLabel.setText(text);
    }

    /**
     * The arguments map to the add, pause and cancel buttons; the cancel button is looked up by id
     * on each call.
     */
    private void setButtons(boolean add, boolean pause, boolean cancel) {
        MainActivity mainActivity = downloadClickListener.mainActivity;
        mainActivity.addDownloadBtn.setEnabled(add);
        mainActivity.pauseDownloadBtn.setEnabled(pause);
        mainActivity.findViewById(R.id.mSingleDownloadCancelBtn).setEnabled(cancel);
    }
}
