/*
 * Callbacks that pass the holder and position when an item is long-pressed or pressed.
 */
package com.yb.ballworld.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表项被长按或按下（可开始拖动）时的回调
 */
public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder viewHolder, int position);

    void onPress(BaseViewHolder viewHolder, int position);
}
