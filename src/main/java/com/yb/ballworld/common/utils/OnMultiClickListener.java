/*
 * Drops clicks that arrive less than 500 ms after the last accepted one. lastClickTime is static,
 * so the window is shared by every instance, and a click on one view also suppresses clicks on
 * another.
 */
package com.yb.ballworld.common.utils;

import android.view.View;

/**
 * 防抖点击事件
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    /**
     * 防抖后的点击回调
     */
    public abstract void onMultiClick(View v);
}
