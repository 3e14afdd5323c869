// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): a controller that reads taps: one tap shows or
// hides the controls, a double tap toggles play unless locked.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureVideoController extends BaseVideoController {
    private GestureDetector mDetector;
    private boolean mGestureEnabled = true, mCanChangePosition = true;

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return GestureVideoController.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return GestureVideoController.this.onDoubleTap(e);
            }
        });
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    /** Whether sliding may seek; a live stream has no timeline. */
    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, single and double taps are handled here; DKPlayer's GestureVideoController
        // also turns slides into brightness, volume and seek changes, which setGestureEnabled and
        // the can-change-position flag govern there.
        return mDetector.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (isShowing()) hideInner(); else showInner();
        return true;
    }

    public boolean onDoubleTap(MotionEvent e) {
        if (mGestureEnabled && !isLocked() && mControlWrapper != null) mControlWrapper.togglePlay();
        return true;
    }
}
