/*
 * A RelativeLayout whose touch input can be switched off at runtime.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PagerRelativeLayout extends RelativeLayout{

    private boolean canTouch = true;

    public PagerRelativeLayout(Context context) {
        super(context);
    }

    public PagerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When touch is disabled, every event is reported as consumed without being dispatched, so
        // neither this layout nor its children receive it and nothing behind it gets the event
        // either.
        if (isTouchEnable()) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    public void setTouchEnable(boolean isEnable) {
        this.canTouch = isEnable;
    }

    public boolean isTouchEnable() {
        return canTouch;
    }
}
