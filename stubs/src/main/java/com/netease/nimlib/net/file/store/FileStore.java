// Replaces FileStore of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's MediaUtils2.
package com.netease.nimlib.net.file.store;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes the bitmap as JPEG; with recycle the bitmap is released afterwards. */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
