/*
 * Callback pair for one picture load: a bitmap on success, a message on failure.
 */
package com.yb.ballworld.common.glide.progress;

import android.graphics.Bitmap;

/**
 * Result of loading a picture.
 */
public interface OnImageListener {

    void onSuccess(Bitmap bitmap);

    void onFail(String msg);
}
