/*
 * Static facade that forwards loads and saves to the engine held by BFImage. When no engine is
 * set, it reports a failure message to the listener instead of throwing.
 */
package com.yb.ballworld.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;

/**
 * Static entry to the picture loader set in BFImage.
 */
public class ImageEngine {

    /**
     * Loads a picture, playing it when it is a GIF.
     */
    public static void loadImageOrGif(String url, ImageView imageView, OnImageListener listener) {
        // A null listener is allowed; the call then just returns silently.
        if (BFImage.INSTANCE.getStrategy() == null) {
            if (listener != null) listener.onFail("图片加载失败：未设置加载策略");
            return;
        }
        // Options always come from BFImage.defaultOptions(), so callers cannot pass their own
        // through this entry.
        BFImage.INSTANCE.getStrategy().loadImage(url, imageView, listener, BFImage.INSTANCE.defaultOptions());
    }

    public static void saveImage(Context context, String url, String path, OnImageSaveListener listener) {
        if (BFImage.INSTANCE.getStrategy() == null) {
            if (listener != null) listener.onSaveFail("图片保存失败：未设置加载策略");
            return;
        }
        BFImage.INSTANCE.getStrategy().saveImage(context, url, path, listener);
    }
}
