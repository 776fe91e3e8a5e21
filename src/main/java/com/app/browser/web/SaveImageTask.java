/*
 * Turns base64 text from the page into a file named after fileName in the app's own Downloads
 * directory and reports the outcome by toast. Decoding errors and write errors both end in the
 * failure toast, and the stream is closed in finally.
 */
package com.app.browser.web;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import app.shell.main.R;
import app.webshell.browser.support.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把网页传来的 base64 数据保存为下载目录中的文件
 */
class SaveImageTask implements Runnable {

    final Context context;
    final String fileName;
    final String imgData;

    SaveImageTask(Context context, String fileName, String imgData) {
        this.context = context;
        this.fileName = fileName;
        this.imgData = imgData;
    }

    @Override
    public void run() {
        String data = imgData;
        if (data.startsWith("data:")) {
            // Drops everything up to the first comma, so "data:image/png;base64,AAAA" becomes
            // "AAAA"; without a comma, indexOf gives -1 and the whole string is kept.
            data = data.substring(data.indexOf(',') + 1);
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Only the last path segment is kept, so "a/b/c.png" is written as "c.png" inside dir.
        File file = new File(dir, new File(fileName).getName());
        FileOutputStream fos = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            dir.mkdirs();
            fos = new FileOutputStream(file);
            fos.write(bytes);
            ToastUtils.showToast(context, context.getString(R.string.dlc_file_saved, file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.dlc_file_save_failed));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
