/*
 * Adapter callback that moves the item at fromPosition to toPosition during a drag.
 */
package com.yb.ballworld.baselib.widget.drag;

/**
 * 适配器实现：拖动时把 fromPosition 的项移到 toPosition
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
