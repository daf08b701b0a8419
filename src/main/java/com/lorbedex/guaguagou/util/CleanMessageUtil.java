/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * the same two directories, skip one that is null, and recurse into subdirectories; the size is
 * summed in bytes and formatted with 1024-based units.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存(内部和外部缓存目录)的大小统计和清除
 */
public class CleanMessageUtil {

    /**
     * 缓存总大小, 如"0KB"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            if (dir != null) {
                size += getFolderSize(dir);
            }
        }
        return getFormatSize(size);
    }

    /**
     * 删除缓存目录中的所有文件, 目录本身保留
     */
    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            if (dir != null) {
                deleteChildren(dir);
            }
        }
    }

    private static File[] cacheDirs(Context context) {
        // 外部缓存目录在存储不可用时为null
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long getFolderSize(File file) {
        // A plain file adds its length; a directory recurses, and one whose listFiles returns null
        // adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // still has contents; a failed delete is ignored.
                if (child.isDirectory()) {
                    deleteChildren(child);
                }
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1024 bytes reports 0KB; for example, 3,355,443 bytes is 3276.8 KB, which
        // then formats as 3.20MB.
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format("%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", gb);
    }
}
