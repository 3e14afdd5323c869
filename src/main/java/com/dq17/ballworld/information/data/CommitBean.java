/*
 * Holds one comment or reply as returned by the comment and reply requests, typed 1 in every list
 * it is shown in because itemType has no setter. It is Serializable, and the parent it points to
 * is a CommitBean too, so a comment and its parent serialize together; the creation time is
 * computed lazily from the date string on first need.
 */
package com.dq17.ballworld.information.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.common.utils.TimeUtil;

import java.io.Serializable;

/**
 * A comment on a news item, or a reply to one (replyId names the comment answered). Shown with
 * item type 1 in the detail and reply lists.
 */
public class CommitBean implements MultiItemEntity, Serializable {
    private int id;
    private String newsId;
    /**
     * A String here, while ArticleBean keeps userId as an int, so comparing an article author with
     * a commenter needs a conversion.
     */
    private String userId;
    private String nickName;
    private String headImgUrl;
    private String content;
    private String createdDate;
    private long createdTime;
    private int likeCount;
    private boolean isLike;
    private int sonNum;
    private String replyId;
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String videoUrl;
    private String videoCoverUrl;
    /**
     * Another CommitBean that is serialized together with this one, so a long parent chain makes
     * the serialized form grow with it.
     */
    private CommitBean parent;
    private int itemType = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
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

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getContent() {
        return content;
    }

    /** Millis of the comment; falls back to parsing createdDate. */
    public long getCreatedTime() {
        // Parses only while no positive time is stored and a date string exists; the result is
        // stored, so with createdTime 0 the first call parses and later calls return the cached
        // millis, while a non-positive parse result is tried again on every call.
        if (createdTime <= 0 && !TextUtils.isEmpty(createdDate)) {
            createdTime = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", createdDate);
        }
        return createdTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public String getReplyId() {
        return replyId;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }
}
