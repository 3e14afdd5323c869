/*
 * Listener for playback events: pause, finish, each repeat, and each displayed frame with its
 * progress.
 */
package com.zalmebex.sncomponent.svgalib;

/**
 * 动画播放回调
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    /**
     * @param frame      当前帧
     * @param percentage 已播放比例 0–1
     */
    void onStep(int frame, double percentage);
}
