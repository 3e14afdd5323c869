/*
 * Overrides only the thumbnail: an InfoNews with a non-empty HD cover uses it, and otherwise the
 * parent's image url, or null for non-news, is used.
 */
package com.dq17.ballworld.information.ui.community.bean;

import android.text.TextUtils;

import com.yb.ballworld.information.data.InfoNews;

/**
 * PlayInfo of the video tab: thumbnails use the large (HD) cover when the item has one.
 */
public class InfoPlayInfoCache extends InfoPlayInfo {
    @Override
    public String getThumbUrl(Object item) {
        if (item instanceof InfoNews && !TextUtils.isEmpty(((InfoNews) item).getCoverPictureHd())) {
            return ((InfoNews) item).getCoverPictureHd();
        }
        return super.getThumbUrl(item);
    }
}
