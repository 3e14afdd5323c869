/*
 * Follow or unfollow event for an anchor, sent through LiveEventBus under one fixed key. The
 * static post methods build a fresh instance from their arguments and publish it, and
 * registerFollowChangeEvent attaches a lifecycle-bound observer to the same key and type.
 */
package com.yb.ballworld.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Describe:关注主播LiveEvent(没有监听使用此种方式)
 * 1.如果在个人详情页直接关注主播，主播头像，昵称通过broadcast进行通信
 * 2.如果用户本人关注主播，更改页面ui数据
 */
public class FollowState {
    /**
     * 是否关注
     */
    private boolean isFollow;

    /**
     * 主播id
     */
    private String userId;

    /**
     * Stays 0 when the event is posted through the two-argument overload, because only the
     * three-argument overload sets it.
     */
    private int pageHashCode;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Never returns null: a null userId comes back as an empty string through defaultValue.
     */
    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    public void setPageHashCode(int pageHashCode) {
        this.pageHashCode = pageHashCode;
    }

    /**
     * For example, postFollowChangeEvent(true, "42") delivers isFollow true, userId "42" and
     * pageHashCode 0 to observers registered on the key.
     */
    public static void postFollowChangeEvent(boolean isFollow, String userId) {
        FollowState followState = new FollowState();
        followState.setFollow(isFollow);
        followState.setUserId(userId);
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).post(followState);
    }

    public static void postFollowChangeEvent(boolean isFollow, String userId,int pageHashCode) {
        FollowState followState = new FollowState();
        followState.setFollow(isFollow);
        followState.setUserId(userId);
        followState.setPageHashCode(pageHashCode);
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).post(followState
        );
    }

    /**
     * Uses the same key and class as both post methods; a mismatch in either would leave this
     * observer without events.
     */
    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState>
            observer) {
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).observe(owner, observer
        );
    }

    private String defaultValue(String value) {
        return value == null ? "" : value;
    }

}
