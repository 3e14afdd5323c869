/*
 * The same contract as CommunityPlayInfo, applied to news: an InfoNews supplies the play url,
 * title and image, and any other item gives null.
 */
package com.dq17.ballworld.information.ui.community.bean;

import com.yb.ballworld.information.data.InfoNews;

/**
 * PlayInfo of news items (InfoNews); other items give null.
 */
public class InfoPlayInfo implements PlayInfo {
    @Override
    public String getVideoUrl(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getPlayUrl() : null;
    }

    @Override
    public String getTitle(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getTitle() : null;
    }

    @Override
    public String getThumbUrl(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getImgUrl() : null;
    }
}
