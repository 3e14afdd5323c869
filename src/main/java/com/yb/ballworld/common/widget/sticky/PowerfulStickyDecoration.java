/*
 * Groups adapter positions by comparing each row's group name with the previous row's name. It
 * reserves groupHeight pixels above every group's first row and draws the listener's header views
 * over the list after the rows are drawn. getItemOffsets and onDrawOver both rely on
 * isFirstInGroup, so a change of group names needs a relayout. Header views are measured and laid
 * out at the list's inner width without being attached to it.
 */
package com.yb.ballworld.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;

/**
 * Draws a group header (the listener's view, groupHeight tall) above the first row of each group
 * and keeps the header of the topmost group stuck to the top of the list, pushed up by the next.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private int groupHeight = 80;
    private boolean cacheEnable = true;
    /**
     * Keyed by adapter position, not by group, so changed data needs clearCache or old headers are
     * drawn.
     */
    private final SparseArray<View> cache = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }

    /**
     * Drops the cached group views, e.g. after the list data changed.
     */
    public void clearCache() {
        cache.clear();
    }

    private String name(int position) {
        // Null means no group, both for negative positions and for any exception thrown by the
        // listener, such as an index past the data.
        if (position < 0) return null;
        try {
            return listener.getGroupName(position);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean isFirstInGroup(int position) {
        String n = name(position);
        // Example: names A, A, B give true, false, true for positions 0, 1, 2; an empty or null
        // name never starts a group.
        return !TextUtils.isEmpty(n) && (position == 0 || !n.equals(name(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) outRect.top = groupHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || TextUtils.isEmpty(name(position))) continue;
            boolean first = isFirstInGroup(position);
            // Below the top child only group starts get a header; the top child always gets one,
            // so its group's header stays stuck.
            if (i != 0 && !first) continue;
            // The header sits right above its row, or at the top edge once that row has scrolled
            // higher than groupHeight.
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0) {
                String n = name(position);
                // When the top row is the last of its group, the header follows that row's bottom
                // upward so the next header pushes it out; with groupHeight 80 and a bottom of 50
                // it is drawn at -30.
                if (!n.equals(name(position + 1)) && child.getBottom() < bottom) bottom = child.getBottom();
            }
            View header = groupView(position, right - left);
            if (header == null) continue;
            c.save();
            c.translate(left, bottom - groupHeight);
            header.draw(c);
            c.restore();
        }
    }

    private View groupView(int position, int width) {
        View v = cacheEnable ? cache.get(position) : null;
        if (v == null) {
            v = listener.getGroupView(position);
            if (v == null) return null;
            v.setLayoutParams(new ViewGroup.LayoutParams(width, groupHeight));
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, width, groupHeight);
            if (cacheEnable) cache.put(position, v);
        }
        return v;
    }
}
