/*
 * Model of one community post or reply as parsed from JSON, shared by several lists. Most String
 * getters return "" instead of null, so views bind without checks, and postId and postUserId fall
 * back to id and userId. The item type is 2 until setItemViewType changes it. clone builds an
 * independent deep copy off the main thread.
 */
package com.yb.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.data.bean.Vote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A community post (topic) or a reply to one. Lists, collections and the search share it; the item
 * type picks the list layout (2 a normal post).
 */
public class CommunityPost implements MultiItemEntity, Serializable {
    public String id;
    /** id of the post itself in collection/footprint records */
    public String postId;
    public String postUserId;
    public String content;
    public String createdDate;
    public String postDate;
    public String imgUrl;
    public String videoUrl;
    public String webShareUrl;
    public String userId;
    public String nickname;
    public String headImgUrl;
    public int likeCount;
    public int sonNum;
    /** 1 a reply, otherwise a main post */
    public int postType;
    public int replyId;
    public boolean isLike;
    public boolean isAttention;
    public boolean isFavorites;
    /** audit state: 0 pending, 1 passed, 2 refused */
    public String status;
    public String circleName;
    public String circleIcon;
    public long circleId;
    public List<String> postImgLists;
    public CommunityPost latestPost;
    public CommunityPost parent;
    public Vote vote;
    /**
     * Not transient, so the chosen layout type survives both clone and Java serialization.
     */
    private int itemType = 2;
    /** date header of grouped lists, worked out on the client */
    private transient String tempDate;

    /**
     * A null post or listener returns at once with nothing scheduled. Otherwise the copy is made
     * on a worker thread through RxScheduler and handed to the listener.
     */
    public static void clone(CommunityPost post, OnRxMainListener<CommunityPost> listener) {
        if (post == null || listener == null) return;
        RxScheduler.execute(new OnRxSubListener<CommunityPost>() {
            @Override
            public CommunityPost onSubThread() {
                try {
                    Gson gson = new Gson();
                    // Serializing and parsing back also copies nested posts, the vote and the
                    // image list. tempDate is transient, so Gson skips it and the copy's tempDate
                    // is null.
                    return gson.fromJson(gson.toJson(post), CommunityPost.class);
                } catch (Exception e) {
                    // A failed round trip yields null instead of throwing out of the worker.
                    e.printStackTrace();
                    return null;
                }
            }
        }, listener);
    }

    /**
     * Null-to-empty helper behind the String getters.
     */
    private static String v(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemViewType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return v(id);
    }

    /**
     * Collection and footprint records carry the post's own id in postId; other records leave it
     * null, so id is used. For example, postId "88" with id "5" gives "88", postId null with id
     * "5" gives "5", and both null gives "".
     */
    public String getPostId() {
        return postId == null ? getId() : postId;
    }

    /**
     * A null postUserId falls back to getUserId, so the result is never null.
     */
    public String getPostUserId() {
        return postUserId == null ? getUserId() : postUserId;
    }

    public String getContent() {
        return v(content);
    }

    public String getCreatedDate() {
        return v(createdDate);
    }

    public String getPostDate() {
        return v(postDate);
    }

    public String getImgUrl() {
        return v(imgUrl);
    }

    public String getVideoUrl() {
        return v(videoUrl);
    }

    public String getWebShareUrl() {
        return v(webShareUrl);
    }

    public String getUserId() {
        return v(userId);
    }

    public String getNickname() {
        return v(nickname);
    }

    public String getHeadImgUrl() {
        return v(headImgUrl);
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public int getPostType() {
        return postType;
    }

    public int getReplyId() {
        return replyId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public long getCircleId() {
        return circleId;
    }

    public List<String> getPostImgLists() {
        // When the field is null, a new empty list is returned on each call, so adding to it does
        // not reach the post.
        return postImgLists == null ? new ArrayList<>() : postImgLists;
    }

    public String getTempDate() {
        return tempDate;
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }
}
