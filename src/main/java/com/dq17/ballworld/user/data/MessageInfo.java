/*
 * One page of interaction messages. ResponseListBean carries the paging and the list, and each
 * MessageBean element is filled from JSON by field name because it has no setters.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A page of like (type 0) or reply (type 1) messages about the user's news and posts.
 */
public class MessageInfo extends ResponseListBean<MessageInfo.MessageBean> {

    /**
     * Of the getters, only getUserId guards against null, returning an empty string; every other
     * String getter can return null when the answer omits the field.
     */
    public static class MessageBean {
        private String id;
        private int type;
        private int mediaType;
        private String title;
        private String meReply;
        private String replyMe;
        private String nickName;
        private String userId;
        /**
         * createTime is kept as the server's text; nothing here parses it.
         */
        private String createTime;

        /** id of the news or post */
        public String getId() {
            return id;
        }

        /** 2 = post, otherwise news */
        public int getType() {
            return type;
        }

        /** 1 = video news */
        public int getMediaType() {
            return mediaType;
        }

        public String getTitle() {
            return title;
        }

        public String getMeReply() {
            return meReply;
        }

        public String getReplyMe() {
            return replyMe;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
