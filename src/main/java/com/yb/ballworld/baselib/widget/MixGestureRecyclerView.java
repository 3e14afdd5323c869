/*
 * A RecyclerView that takes over a touch gesture only when the drag mainly runs along an axis its
 * layout manager can scroll. It records where the tracked pointer started on down and pointer-down
 * events. On move it lets RecyclerView's own interception decide only after the slop and axis test
 * passes. A gesture along the other axis is left to the children, such as a horizontal pager
 * inside a vertical list. A layout manager must be set before touch events arrive.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class MixGestureRecyclerView extends RecyclerView {

    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchSlop;
    private int mScrollPointerId;

    public MixGestureRecyclerView(Context context) {
        super(context);
        init();
    }

    public MixGestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MixGestureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // This matches RecyclerView's default slop until setScrollingTouchSlop changes it.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    public void setScrollingTouchSlop(int slopConstant) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // For any other constant, mTouchSlop stays as it was, but the constant still reaches
        // RecyclerView.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                // falls through: the default slop is replaced by the paging slop

            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
        final boolean canScrollVertically = getLayoutManager().canScrollVertically();

        final int actionMasked = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN :
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 and truncating rounds the position to the nearest pixel, for
                // non-negative coordinates.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer that went down most recently becomes the tracked one, and its
                // position becomes the new origin.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // When the tracked pointer is missing from this event, the move is not
                // intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);

                // Once a drag is under way, RecyclerView's own handling goes on as normal.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }

                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;
                // Example: in a vertical list with slop 8, a move of dx 30 and dy 10 fails the
                // vertical test because 10 is not greater than 30, so a horizontally scrolling
                // child keeps the gesture.
                boolean canScrollHorizontal = canScrollHorizontally && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
                boolean canScrollVertical = canScrollVertically && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx);
                if ((canScrollHorizontal || canScrollVertical) && super.onInterceptTouchEvent(e)) {
                    return true;
                }
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

}
