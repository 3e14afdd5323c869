package com.yb.ballworld.baselib.entity;

/**
 * 退出登录事件，经 LiveEventBus 的 "KEY_LogoutEvent" 发出
 */
public class LogoutEvent {
}
