/*
 * A callback with the position and the item for each of up to three wheels, in wheel order.
 */
package com.yb.ballworld.common.widget.picker.listener;

/**
 * Selection of an OptionPickerView (up to three linked wheels; unused wheels give -1 and null).
 */
public interface OnOptionSelectedListener<T> {
    void onOptionsSelected(int opt1, T opt1Data, int opt2, T opt2Data, int opt3, T opt3Data);
}
