/*
 * Handles one gesture at a time. onInterceptTouchEvent records the down point and the row under
 * it, and takes the gesture once the finger moves left past the touch slop by more than it moves
 * vertically. onTouchEvent then translates that row and, on release, snaps it open or shut. The
 * menu is not a view: onDraw runs before the children are drawn and paints button rectangles and
 * text into the gap the row leaves.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView whose rows open a right-side menu when swiped left (menus from the
 * SwipeMenuCreator). A tap on a menu button goes to the OnItemMenuClickListener and closes the
 * menu; any other touch closes an open menu first.
 */
public class SwipeRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private SwipeMenuCreator creator;
    private OnItemMenuClickListener menuClickListener;
    private boolean enabled = true;
    private View swiping;
    /**
     * The row left translated open and its menu; openMenu is also set during a drag, and both are
     * null when nothing is open.
     */
    private View open;
    private SwipeMenu openMenu;
    private float downX;
    private float downY;
    /**
     * True from an intercepted left swipe until up or cancel; it decides whether onDraw follows
     * the dragged row or the open one.
     */
    private boolean dragging;

    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
    }

    /**
     * The menu button that was tapped.
     */
    public class SwipeMenuBridge {
        private final int position;

        SwipeMenuBridge(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void closeMenu() {
            closeOpenMenu();
        }
    }

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) closeOpenMenu();
    }

    private SwipeMenu menuOf(View child) {
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        ViewHolder holder = getChildViewHolder(child);
        if (creator != null && holder != null) creator.onCreateMenu(left, right, holder.getItemViewType());
        // A fresh menu is built on every call from the row's view type; only the right menu is
        // returned.
        return right;
    }

    private void closeOpenMenu() {
        // Animates the row back but clears the fields at once, so onDraw stops painting the
        // buttons immediately.
        if (open != null) open.animate().translationX(0).setDuration(150).start();
        open = null;
        openMenu = null;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enabled || creator == null) return super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = false;
            swiping = findChildViewUnder(e.getX(), e.getY());
            if (open != null) {
                // A down on the open row within the menu's width from its right edge is kept for
                // onTouchEvent to test; any other down closes the menu and is consumed.
                if (swiping == open && e.getX() >= open.getRight() - openMenu.getWidth()) return true;
                closeOpenMenu();
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && swiping != null) {
            float dx = e.getX() - downX;
            // With a slop of 16, a move of dx -20 and dy 5 counts as a swipe, while dx -20 and dy
            // 30 is left to vertical scrolling.
            if (dx < -touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                openMenu = menuOf(swiping);
                // Rows whose view type has no right menu never start a drag.
                if (openMenu.getWidth() == 0) return super.onInterceptTouchEvent(e);
                dragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While a menu is open every event is consumed here, and only an up inside the button area
        // fires the listener.
        if (open != null && !dragging) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP && swiping == open && e.getX() >= open.getRight() - openMenu.getWidth()) {
                // The position is read before closing, because closeOpenMenu clears open.
                int position = getChildAdapterPosition(open);
                closeOpenMenu();
                if (menuClickListener != null && position != NO_POSITION) menuClickListener.onItemClick(new SwipeMenuBridge(position), position);
            }
            return true;
        }
        if (!dragging || swiping == null) return super.onTouchEvent(e);
        int width = openMenu.getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped to [-width, 0]; with a width of 160 and a finger 200 px left of the down
                // point, the translation is -160.
                swiping.setTranslationX(Math.max(-width, Math.min(0, e.getX() - downX)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps open past half the menu width: with a width of 160, -90 opens and -70
                // closes.
                if (swiping.getTranslationX() < -width / 2f) {
                    swiping.animate().translationX(-width).setDuration(150).withEndAction(this::invalidate).start();
                    open = swiping;
                } else {
                    swiping.animate().translationX(0).setDuration(150).start();
                    openMenu = null;
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        View row = dragging ? swiping : open;
        if (row == null || openMenu == null) return;
        float right = row.getRight();
        List<SwipeMenuItem> items = openMenu.getMenuItems();
        // Paints right to left from the row's right edge, so the last added item sits at the edge.
        for (int i = items.size() - 1; i >= 0; i--) {
            SwipeMenuItem item = items.get(i);
            float left = right - item.getWidth();
            paint.setColor(item.getBackgroundColor());
            c.drawRect(left, row.getTop(), right, row.getBottom(), paint);
            paint.setColor(item.getTextColor());
            // Shifting the baseline by half of descent plus ascent centres the text vertically in
            // the row.
            c.drawText(item.getText(), (left + right) / 2, (row.getTop() + row.getBottom()) / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            right = left;
        }
    }
}
