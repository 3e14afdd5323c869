/*
 * Callbacks of one save; ImageEngine calls onSaveFail alone, without onSaveStart, when no engine
 * is set.
 */
package com.yb.ballworld.common.glide.progress;

/**
 * Progress of saving a picture to the gallery.
 */
public interface OnImageSaveListener {

    void onSaveStart();

    void onSaveSuccess(String path, String name);

    void onSaveFail(String msg);
}
