/*
 * Callback pair: confirm carries a typed result, and cancel carries none.
 */
package com.yb.ballworld.common.widget.dialog;

public interface DialogListener<T> {
    void confirm(T t);
    void cancel();
}
