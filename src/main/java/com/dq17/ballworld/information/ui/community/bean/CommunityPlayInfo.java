/*
 * Maps a community post to the video url, title and cover that auto-play needs, using the post
 * text as the title; CommunityBaseFragment hands it to AutoPlayPresenter.
 */
package com.dq17.ballworld.information.ui.community.bean;

import com.yb.ballworld.information.data.CommunityPost;

/**
 * PlayInfo of community posts (CommunityPost); other items give null.
 */
public class CommunityPlayInfo implements PlayInfo {
    @Override
    public String getVideoUrl(Object item) {
        // Null for rows that are not posts, such as the circle and best-post rows.
        return item instanceof CommunityPost ? ((CommunityPost) item).getVideoUrl() : null;
    }

    @Override
    public String getTitle(Object item) {
        return item instanceof CommunityPost ? ((CommunityPost) item).getContent() : null;
    }

    @Override
    public String getThumbUrl(Object item) {
        return item instanceof CommunityPost ? ((CommunityPost) item).getImgUrl() : null;
    }
}
