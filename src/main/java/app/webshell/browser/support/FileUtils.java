/*
 * Static helpers for cache paths, image registration, size formatting and recursive folder sizes,
 * with no shared state; createRootPath chooses the external or internal cache according to
 * isSdCardAvailable.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.shell.main.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
  public static String createRootPath(Context context) {
    if (isSdCardAvailable())
      return context.getExternalCacheDir().getPath(); 
    return context.getCacheDir().getPath();
  }
  
  public static void addToMediaStore(Context context, File file) {
    try {
      // A failure inserting into the image store is only logged, so the broadcast below still
      // runs.
      MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    Uri uri = Uri.fromFile(file);
    context.sendBroadcast(new Intent(StringDecoder.decode(""), uri));
  }
  
  public static String formatFileSize(long size) {
    DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
    String unit = "";
    if (size == 0L)
      return unit; 
    // Thresholds are powers of 1024, so 1536 bytes falls to the next branch and formats 1536 /
    // 1024 = 1.5 through the pattern.
    if (size < 1024L)
      return (new StringBuilder(String.valueOf(decimalFormat.format((double) size)))).append(unit).toString(); 
    if (size < 1048576L)
      return (new StringBuilder(String.valueOf(decimalFormat.format(size / 1024.0D)))).append(unit).toString(); 
    if (size < 1073741824L)
      return (new StringBuilder(String.valueOf(decimalFormat.format(size / 1048576.0D)))).append(unit).toString(); 
    return (new StringBuilder(String.valueOf(decimalFormat.format(size / 1.073741824E9D)))).append(unit).toString();
  }
  
  public static boolean isSdCardAvailable() {
    return StringDecoder.decode("").equals(Environment.getExternalStorageState());
  }
  
  public static long getFolderSize(String path) throws Exception {
    File file = new File(path);
    long size = 0L;
    try {
      File[] files = file.listFiles();
      // If path is not a readable directory, listFiles returns null, the length access throws, and
      // the catch logs it so zero is returned.
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          // A nested unreadable folder contributes zero, since the recursive call catches its own
          // failure and returns what it summed.
          size += getFolderSize(files[i].getAbsolutePath());
        } else {
          size += files[i].length();
        } 
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    return size;
  }
}
