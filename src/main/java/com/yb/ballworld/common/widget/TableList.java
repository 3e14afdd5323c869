/*
 * Vertical LinearLayout that shows an adapter's head view, then one view per row (or the empty
 * view when there are no rows). It adds each view directly, with no scrolling and no recycling. A
 * DataSetObserver registered on the adapter rebuilds everything on every change, so each row's
 * view is created again each time. Row taps go to one listener unless the row already has its own
 * click listener.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A non-scrolling table inside a scrolling page: the head row, then every row of its
 * {@link BaseTableAdapter} (or the empty view), rebuilt whenever the adapter's data changes.
 */
public class TableList extends LinearLayout {
    private BaseTableAdapter adapter;
    private OnItemClickListener listener;
    /**
     * Registered only with the current adapter and unregistered when it is replaced, so an old
     * adapter's changes never rebuild this table.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, long id);
    }

    public TableList(Context context) {
        this(context, null);
    }

    public TableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public BaseTableAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        // All views are dropped and recreated from null convertViews. The cost grows with the row
        // count on every data change.
        removeAllViews();
        if (adapter == null) return;
        if (adapter.hasHeadView()) {
            View head = adapter.getHeadView(null, this);
            if (head != null) addView(head);
        }
        int count = adapter.getCount();
        // The head stays above the empty view, so column titles still show with no data.
        if (count == 0) {
            View empty = adapter.getEmptyView(null, this);
            if (empty != null) addView(empty);
            return;
        }
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, this);
            // A null row is skipped without stopping the loop. Positions passed to the listener
            // keep the adapter's numbering.
            if (row == null) continue;
            final int position = i;
            if (!row.hasOnClickListeners()) row.setOnClickListener(v -> { // rows may take their own taps (mission rows)
                if (listener != null) listener.onItemClick(this, v, position, adapter.getItemId(position));
            });
            addView(row);
        }
    }
}
