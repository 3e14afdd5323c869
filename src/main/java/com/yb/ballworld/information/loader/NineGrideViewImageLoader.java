/*
 * Supplies images to the nine-grid view by loading each URL into its ImageView with a default ball
 * placeholder, sized to the given real width and height. No cached bitmaps are offered, because
 * `getCacheImage` returns null for every URL.
 */
package com.yb.ballworld.information.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.multiview.NineGridView;

/**
 * 9宫格图片加载
 */
public class NineGrideViewImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String imgUrl,int relWith,int realHigh) {
        ImgLoadUtil.loadWrap(context, imgUrl, imageView, R.drawable.icon_default_info_ball, relWith,realHigh);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
