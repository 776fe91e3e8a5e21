/*
 * Turns a picked image Uri into a readable file path in three tries: a file Uri gives its path
 * directly, a content Uri is asked for the MediaStore DATA column, and if that path is missing or
 * unreadable the content is copied into the cache directory. It returns null when the Uri is null,
 * when the stream cannot be opened, or when copying fails.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 由图片的 Uri 得到可读的文件路径
 */
public class ImagePathUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when DATA is absent; the catch leaves path null, so
                // the copy fallback runs.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A DATA path is used only if this app can read the file.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // 没有可读路径时复制到缓存目录
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            // The file name gets the current time in milliseconds, so separate picks usually land
            // in separate files; nothing here deletes these copies.
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // finally still closes both streams before the caller receives this path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing the output stream finishes the copy on disk.
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
