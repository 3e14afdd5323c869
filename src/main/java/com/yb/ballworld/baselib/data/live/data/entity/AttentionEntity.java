/*
 * Followed-user entry: profile strings, a live marker, a fan count and a follow boolean. Only
 * fansCount and follow have setters, so a list row can change those two values in place while the
 * rest stay as received.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class AttentionEntity {
    private boolean follow;
    private String userId;
    /**
     * A String, not a boolean, so checks compare its text.
     */
    private String isLive;
    private String anchorId;
    private String fansCount;
    private String nickName;
    private String headImageUrl;
    private String levelImg;

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
