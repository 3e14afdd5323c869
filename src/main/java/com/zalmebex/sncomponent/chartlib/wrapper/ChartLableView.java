/*
 * Builds a single legend entry: a small coloured square followed by a grey text label, laid out in
 * a horizontal row and centred vertically. Both child views are created once during construction,
 * and setData fills them in; the pie chart's legend creates one of these views for each entry.
 */
package com.zalmebex.sncomponent.chartlib.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * @Description: 图例
 */
public class ChartLableView extends LinearLayout {

    private View leftView;
    private TextView rightView;

    public ChartLableView(Context context) {
        super(context);
        init();
    }

    public ChartLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clears any existing children first so that the row holds only the swatch and the label. The
     * swatch is a fixed 9dp square, and the wrap-content label sits 4dp to its right.
     */
    private void init() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        leftView = new View(getContext());
        LayoutParams params = new LayoutParams(ChartUtils.dp2px(getContext(), 9), ChartUtils.dp2px(getContext(), 9));
        leftView.setLayoutParams(params);
        addView(leftView);

        rightView = new TextView(getContext());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ChartUtils.dp2px(getContext(), 4);
        rightView.setLayoutParams(params);
        rightView.setTextColor(Color.parseColor("#666666"));
        // TextView.setTextSize(float) reads 12 as scaled pixels, so the label follows the user's
        // font-size setting.
        rightView.setTextSize(12);
        addView(rightView);
    }

    /**
     * The colour fills the whole swatch background, and the label text replaces whatever the text
     * view showed before.
     */
    public void setData(int color, String lable) {
        if (leftView != null) {
            leftView.setBackgroundColor(color);
        }
        if (rightView != null) {
            rightView.setText(lable);
        }
    }

}
