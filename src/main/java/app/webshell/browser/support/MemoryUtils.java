/*
 * Reports storage space through StatFs and turns byte counts into short text. The internal figures
 * come from the data directory and the external ones from the external storage directory. Each
 * figure multiplies a block count by the block size in long arithmetic, and the external versions
 * return ERROR when any call throws. formatSize picks a unit by dividing by a power of 1024 and
 * hands the quotient to format for rendering.
 */
package app.webshell.browser.support;

import android.os.Environment;
import android.os.StatFs;

import app.shell.main.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

public class MemoryUtils {
    // 外部存储是否可用
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(""));
    }

    //返回手机内部可用的内存大小
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    //返回手机内部的总的内存大小
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Returned by both external size methods on failure; it is negative, so it cannot be mistaken
     * for a real size.
     */
    final static int ERROR = -1;

    //返回外部存储可用大小，失败时返回 ERROR
    public static long getAvailableExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }

    //返回外部存储总大小，失败时返回 ERROR
    public static long getTotalExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }

    //格式化内存大小
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    //格式化内存大小
    public static String formatSize(long size, int num) {
        String simpleSize = "";

        try {
            // The thresholds are strict, so exactly 1024 bytes takes the last branch and prints as
            // "1024". 1536 bytes becomes 1536 / 1024.0 = 1.5 and is passed to format; no unit
            // suffix is appended.
            if (size > 1024 * 1024 * 1024) {
                simpleSize = format(size / (1024.0 * 1024 * 1024), num);
            } else if (size > 1024 * 1024) {
                simpleSize = format(size / (1024.0 * 1024), num);
            } else if (size > 1024) {
                simpleSize = format(size / 1024.0, num);
            } else {
                simpleSize = size + "";
            }
        } catch (Exception e) {
            // A failure while formatting yields an empty string instead of an exception.
            simpleSize = "";
        }

        return simpleSize;
    }

    //格式化数字
    public static String format(double num, int f) {
        // num selects between two decoded patterns: 1 picks the first and any other value picks
        // the second.
        DecimalFormat df = new DecimalFormat(f == 1 ? StringDecoder.decode(""): StringDecoder.decode(""));
        return df.format(num);
    }
}
