/*
 * Profile header of a user as received from the server. Getters return fields unchanged, except
 * the two id getters, which make id and userId interchangeable. Only the user id, the follow state
 * and the post and comment counts have setters, so only these can be overwritten on the client
 * after the response arrives.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * A user's space header: identity flags (anchor, editor, prophecy author, news admin), counters
 * of each space tab and the follow state. The server sends the id as id or userId; each getter
 * falls back to the other.
 */
public class PersonalInfo implements Serializable {
    private String id;
    private String userId;
    private String anchorId;
    private String nickname;
    private String headImgUrl;
    private String nobiliyImg;
    private String wealthLevelImg;
    /**
     * Editor, prophecy author and news admin flags are ints as sent, unlike isAnchor and isAuthor,
     * which are booleans.
     */
    private int isEditor;
    private int isProphecyAuthor;
    private int isNewsAdmin;
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean isAttention;
    private int postCount;
    private int commentCount;
    private int favoriteCount;
    private int footprintCount;
    private int fansCount;
    private int focusCount;
    private int dynamicCount;
    private int articleCount;
    private int informationCount;
    private int commentAndReplyCount;

    public String getId() {
        // Prefers id and falls back to userId: a response carrying only userId "42" gives "42"
        // here too. The result is null only when both are missing.
        return id != null ? id : userId;
    }

    public String getUserId() {
        // Mirror of getId with the order reversed, so when both fields are present and differ, the
        // two getters disagree.
        return userId != null ? userId : id;
    }

    public void setUserId(String userId) {
        // Sets only userId: getUserId then returns it, but getId keeps returning id when the
        // server sent one.
        this.userId = userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNobiliyImg() {
        return nobiliyImg;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public int getCommentAndReplyCount() {
        return commentAndReplyCount;
    }
}
