package com.yb.ballworld.baselib.api.data;

/**
 * 联赛关注/取消关注事件
 */
public class LeagueAttentionEvent {
}
