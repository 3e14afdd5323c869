/*
 * Splits spacing equally across columns using fixed constructor values: horizontalSpace between
 * columns, verticalSpace between rows, and edgeSpace on all four outer sides.
 */
package com.yb.ballworld.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 等分网格间距：列间 horizontalSpace、行间 verticalSpace，四周留 edgeSpace
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edgeSpace;

    public GridItemSpaceDecoration(int spanCount, int horizontalSpace, int verticalSpace, int edgeSpace) {
        // A span count below 1 becomes 1, so the modulo and division in getItemOffsets never
        // divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        int rows = (state.getItemCount() + spanCount - 1) / spanCount;
        int row = position / spanCount;
        int each = (2 * edgeSpace + (spanCount - 1) * horizontalSpace) / spanCount;
        outRect.left = edgeSpace + column * (horizontalSpace - each);
        outRect.right = each - outRect.left;
        outRect.top = row == 0 ? edgeSpace : verticalSpace;
        // Only the last row gets edgeSpace below. That row comes from the state's item count
        // rounded up to whole rows; e.g. 7 items in 3 columns give 3 rows, so positions 6 and
        // later.
        outRect.bottom = row == rows - 1 ? edgeSpace : 0;
    }
}
