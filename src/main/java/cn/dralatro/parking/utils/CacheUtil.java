/*
 * Measures and empties the internal cache directory and, while external storage is mounted, the
 * external cache directory as well. The size is the recursive sum of file lengths, formatted in
 * KB, MB or GB with two decimals. Clearing deletes everything inside each directory but leaves the
 * directories themselves.
 */
package cn.dralatro.parking.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理：内部缓存目录和外部缓存目录
 */
public class CacheUtil {

    /**
     * 缓存总大小文字，如 "0.00KB"、"1.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * 清空缓存目录内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing file counts as 0, and so does a directory whose listing comes back null.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * Works depth first, emptying each child before deleting it, because File.delete fails on a
     * non-empty directory. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Starts at KB, so 0 bytes gives "0.00KB". For example, 1258291 bytes is 1228.8 KB, which is
     * at least 1024, so it becomes 1.20 MB. GB is the last unit, so larger totals stay in GB.
     */
    private static String formatSize(long bytes) {
        double size = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.ROOT, "%.2f%s", size, units[i]);
    }
}
