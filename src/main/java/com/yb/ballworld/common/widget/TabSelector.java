/*
 * Lays out one child view per adapter item, each with weight 1 along the orientation. It tracks
 * one selected index, which is -1 after every setAdapter. Taps and setSelectItem go through
 * select(), which updates the item views, and then choose between onItem and onSelectedItem by
 * comparing with the previous index. setSelectItemNoAction runs the same view update without
 * telling the listener.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of equally wide tabs built by a {@link TabAdapter}. A tap (or setSelectItem) selects an
 * item, updates the item views and tells the listener: onItem when the selection moves to the
 * item, onSelectedItem when the item already selected is selected again (e.g. to scroll the page
 * to the top and refresh).
 */
public class TabSelector<T> extends LinearLayout {
    private TabAdapter<T> adapter;
    /**
     * -1 means no selection. setAdapter resets it, so the first selection after that always
     * reaches onItem.
     */
    private int current = -1;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItem(T model, int index);

        default void onSelectedItem(T model, int index) {
        }
    }

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        this.adapter = adapter;
        removeAllViews();
        current = -1;
        if (adapter == null) return;
        boolean vertical = getOrientation() == VERTICAL;
        // Items are built once here. Later adapter data changes do not rebuild the row unless
        // setAdapter is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            // A zero main-axis size with weight 1 splits the row equally, for example four tabs
            // each a quarter of the width.
            LayoutParams lp = vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1) : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(item, lp);
            final int index = i;
            item.setOnClickListener(v -> setSelectItem(index));
            adapter.setSelected(item, false, i);
        }
    }

    public void setSelectItem(int index) {
        // Checked before select(), because select() overwrites current.
        boolean reselect = index == current;
        // An out-of-range index or a missing adapter changes nothing and calls no listener.
        if (!select(index) || listener == null) return;
        if (reselect) listener.onSelectedItem(adapter.getItem(index), index);
        else listener.onItem(adapter.getItem(index), index);
    }

    /**
     * Selects the item without telling the listener.
     */
    public void setSelectItemNoAction(int index) {
        select(index);
    }

    private boolean select(int index) {
        if (adapter == null || index < 0 || index >= getChildCount()) return false;
        if (index == current) {
            adapter.setReselected(getChildAt(index), true, index);
        } else {
            // Bounds-checked because current may refer to a child that no longer exists.
            if (current >= 0 && current < getChildCount()) adapter.setSelected(getChildAt(current), false, current);
            current = index;
            adapter.setSelected(getChildAt(index), true, index);
        }
        return true;
    }

    public int getCurrentSelected() {
        return current;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
