/*
 * Adapter with empty bodies for all four callbacks, so a caller overrides only the events it
 * handles.
 */
package com.zalmebex.sncomponent.svgalib;

/**
 * SVGACallback 的空实现，只覆写需要的回调
 */
public class SVGACallbackImpl implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
