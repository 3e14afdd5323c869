/*
 * Holds one entry of a user's comment list as plain data: every field is private and read through
 * a getter. Only the like state, likeCount and isLike, has setters, so a list row can show a like
 * without reloading the entry.
 */
package com.dq17.ballworld.information.ui.personal.bean.info;

import java.util.List;

/**
 * A comment of the user's space: the user's reply (meReply) and what it answers. type 2 is a post
 * comment; commentType 0 a top-level comment (commenId), else a reply in thread mainCommentId.
 * mediaType 1 a video, else images (imgUrl1..3 or the imgUrl list).
 */
public class InfoCommentBean {
    /**
     * Spelled commenId both here and in its getter, and callers use that name.
     */
    private String commenId;
    private int commentType;
    private int mainCommentId;
    private String newsId;
    private int type;
    private int mediaType;
    private String title;
    private String meReply;
    private String userId;
    private String nickName;
    private String headImgUrl;
    private String createdDate;
    /**
     * likeCount and isLike are the only fields that can change once the object exists. A caller
     * that records a like should update both, so that the count and the flag agree.
     */
    private int likeCount;
    private boolean isLike;
    /**
     * The three single image fields and the imgUrl list are kept apart, and nothing here fills one
     * from the other. Readers check whichever form they use, and imgUrl may be null.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private List<String> imgUrl;
    private String videoUrl;
    private String videoCoverUrl;

    public String getCommenId() {
        return commenId;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }

    public String getMeReply() {
        return meReply;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Boolean getter named isIsLike, paired with setIsLike, around the isLike field.
     */
    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }
}
