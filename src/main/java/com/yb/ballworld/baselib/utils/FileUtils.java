/*
 * Recursive size and delete for files and directories, plus byte-count formatting.
 */
package com.yb.ballworld.baselib.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件与目录的大小、删除
 */
public class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * 目录下所有文件的总字节数；不存在为 0
     */
    public long getDirLength(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        // listFiles returns null on I/O or permission errors, and such a directory counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) size += getDirLength(f);
        }
        return size;
    }

    public long getDirLength(String dir) {
        return dir == null ? 0 : getDirLength(new File(dir));
    }

    /**
     * 删除目录及其内容（或单个文件）
     */
    public boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        File[] files = dir.listFiles();
        if (files != null) {
            // Children go first because File.delete fails on a non-empty directory. Their results
            // are ignored, so only the top-level delete's result is returned.
            for (File f : files) deleteDir(f);
        }
        return dir.delete();
    }

    public boolean deleteDir(String dir) {
        // A null path counts as success.
        return dir == null || deleteDir(new File(dir));
    }

    /**
     * 字节数写成 B/KB/MB/GB，如 1536 为 "1.50KB"
     */
    public String getFileSize(long size) {
        if (size <= 0) return "0B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Log base 1024 picks the unit. For 1536 it is about 1.05, which truncates to KB, and
        // 1536/1024 formats as 1.50.
        int i = (int) (Math.log10(size) / Math.log10(1024));
        // Capped so that sizes beyond TB stay in TB.
        i = Math.min(i, units.length - 1);
        return new DecimalFormat("#0.00").format(size / Math.pow(1024, i)) + units[i];
    }
}
