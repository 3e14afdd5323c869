/*
 * Stateless Bitmap helpers that pass bad input through instead of throwing: no bytes give null, a
 * null bitmap gives an empty array, and sizes of zero or less return the bitmap unchanged.
 */
package com.yb.ballworld.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap conversions and scaling.
 */
public class ImageUtils {

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG and WEBP at full quality; PNG ignores the value.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static Bitmap compressByScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
