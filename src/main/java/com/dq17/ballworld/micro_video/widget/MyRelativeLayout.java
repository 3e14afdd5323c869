/*
 * Lets a gesture detector observe every touch that reaches this layout, while children still
 * receive it as usual.
 */
package com.dq17.ballworld.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that also feeds every touch to a gesture detector (taps, double taps, flings on
 * the video page) without consuming it.
 */
public class MyRelativeLayout extends RelativeLayout {
    private GestureDetector gestureDetector;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored, so recognising a tap or fling never stops the
        // event from reaching children; with no detector set, touches pass straight through.
        if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
