/*
 * Base bottom-sheet dialog: a bar with cancel, title and OK texts above a horizontal row of
 * wheels, which subclasses fill through addWheel and read through selected. The window sits at the
 * bottom at full width. Both buttons pass the selected value at click time to their Callback. Show
 * count, text size and item spacing only set the wheels' height, which is reapplied to every wheel
 * whenever one of them changes.
 */
package com.yb.ballworld.baselib.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 底部滚轮选择框的框架：标题栏（左取消、中标题、右确定）加一排滚轮。
 * 按钮回调返回 true 时保持打开，否则关闭
 */
public abstract class WheelDialog<R> extends Dialog {

    /**
     * Return true to keep the dialog open after handling the click; false dismisses it.
     */
    public interface Callback<R> {
        boolean callBack(View view, R value);
    }

    /**
     * Each wheel is added with weight 1, so the wheels share the width equally.
     */
    protected final LinearLayout wheels;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    /**
     * In px and used here only to size the wheels; 0 means unset, and applyWheelHeight then falls
     * back to 16sp.
     */
    protected float textSize;
    protected int itemVerticalSpace;
    private int showCount = 5;

    public WheelDialog(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * dp);
        bar.setPadding(pad, 0, pad, 0);
        cancelView = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        okView = new TextView(context);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 当前选中的值
     */
    protected abstract R selected();

    /**
     * Puts the text in the bar instead of the Dialog window title.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        applyWheelHeight();
    }

    public void setItemVerticalSpace(int space) {
        this.itemVerticalSpace = space;
        applyWheelHeight();
    }

    /**
     * @param textSize px
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyWheelHeight();
    }

    /**
     * 整个框的高度（px）
     */
    public void setHeight(int height) {
        // Sets only the window height; the wheels keep their own height.
        if (getWindow() != null) getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    private void applyWheelHeight() {
        // With nothing set, wheels stay wrap_content. Subclass constructors add wheels before any
        // setter runs, so at that point the call returns here.
        if (textSize <= 0 && itemVerticalSpace <= 0) return;
        // Height is one line times showCount. With textSize 0, scaledDensity 2 and spacing 8, a
        // line is 40px and 5 rows give 200px.
        float line = (textSize > 0 ? textSize : 16 * getContext().getResources().getDisplayMetrics().scaledDensity) + itemVerticalSpace;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            wheels.getChildAt(i).getLayoutParams().height = (int) (line * showCount);
            wheels.getChildAt(i).requestLayout();
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(getContext());
        // Stops the picker's edit field from taking focus, so the keyboard stays hidden.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        applyWheelHeight();
        return picker;
    }

    private void setButton(TextView view, CharSequence text, Callback<R> callback) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setOnClickListener(v -> {
            // A null callback or a false result dismisses the dialog; selected is read only at
            // click time.
            if (callback == null || !callback.callBack(v, selected())) dismiss();
        });
    }

    public void setCancelButton(CharSequence text, Callback<R> callback) {
        setButton(cancelView, text, callback);
    }

    public void setOKButton(CharSequence text, Callback<R> callback) {
        setButton(okView, text, callback);
    }
}
