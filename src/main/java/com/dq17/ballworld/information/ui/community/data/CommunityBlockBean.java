/*
 * A Serializable bean that the feed fills with userId, nickName and postId before opening the
 * block popup. postCommunityBlock later sends userId, postId, dayNum and bannedType.
 */
package com.dq17.ballworld.information.ui.community.data;

import java.io.Serializable;

/**
 * A post author to block (request) or one entry of a user's block history (response). dayNum is
 * the ban length, bannedType "1" permanent, "0" for dayNum days.
 */
public class CommunityBlockBean implements Serializable {
    private String userId;
    /**
     * Not part of the block request body.
     */
    private String nickName;
    private String postId;
    private String dayNum;
    private String bannedType;
    /**
     * Has a getter but no setter, so only parsed responses fill it.
     */
    private String bannedTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getBannedType() {
        return bannedType;
    }

    public void setBannedType(String bannedType) {
        this.bannedType = bannedType;
    }

    public String getBannedTime() {
        return bannedTime;
    }
}
