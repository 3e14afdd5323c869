// Replaces PhotoMetadataUtils of the Matisse fork (com.zhihu.matisse); a replacement written from the app's calls.
package com.zhihu.matisse.internal.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** Adds this image file to the media store; returns its id, or -1 when it could not be added. */
    public static long getInsertImageId(Context context, File file) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.Images.Media.SIZE, file.length());
        try {
            Uri u = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            return u == null ? -1 : ContentUris.parseId(u);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
