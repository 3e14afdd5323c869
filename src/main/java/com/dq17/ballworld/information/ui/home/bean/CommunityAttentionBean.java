/*
 * Immutable pair set once in the constructor: the user's id and whether that user is now followed
 * (true) or unfollowed (false).
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * Follow state change of a user, broadcast on KEY_COMMUNITY_ATTENTION.
 */
public class CommunityAttentionBean {
    private String userId;
    private boolean attention;

    public CommunityAttentionBean(String userId, boolean attention) {
        this.userId = userId;
        this.attention = attention;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAttention() {
        return attention;
    }
}
