package com.yb.ballworld.baselib.data.event;

/**
 * 比赛背景切换（全屏状态变化）通知
 */
public class MatchBGEvent1 {
}
