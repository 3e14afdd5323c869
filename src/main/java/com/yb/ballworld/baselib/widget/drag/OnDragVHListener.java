/*
 * Holder callbacks for the start of a drag and for release after dropping.
 */
package com.yb.ballworld.baselib.widget.drag;

/**
 * 拖动中的列表项：被拿起与放下时的回调
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
