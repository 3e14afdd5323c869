/*
 * Adds a default no-op cancel hook on top of the adapter's item-click interface, so implementers
 * need only handle the choice.
 */
package com.yb.ballworld.common.widget;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

/**
 * Choice of a list dialog (onItemClick(T data, int position)); also the row tap hook of
 * BaseMultiItemQuickAdapter.setCustomDialogInterface.
 */
public interface DialogInterface<T> extends BaseMultiItemQuickAdapter.CustomDialogInterface<T> {

    default void onCancel() {
    }
}
