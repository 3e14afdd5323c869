/*
 * Bean for a follow or unfollow answer: a follow flag and a fan count, each with a getter and
 * setter.
 */
package com.yb.ballworld.base.user.bean;

/**
 * Answer to a follow or unfollow request: whether the user now follows the author
 * (JSON field "isAttention").
 */
public class AttentionResult {
    private boolean isAttention;
    private int fansCount;

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
