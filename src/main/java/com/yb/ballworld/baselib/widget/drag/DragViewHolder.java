/*
 * Changes a drag-list row's background when a drag starts and ends: onItemSelected gives the row
 * the drag drawable, and onItemFinish paints the row with a flat colour.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

public class DragViewHolder extends BaseViewHolder implements OnDragVHListener {
    /**
     * Static, so one colour is shared by every holder; onItemFinish uses it as the row background.
     */
    private static int color_normal;

    public DragViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {
        if (itemView != null) {
            itemView.setBackgroundResource(R.drawable.bg_match_lib_drag_2);
        }
    }

    @Override
    public void onItemFinish() {
        if (itemView != null) {
            itemView.setBackgroundColor(color_normal);
        }
    }
}
