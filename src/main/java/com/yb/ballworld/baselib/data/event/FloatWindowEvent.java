/*
 * Carries two public flags set once through the constructor; the fields stay public and mutable
 * afterwards.
 */
package com.yb.ballworld.baselib.data.event;

/**
 * 关闭悬浮播放窗口时的播放状态：是否静音、是否暂停
 */
public class FloatWindowEvent {
    public boolean mute;
    public boolean pause;

    public FloatWindowEvent(boolean mute, boolean pause) {
        this.mute = mute;
        this.pause = pause;
    }
}
