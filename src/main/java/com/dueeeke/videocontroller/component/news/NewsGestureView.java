/*
 * Gesture layer for news videos; it only forwards the context to GestureView and overrides
 * nothing.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.GestureView;

/**
 * 资讯视频手势层
 */
public class NewsGestureView extends GestureView {
    public NewsGestureView(Context context) {
        super(context);
    }
}
