// Replaces FileUtil of CJT's camera library (com.cjt2325.cameralibrary); a replacement written from the app's calls.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** Saves the bitmap as a new PNG in this folder of external storage; returns its path, or "" on failure. */
    public static String saveBitmapInPNG(String dir, Bitmap b) {
        File d = new File(Environment.getExternalStorageDirectory(), dir);
        File f = new File(d, "picture_" + System.currentTimeMillis() + ".png");
        if (!d.isDirectory() && !d.mkdirs()) return "";
        try (FileOutputStream out = new FileOutputStream(f)) {
            return b.compress(Bitmap.CompressFormat.PNG, 100, out) ? f.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
