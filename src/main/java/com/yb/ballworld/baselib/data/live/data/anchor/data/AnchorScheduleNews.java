/*
 * Read-only news card: title and image URL strings plus mediaType and commentCount ints that
 * default to 0. There are no setters.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class AnchorScheduleNews {
    private String title;
    private String imgUrl;
    private int mediaType;
    private int commentCount;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
