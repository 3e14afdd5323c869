/*
 * Contract of a picture engine: loading into views or bitmaps, saving, downloading, clearing and
 * sizing caches, and pausing or resuming requests.
 */
package com.yb.ballworld.common.glide.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;

import java.io.File;

/**
 * A picture loading engine (see GlideImageStrategy).
 */
public interface ImageStrategy {

    ImageStrategy getStrategy();

    ImageOptions.Builder getDefaultBuilder();

    /**
     * any is the source, e.g. a url String; ImageUtils.isGif only recognises Strings.
     */
    void loadImage(Object any, View view, OnImageListener listener, ImageOptions options);

    void loadBitmap(Context context, Object any, OnImageListener listener);

    /**
     * Unlike the listener overload, this one hands the Bitmap back directly as its return value.
     */
    Bitmap loadBitmap(Context context, Object any);

    void saveImage(Context context, Object any, String path, OnImageSaveListener listener);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);

    String getCacheSize(Context context);

    void resumeRequests(Context context);

    void pauseRequests(Context context);

    File downloadImage(Context context, Object any);
}
