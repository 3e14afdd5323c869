/*
 * Shows bank names in a vertical RecyclerView where a LinearSnapHelper stops scrolling with one
 * row in the middle, and that row becomes the selection. Selection comes from two paths, the
 * scroll going idle and a tap on a row, and both go through select, which recolors the rows and
 * calls the LoopListener. Padding set in onSizeChanged lets the first and last rows reach the
 * middle. setDataList replaces the rows and resets the selection to the first row without calling
 * the listener.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel-like list of banks: the row that snaps to the middle (or is tapped) is the selected one.
 */
public class BankListView extends RecyclerView {

    public interface LoopListener {
        void onItemSelect(int index);
    }

    private final List<String> data = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Row height of 40dp in pixels, for example 120 at density 3; the centering padding is also
     * computed from it.
     */
    private final int itemHeight;
    private LoopListener loopListener;
    /**
     * Adapter position of the highlighted row; it starts at 0.
     */
    private int selected;

    public BankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context));
        // Because the padding is not clipped, rows are still drawn in the padding above and below
        // the middle slot.
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
                return new ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(data.get(position));
                // Only the selected row gets the dark text color; all other rows use the grey one.
                tv.setTextColor(position == selected ? 0xff333333 : 0xffaaaaaa);
                tv.setOnClickListener(v -> {
                    select(position);
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers one row. A 200px view with 40px rows gets 80px of padding at the top and bottom,
        // so the first row sits between 80 and 120. A view shorter than one row gets no padding.
        int pad = Math.max(0, (h - itemHeight) / 2);
        setPadding(0, pad, 0, pad);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // The snap view is the child nearest the middle, so the row left in the center becomes
            // the selection.
            View v = snapHelper.findSnapView(getLayoutManager());
            if (v != null) select(getChildAdapterPosition(v));
        }
    }

    private void select(int position) {
        // Skips a lost position and a repeat of the current selection, so the idle scroll after a
        // tap does not notify the listener twice.
        if (position == NO_POSITION || position == selected) return;
        selected = position;
        // Rebinds every row so that both the old selection and the new one are recolored.
        getAdapter().notifyDataSetChanged();
        if (loopListener != null) loopListener.onItemSelect(position);
    }

    public void setDataList(List<String> list) {
        data.clear();
        data.addAll(list);
        // Set directly instead of through select, so the listener is not called for the new list.
        selected = 0;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }
}
