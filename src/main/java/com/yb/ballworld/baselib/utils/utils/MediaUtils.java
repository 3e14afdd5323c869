/*
 * Makes a cover image for a video. A new background thread reads a frame with
 * MediaMetadataRetriever and writes it as a JPEG into the app cache directory. The file, or null
 * on any failure, is then posted to the listener on the main thread.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.yb.ballworld.baselib.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频相关
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        /**
         * @param file 封面图片；取不到时为 null
         */
        void onLoadImage(File file);
    }

    /**
     * 后台取视频第一帧存为 jpg（应用缓存目录），在主线程回调
     */
    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // With no arguments the retriever returns a representative frame. If it returns
                // null, nothing is written and the listener gets null.
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    file = new File(AppUtils.getContext().getCacheDir(), "video_face_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // JPEG quality 90 out of 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure after the file was created still reports null.
                file = null;
            } finally {
                try {
                    // release runs on every path, and its own failure is ignored so the callback
                    // is still posted.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // The lambda needs an effectively final copy of file.
            File result = file;
            main.post(() -> listener.onLoadImage(result));
        }).start();
    }
}
