// Replaces ImageConverter of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: compresses bitmaps.
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageConverter {
    /** JPEG at quality 90; null for no bitmap. */
    public static byte[] toBytes(Bitmap bitmap) {
        return toBytes(bitmap, Bitmap.CompressFormat.JPEG, 90);
    }

    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
