/*
 * Wraps one full-width WheelView, passes setting calls on to it and turns its selections into
 * OnOptionSelectedListener calls. Only the first option exists, so the listener always gets -1 and
 * null for the second and third. The listener hears a selection only when the user moves the
 * wheel. Setting data or a position in code never calls it.
 */
package com.yb.ballworld.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.common.widget.picker.listener.OnOptionSelectedListener;
import com.yb.ballworld.common.widget.picker.wheel.WheelView;

import java.util.List;

/**
 * An option picker of one wheel (the first option); its settings go to that wheel and its
 * selections to the OnOptionSelectedListener.
 */
public class OptionPickerView<T> extends FrameLayout {
    private final WheelView<T> wheel1;
    private OnOptionSelectedListener<T> listener;
    /**
     * When true, each setData also moves the wheel back to its first item. Otherwise the wheel
     * keeps its old index, clamped to the new data.
     */
    private boolean resetSelectedPosition;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel1 = new WheelView<>(context);
        addView(wheel1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheel1.setOnItemSelectedListener((wheelView, data, position) -> {
            if (listener != null) listener.onOptionsSelected(position, data, -1, null, -1, null);
        });
    }

    public WheelView<T> getOptionsWv1() {
        return wheel1;
    }

    public void setData(List<T> data) {
        wheel1.setData(data);
        if (resetSelectedPosition) wheel1.setSelectedItemPosition(0);
    }

    public T getOpt1SelectedData() {
        return wheel1.getSelectedItemData();
    }

    public void setOpt1SelectedPosition(int position) {
        wheel1.setSelectedItemPosition(position);
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setVisibleItems(int count) {
        wheel1.setVisibleItems(count);
    }

    public void setTextSize(float size, boolean isSp) {
        wheel1.setTextSize(size, isSp);
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        wheel1.setLineSpacing(spacing, isDp);
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        // The margin becomes equal left and right padding on the wheel, e.g. 10dp at density 3
        // gives 30 px. Top and bottom padding stay as they were.
        int px = (int) (isDp ? margin * getResources().getDisplayMetrics().density : margin);
        wheel1.setPadding(px, wheel1.getPaddingTop(), px, wheel1.getPaddingBottom());
    }

    public void setDividerHeight(float height) {
        // The height is taken as pixels.
        wheel1.setDividerHeight(height, false);
    }

    public void setDividerColorRes(int res) {
        // Takes a colour resource and resolves it to a colour here.
        wheel1.setDividerColor(ContextCompat.getColor(getContext(), res));
    }

    public void setShowDivider(boolean show) {
        wheel1.setShowDivider(show);
    }

    public void setNormalItemTextColorRes(int res) {
        wheel1.setNormalItemTextColorRes(res);
    }

    public void setSelectedItemTextColorRes(int res) {
        wheel1.setSelectedItemTextColorRes(res);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        wheel1.setAutoFitTextSize(autoFit);
    }
}
