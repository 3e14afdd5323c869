/*
 * Sets per-item offsets for a grid. Columns are separated by midWidth, rows by midHeight, and the
 * outer edges get fixed margins. The setters only store values, and getItemOffsets reads them on
 * the next layout pass.
 */
package com.yb.ballworld.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列间 midWidth、行间 midHeight，外圈左右 startEndMargin、上 topBottomMargin、
 * 下 bottomMargin（默认同 topBottomMargin）
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int midWidth;
    private int midHeight;
    private int startEndMargin;
    private int topBottomMargin;
    /**
     * -1 means unset, so the last row falls back to topBottomMargin; any value of 0 or above is
     * used as is.
     */
    private int bottomMargin = -1;

    public GridItemCustomDecoration(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setMidWidth(int midWidth) {
        this.midWidth = midWidth;
    }

    public void setMidHeight(int midHeight) {
        this.midHeight = midHeight;
    }

    public void setStartEndMargin(int startEndMargin) {
        this.startEndMargin = startEndMargin;
    }

    public void setTopBottomMargin(int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offsets and keep the
        // rect unchanged.
        if (position < 0) return;
        int count = state.getItemCount();
        int column = position % spanCount;
        int rows = (count + spanCount - 1) / spanCount;
        // Row and column treat every item as one span, so each position maps straight onto the
        // grid.
        int row = position / spanCount;
        // 每项分到的左右宽度相等：总宽 = 2 * 外边 + (列数 - 1) * 列间
        int each = (2 * startEndMargin + (spanCount - 1) * midWidth) / spanCount;
        outRect.left = startEndMargin + column * (midWidth - each);
        // Example: 3 columns, margin 16 and gap 8 give each = 16. Left/right come out as 16/0, 8/8
        // and 0/16, so each inner gap adds up to 8 and both outer edges get 16.
        outRect.right = each - outRect.left;
        outRect.top = row == 0 ? topBottomMargin : midHeight;
        outRect.bottom = row == rows - 1 ? (bottomMargin >= 0 ? bottomMargin : topBottomMargin) : 0;
    }
}
