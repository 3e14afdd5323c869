/*
 * Calls two optional hooks on touch: one on pointer down, and one on up or cancel. The hooks are
 * set by the banner view in this package through a package-private setter. They run before normal
 * dispatch, whatever the pager then does with the event.
 */
package com.yb.ballworld.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a banner: touches stop the auto play until released.
 */
public class CustomViewPager extends ViewPager {
    private Runnable onTouchDown;
    private Runnable onTouchUp;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-private, so only classes in this package can install the hooks.
     */
    void setTouchHooks(Runnable down, Runnable up) {
        onTouchDown = down;
        onTouchUp = up;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && onTouchDown != null) onTouchDown.run();
        // CANCEL counts as a release too, so playback also resumes when a parent takes over the
        // gesture.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onTouchUp != null) onTouchUp.run();
        // The hooks do not consume anything. Paging still gets every event.
        return super.dispatchTouchEvent(ev);
    }
}
