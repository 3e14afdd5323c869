/*
 * Caches each item's height by adapter position after every layout. To report the vertical scroll
 * offset in pixels, it sums the cached heights of all items above the first visible one.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 记下各项高度，使 computeVerticalScrollOffset 给出准确的像素滚动距离（各项高度不同时也准）
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children attached at that moment are recorded, so an item's height is known
            // only after it has been laid out once. A later layout overwrites its entry.
            if (child != null) heights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        View first = getChildAt(0);
        int position = getPosition(first);
        // The first child's y is zero or negative when it is partly scrolled off the top, so
        // negating it adds the hidden part.
        int offset = -(int) first.getY();
        for (int i = 0; i < position; i++) {
            Integer h = heights.get(i);
            // Example: cached heights 100, 150 and 120 for positions 0 to 2, with the first
            // visible item at position 3 and y = -40, give 100 + 150 + 120 + 40 = 410. Positions
            // never laid out add 0.
            offset += h == null ? 0 : h;
        }
        return offset;
    }
}
