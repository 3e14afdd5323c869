/*
 * Holds the picture list for a NineGridView and turns a tap on a picture into an onFaceClick call
 * with the picture's index. The list is stored as given, so later changes to it show in
 * getImageInfo.
 */
package com.yb.ballworld.common.widget.multiview;

import android.content.Context;

import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.util.List;

/**
 * Pictures of a NineGridView; a tap on a picture reports its index to the listener.
 */
public class NineGridViewClickAdapter {
    private final Context context;
    private final List<ImageInfo> imageInfo;
    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the index is passed on. With no listener a tap does nothing.
     */
    protected void onImageItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfo) {
        if (listener != null) listener.onFaceClick(index);
    }
}
