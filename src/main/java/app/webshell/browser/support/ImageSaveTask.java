/*
 * Downloads the image at url, decodes it to a Bitmap and writes it into the shared public Pictures
 * directory in the chosen format. It then registers the file with the media store and toasts the
 * saved path. Any failure along the way, including a response that cannot be decoded, ends in the
 * failure toast. The finally block releases the stream and the connection on every path.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.shell.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台下载图片并保存到图片目录
 */
class ImageSaveTask implements Runnable {

    final Context context;
    final String url;
    final Bitmap.CompressFormat format;

    ImageSaveTask(Context context, String url, Bitmap.CompressFormat format) {
        this.context = context;
        this.url = url;
        this.format = format;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = connection.getInputStream();
            // decodeStream returns null for data it cannot decode; the compress call below then
            // throws and control lands in the catch.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The name is the current millisecond time plus the lowercased enum name, so PNG gives
            // "<millis>.png" and JPEG gives "<millis>.jpeg".
            File file = new File(dir, System.currentTimeMillis() + "." + format.name().toLowerCase());
            fos = new FileOutputStream(file);
            bitmap.compress(format, 100, fos);
            fos.close();
            // Cleared after a successful close so the finally block does not close the stream a
            // second time.
            fos = null;
            FileUtils.addToMediaStore(context, file);
            AppUtil.showToast(context, context.getString(R.string.dlc_file_saved, file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(context, context.getString(R.string.dlc_file_save_failed));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
