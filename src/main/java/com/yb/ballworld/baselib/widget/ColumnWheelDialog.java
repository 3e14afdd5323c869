/*
 * Single-column picker. The constructor adds one NumberPicker through the WheelDialog base,
 * setItems fills it with each item's show text, and selected() maps the picker's index back to the
 * item for the base class.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.yb.ballworld.baselib.widget.wheel.WheelDialog;

import jsc.kit.wheel.base.IWheel;

/**
 * 单列滚轮选择框，各项显示 IWheel.getShowText()
 */
public class ColumnWheelDialog<T extends IWheel> extends WheelDialog<T> {

    public interface OnClickCallBack<T> extends WheelDialog.Callback<T> {
    }

    private final NumberPicker picker;
    private T[] items;

    public ColumnWheelDialog(Context context) {
        super(context);
        picker = addWheel();
    }

    public void setItems(T[] items) {
        this.items = items;
        int n = items == null ? 0 : items.length;
        // The picker always gets at least one entry. An empty or null list shows one blank row,
        // and selected() then returns null.
        String[] texts = new String[Math.max(1, n)];
        for (int i = 0; i < n; i++) texts[i] = items[i].getShowText();
        if (n == 0) texts[0] = "";
        // Displayed values are cleared before the range changes, because NumberPicker rejects a
        // displayed array shorter than its range. Going from 5 items to 8 with the old array still
        // set would fail.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }

    @Override
    protected T selected() {
        // Indexing items with getValue() relies on setItems having reset the range to 0 to
        // items.length - 1.
        return items == null || items.length == 0 ? null : items[picker.getValue()];
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T> callback) {
        super.setCancelButton(text, callback);
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T> callback) {
        super.setOKButton(text, callback);
    }
}
