/*
 * Response page of comments whose items feed a multi-type list: each ListBean picks its row type
 * from mainCommentId, and a reply can carry its parent comment. ListBean is Serializable, so a
 * whole comment, its parent included, can travel in an intent extra or inside a Parcel.
 */
package com.dq17.ballworld.information.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.common.data.bean.ResponseListBean;

import java.io.Serializable;

/**
 * A page of micro-video comments.
 */
public class CommentBean extends ResponseListBean<CommentBean.ListBean> {

    /**
     * One comment: item type 1 a top-level comment, 2 a reply (mainCommentId names its thread).
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        private int id;
        private String newsId;
        private String userId;
        private String nickName;
        private String headImgUrl;
        private String content;
        private String createdDate;
        private int likeCount;
        private boolean isLike;
        private int sonNum;
        private int commentType;
        private int mainCommentId;
        private String replyId;
        /**
         * parent is serialized together with this object, so a reply written with Java
         * serialization carries its parent's fields too, and a chain of parents is written
         * recursively.
         */
        private ListBean parent;
        /**
         * transient, so it is left out of Java serialization: any deserialized copy reads false
         * again, and the flag lives only on the in-memory object.
         */
        private transient boolean diaplayAllReply;

        @Override
        public int getItemType() {
            // Row type for the multi-item adapter: mainCommentId 57 gives 2 (a reply), while 0 or
            // any negative value gives 1 (a top-level comment); commentType plays no part here.
            return mainCommentId > 0 ? 2 : 1;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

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

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * The like flag and likeCount are separate fields and neither setter touches the other, so
         * a like toggle has to update both to keep the row consistent.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getSonNum() {
            return sonNum;
        }

        public void setSonNum(int sonNum) {
            this.sonNum = sonNum;
        }

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public int getMainCommentId() {
            return mainCommentId;
        }

        public void setMainCommentId(int mainCommentId) {
            this.mainCommentId = mainCommentId;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public ListBean getParent() {
            return parent;
        }

        public void setParent(ListBean parent) {
            this.parent = parent;
        }

        public boolean isDiaplayAllReply() {
            return diaplayAllReply;
        }

        /**
         * Only this setter changes the flag; nothing in the bean resets it, so it keeps the value
         * it was last given.
         */
        public void setDiaplayAllReply(boolean diaplayAllReply) {
            this.diaplayAllReply = diaplayAllReply;
        }
    }
}
