/*
 * Reserves divider space in getItemOffsets and paints it in onDraw, which calls getItemOffsets
 * again for each visible child so that the space and the paint always match. A gap sits above its
 * row as a top offset, apart from the optional gap below the last row. Rows before index skip get
 * no offset at all, and the row at index skip is treated as the first row.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured gaps between the rows of a vertical list, inset by marginLeft/marginRight; the first
 * skip rows get none. By default there is no gap above the first row or below the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, marginLeft, marginRight, skip;
    private boolean drawFirst, drawLast, drawLastItem;

    public DividerItemDecoration(int color, int height, int marginLeft, int marginRight, int skip) {
        paint.setColor(color);
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.skip = skip;
    }

    /** Also a gap above the first row. */
    public DividerItemDecoration setDrawFirstDivider(boolean draw) {
        drawFirst = draw;
        return this;
    }

    /** Also a gap below the last row. */
    public DividerItemDecoration setDrawLatDivider(boolean draw) {
        drawLast = draw;
        return this;
    }

    /** Whether the last row (often a load-more footer) is separated from the one before it. */
    public DividerItemDecoration setDrawLastItem(boolean draw) {
        drawLastItem = draw;
        return this;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Rows before skip and views without an adapter position get no gap.
        if (pos < skip || pos == RecyclerView.NO_POSITION) return;
        // Example with skip 0, five rows and the defaults: row 0 gets no top gap, rows 1 to 3 get
        // one, and row 4 gets one only when drawLastItem is set.
        if (pos == skip ? drawFirst : (pos < count - 1 || drawLastItem)) out.top = height;
        if (pos == count - 1 && drawLast) out.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width minus its padding and the two margins; the rest of the gap
        // shows the list's own background.
        int left = parent.getPaddingLeft() + marginLeft, right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        Rect r = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            r.setEmpty();
            getItemOffsets(r, child, parent, state);
            // The top gap is painted in the band just above the child, from its top minus the
            // offset down to its top.
            if (r.top > 0) c.drawRect(left, child.getTop() - r.top, right, child.getTop(), paint);
            if (r.bottom > 0) c.drawRect(left, child.getBottom(), right, child.getBottom() + r.bottom, paint);
        }
    }
}
