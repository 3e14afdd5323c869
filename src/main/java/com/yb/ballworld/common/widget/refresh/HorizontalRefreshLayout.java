/*
 * Adds pull-to-refresh at one end of a horizontal RecyclerView held in this layout.
 * setRecyclerView and setRefreshHeader must both be called first. The header sits beneath the list
 * on the pulled side and shows as the list slides away. A gesture is taken only when the list is
 * at that edge and the finger has moved more than 10 px in the pull direction. The list then
 * follows the finger; on release it either reports a refresh with the pull's duration or springs
 * back.
 */
package com.yb.ballworld.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.widget.refresh.refreshhead.NiceRefreshHeader;

/**
 * A horizontal list that can be pulled past its end (side 1, right) or start (side 0, left):
 * the list slides and shows the header; letting go past the header's width calls the
 * RefreshCallBack, which ends the pull with onRefreshComplete().
 */
public class HorizontalRefreshLayout extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private RecyclerView recyclerView;
    private View header;
    private int side = RIGHT;
    private RefreshCallBack callback;
    private float downX;
    /**
     * Start time of the pull, used for the held duration passed to the callback.
     */
    private long pullStart;
    /**
     * True from an intercepted pull until onRefreshComplete. While it is false, touches go to the
     * frame layout as usual.
     */
    private boolean pulling;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRefreshHeader(View header, int side) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        this.side = side;
        // The header is 40dp wide, e.g. 120 px at density 3, and fills the height.
        int width = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT, side == RIGHT ? android.view.Gravity.END : android.view.Gravity.START);
        // Index 0 draws the header beneath the list, so it shows only where the list has slid off
        // it.
        addView(header, 0, lp);
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.callback = callback;
    }

    public void onRefreshComplete() {
        pulling = false;
        // Animates the list back over 200 ms and clears the header's ready state.
        if (recyclerView != null) recyclerView.animate().translationX(0).setDuration(200).start();
        if (header instanceof NiceRefreshHeader) ((NiceRefreshHeader) header).onPull(false);
    }

    private boolean atEdge() {
        if (recyclerView == null) return false;
        // At the edge when the list cannot scroll any further toward the pull side.
        return side == RIGHT ? !recyclerView.canScrollHorizontally(1) : !recyclerView.canScrollHorizontally(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The down event is never intercepted, so taps and normal scrolls still reach the
            // list.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && header != null && atEdge()) {
            float dx = ev.getX() - downX;
            if ((side == RIGHT && dx < -10) || (side == LEFT && dx > 10)) {
                pulling = true;
                pullStart = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling || recyclerView == null) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        int limit = header == null ? 0 : header.getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The list moves half the finger distance, up to 1.5 header widths, and never the
                // wrong way. For RIGHT with a 120 px header, dx -300 gives -150 and dx -500 stops
                // at -180.
                float t = side == RIGHT ? Math.max(-limit * 1.5f, Math.min(0, dx / 2)) : Math.min(limit * 1.5f, Math.max(0, dx / 2));
                recyclerView.setTranslationX(t);
                // Tells the header whether the pull has reached its full width.
                if (header instanceof NiceRefreshHeader) ((NiceRefreshHeader) header).onPull(Math.abs(t) >= limit);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean ready = Math.abs(recyclerView.getTranslationX()) >= limit;
                long held = System.currentTimeMillis() - pullStart;
                // With no callback, a full pull just springs back. With a callback, the list stays
                // out until onRefreshComplete is called.
                if (ready && callback != null) {
                    if (side == RIGHT) callback.onRightRefreshing(held);
                    else callback.onLeftRefreshing(held);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
