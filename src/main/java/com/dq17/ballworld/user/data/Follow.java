/*
 * Carries one user row: identity, role flags, follow state and counts. Only the follow state and
 * the fan count have setters, so a follow or unfollow can update the row in place without
 * reloading it.
 */
package com.dq17.ballworld.user.data;

/**
 * A row of a fans or following list.
 */
public class Follow {
    private String userId;
    private String nickname;
    private String headImgUrl;
    private boolean isAnchor;
    private boolean isAuthor;
    /**
     * Whether the current user follows this one; changed through setIsAttention. isMutualConcern
     * is a separate flag and is not updated with it.
     */
    private boolean isAttention;
    private boolean isMutualConcern;
    private int fansCount;
    private int postCount;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean getIsAnchor() {
        return isAnchor;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isMutualConcern() {
        return isMutualConcern;
    }

    public void setMutualConcern(boolean mutualConcern) {
        isMutualConcern = mutualConcern;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * No range check: any value passed is stored as it is.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPostCount() {
        return postCount;
    }
}
