/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * file lengths recursively in both and formats the bytes with getFormatSize. clearAllCache deletes
 * their contents but keeps the directories themselves. The external directory is skipped when the
 * platform reports none.
 */
package com.dradatia.peisong.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除缓存
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Children of a directory are removed first, because File.delete fails on a directory
            // that is not empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file == null ? null : file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            // Only file lengths are summed; a directory adds the size of its contents, not of its
            // own entry.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 例如 0 为 "0K"，1536 为 "1.50KB"，3145728 为 "3.00MB"
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes reports 0K rather than a fraction of a kilobyte.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each unit keeps two decimals rounded half up, so 2560 bytes is 2.5 KB and prints
            // 2.50KB.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
