/*
 * Receives download requests from the Tencent smtt WebView and gives each URL to a
 * DownloadCheckTask on the ThreadPools proxy pool, so isDownloadUrl runs off the calling thread.
 * User agent, disposition, MIME type and length are ignored.
 */
package app.shell.main;

import com.tencent.smtt.sdk.DownloadListener;

import app.webshell.browser.support.ThreadPools;

class DownloadStartListener implements DownloadListener {

    final MainActivity mainActivity;

    DownloadStartListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype,
                                long contentLength) {
        ThreadPools.getThreadProxyPool().execute(new DownloadCheckTask(this, url));
    }
}
