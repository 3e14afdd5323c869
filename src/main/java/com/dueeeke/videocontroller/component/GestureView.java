/*
 * Empty overlay with no layout: returning 0 skips inflation, it starts hidden, and it keeps the
 * base no-op callbacks.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

/**
 * 手势控制提示层：播放器不提供滑动手势，只占位，随播放状态隐藏
 */
public class GestureView extends BaseComponent {

    public GestureView(Context context) {
        super(context, null);
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
