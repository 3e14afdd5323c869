/*
 * A video controller with no layout of its own whose only added behaviour is deciding when its
 * parent may intercept touches.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class LivePIPController extends BaseVideoController {

    private float downX;
    private float downY;

    public LivePIPController(Context context) {
        super(context);
    }

    public LivePIPController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePIPController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A press claims the gesture, so the parent cannot intercept the first small
                // movements.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float touchSlop = Math.abs(ev.getX() - downX);
                final float touchSlopY = Math.abs(ev.getY() - downY);
                // Once the finger has moved past the system touch slop on either axis,
                // interception is allowed again: with an 8-px slop, a 10-px horizontal drag hands
                // control back to the parent, which can then scroll. Every event is still passed
                // on to super.
                if (touchSlop > ViewConfiguration.get(getContext()).getScaledTouchSlop() || touchSlopY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
