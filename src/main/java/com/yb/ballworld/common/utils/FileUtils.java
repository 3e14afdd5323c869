/*
 * Static helpers that find a cache folder and cut a file into block files there; getBlock writes
 * every block under getCacheDir, so both depend on the context from AppContext.
 */
package com.yb.ballworld.common.utils;

import com.yb.ballworld.common.baseapp.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Files of uploads: the cache folder, file suffixes and blocks of a file.
 */
public class FileUtils {

    public static File getCacheDir() {
        File dir = AppContext.getAppContext().getExternalCacheDir();
        // getExternalCacheDir gives null when external storage is not available, so the internal
        // cache folder is the fallback.
        return dir != null ? dir : AppContext.getAppContext().getCacheDir();
    }

    /**
     * "mp4" for "/a/b.mp4"; "" when there is none.
     */
    public static String getFileSuffix(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // The dot must come after the last slash and must not be the final character, so "/a.b/c"
        // and "a." both give "".
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1) : "";
    }

    /**
     * Copies size bytes of the file from start into the cache file name (the last block may be
     * shorter); null when reading fails.
     */
    public static File getBlock(long start, File file, long size, String name, RandomAccessFile source) {
        File block = new File(getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(block)) {
            // The caller's RandomAccessFile is only moved here, never closed, so it can serve the
            // next block.
            source.seek(start);
            byte[] buf = new byte[64 * 1024];
            // The block is cut at the end of the file: a 250 KB file with start 200 KB and size
            // 100 KB gives 50 KB, and a start at or past the end writes an empty file.
            long left = Math.min(size, file.length() - start);
            while (left > 0) {
                int n = source.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) break;
                out.write(buf, 0, n);
                left -= n;
            }
            return block;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
