/*
 * Sums the sizes of, or deletes, the entries directly inside a list of directories whose
 * last-modified time falls within a window. Each public method builds a one-off FileTraverser
 * subclass: its visit callback does the work, while traverse applies the filters. The size
 * traverser adds into the inherited total field, which getTotal reads after traversal. Nothing is
 * visited when the list is null or StorageConfig reports storage as unavailable.
 */
package com.netease.nimlib.util;

import com.netease.nimlib.util.storage.StorageConfig;

import java.io.File;
import java.util.List;

public class FileUtils2 {

    private static abstract class FileTraverser {
        protected long total;

        protected abstract void visit(File file);

        public long getTotal() {
            return total;
        }

        public void traverse(List<String> dirs, long startTime, long endTime) {
            if (dirs == null) {
                return;
            }
            if (!StorageConfig.getInstance().isAvailable()) {
                return;
            }
            for (String dir : dirs) {
                // listFiles does not recurse, so a subdirectory is visited as a single entry; a
                // null result from a missing or unreadable directory is skipped.
                File[] files = new File(dir).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    long time = file.lastModified();
                    // A bound of 0 disables that side of the window, and both bounds are
                    // inclusive.
                    if ((startTime == 0 || time >= startTime) && (endTime == 0 || time <= endTime)) {
                        visit(file);
                    }
                }
            }
        }

    }

    public static long getTotalSize(List<String> dirs, long startTime, long endTime) {
        FileTraverser traverser = new FileTraverser() {
            @Override
            protected void visit(File file) {
                total += file.length();
            }
        };
        traverser.traverse(dirs, startTime, endTime);
        return traverser.getTotal();
    }

    public static void deleteFiles(List<String> dirs, long startTime, long endTime) {
        FileTraverser traverser = new FileTraverser() {
            @Override
            protected void visit(File file) {
                file.delete();
            }
        };
        traverser.traverse(dirs, startTime, endTime);
    }
}
