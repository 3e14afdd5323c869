package com.yb.ballworld.common.widget;

/**
 * Choice of a list dialog.
 */
public interface DialogInterface<T> {

    void onItemClick(T data, int position);

    default void onCancel() {
    }
}
