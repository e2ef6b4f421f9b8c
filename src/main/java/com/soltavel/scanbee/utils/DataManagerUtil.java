/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * each directory recursively: one sums file lengths into a formatted size, and the other deletes
 * everything below each directory while the directories themselves stay.
 */
package com.soltavel.scanbee.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 缓存大小与清除（内部缓存目录和外部缓存目录）
 */
public class DataManagerUtil {

    /**
     * 缓存总大小，如 "1.2 MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 删除缓存目录中的全部内容
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so it counts by its own length.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Emptying a child first lets delete succeed on directories.
            deleteContents(child);
            child.delete();
        }
    }
}
