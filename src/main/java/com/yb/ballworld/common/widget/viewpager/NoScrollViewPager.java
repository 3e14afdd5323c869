/*
 * Returns false from both touch hooks when scrolling is off, so the pager neither intercepts nor
 * handles drags and the touches go to its pages.
 */
package com.yb.ballworld.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setCanScroll(false)); pages then change only in code.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * On by default.
     */
    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setScroll(boolean canScroll) {
        setCanScroll(canScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so with scrolling off the superclass never sees the event and cannot
        // start a drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
