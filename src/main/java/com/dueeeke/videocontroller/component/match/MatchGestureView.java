/*
 * Gesture layer for match live rooms; it only forwards the context to GestureView and overrides
 * nothing.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.GestureView;

/**
 * 赛事直播手势层
 */
public class MatchGestureView extends GestureView {
    public MatchGestureView(Context context) {
        super(context);
    }
}
