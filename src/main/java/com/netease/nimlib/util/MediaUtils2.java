/*
 * Reads image dimensions without decoding pixels, and saves a video thumbnail to a file at most
 * once. The File overload opens a stream, delegates to the stream overload and then closes that
 * stream itself.
 */
package com.netease.nimlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.netease.nimlib.net.file.store.FileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MediaUtils2 {

    /**
     * 获取图片尺寸信息
     *
     * @return [0]: 图片宽度; [1]: 图片高度
     */
    public static int[] getImageSize(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is parsed and no bitmap is allocated; if
        // decoding fails, BitmapFactory reports -1 for both sizes. The caller keeps ownership of
        // the stream.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 获取图片尺寸信息
     *
     * @return [0]: 图片宽度; [1]: 图片高度
     */
    public static int[] getImageSize(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return getImageSize(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the file cannot be opened, which gives {0, 0} rather than the -1
        // values of a failed decode.
        return new int[]{0, 0};
    }

    public static void saveVideoThumbnail(String videoPath, String dstFile) {
        // An existing destination file is left as it is, so the thumbnail is generated at most
        // once per path.
        if (!FileStore.exists(dstFile)) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            FileStore.saveBitmap(bitmap, dstFile, true);
        }
    }
}
