/*
 * Gson-filled page of authors: ResponseListBean supplies the paging and the list, and ListBean
 * holds one author's counts and follow state. Only the follow flag has a setter, so a row can be
 * updated in place without a reload.
 */
package com.dq17.ballworld.information.ui.community.bean;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A page of community authors.
 */
public class AuthorBeanList extends ResponseListBean<AuthorBeanList.ListBean> {

    /**
     * One author as the server sends it; every field is set by Gson and only isAttention can be
     * changed afterwards.
     */
    public static class ListBean {
        private String userId;
        private String nickname;
        private String headImgUrl;
        private int popularity;
        private int followerCount;
        private int postCount;
        private boolean isAttention;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getPostCount() {
            return postCount;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }
    }
}
