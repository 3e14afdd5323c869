/*
 * Base adapter for TabSelector. It holds the item list and leaves view creation (getView) and the
 * selected look to subclasses. TabSelector calls setSelected when the selection moves and
 * setReselected when the current item is chosen again.
 */
package com.yb.ballworld.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a {@link TabSelector}: getView builds an item, setSelected shows its state.
 */
public abstract class TabAdapter<T> extends BaseAdapter {
    /**
     * setData copies the elements into this list, so later changes to the caller's list do not
     * show here.
     */
    private final List<T> data = new ArrayList<>();

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself. Changing it directly skips notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, so listeners can get a null
        // model.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    /**
     * Called with selected false for every item when the adapter is set, and with true or false as
     * the selection moves.
     */
    public abstract void setSelected(View view, boolean selected, int position);

    /**
     * Called when the selected item is selected again.
     */
    public void setReselected(View view, boolean selected, int position) {
    }
}
