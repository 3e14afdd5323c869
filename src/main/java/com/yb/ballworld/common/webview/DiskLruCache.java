/*
 * Entries are files named key.index in the directory, and their recency is the file's
 * last-modified time: get refreshes it and trim deletes by it. Writes go to key.index.tmp through
 * an Editor and become visible when commit renames them; trim then enforces maxSize. Only open
 * creates instances, and it makes the folder first.
 */
package com.yb.ballworld.common.webview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A size-bounded file cache: one file per key and value index in a folder; when the folder grows
 * past maxSize the least recently used files are deleted. Keys must be file-name safe (e.g. MD5).
 */
public class DiskLruCache {
    private final File directory;
    private final long maxSize;

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Fails with IOException only when the folder is missing and cannot be created.
        if (!directory.exists() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        return new DiskLruCache(directory, maxSize);
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /**
     * The cached values of the key, or null when none is cached.
     */
    public synchronized Snapshot get(String key) {
        File f = file(key, 0);
        // A key counts as cached when its index-0 file exists, and only that file's time is
        // refreshed.
        if (!f.exists()) return null;
        f.setLastModified(System.currentTimeMillis());
        return new Snapshot(key);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    private synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) return;
        long size = 0;
        // The size sums every file in the folder, pending .tmp files included.
        for (File f : files) size += f.length();
        if (size <= maxSize) return;
        // Deletion goes oldest first: with maxSize 10 MB and three 4 MB files, the oldest is
        // deleted and 8 MB remain.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (size <= maxSize) break;
            size -= f.length();
            f.delete();
        }
    }

    public class Snapshot {
        private final String key;

        Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            // The file is opened only when read, so an index that was never written, or a file
            // trimmed since get, throws FileNotFoundException. The caller closes the stream.
            return new FileInputStream(file(key, index));
        }
    }

    public class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        /**
         * Writes the value; it is visible to get() only after commit().
         */
        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() {
            // Every pending .tmp file of this key is renamed over its final name, so several
            // indexes are committed together.
            File[] tmps = directory.listFiles((dir, name) -> name.startsWith(key + ".") && name.endsWith(".tmp"));
            if (tmps != null) {
                for (File tmp : tmps) {
                    String name = tmp.getName();
                    // Cutting the last four characters removes ".tmp", so "k.0.tmp" becomes "k.0".
                    tmp.renameTo(new File(directory, name.substring(0, name.length() - 4)));
                }
            }
            trim();
        }
    }
}
