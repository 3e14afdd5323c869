/*
 * Mutable holder filled through setters and read back for the author row; every field starts as
 * null or false until it is set.
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * Author line of an article detail: who, when, audit status and whether the reader follows them.
 */
public class InfoDetailUserFollowBean {
    private String userId;
    private String userName;
    private String userHeadImg;
    private String time;
    /**
     * status is held as text, not a number, so any check against an audit state has to compare
     * strings.
     */
    private String status;
    /**
     * False by default, so a bean that was never set reads as not followed; it has to be updated
     * after a follow or unfollow to keep the row in step.
     */
    private boolean hasFollow;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }
}
