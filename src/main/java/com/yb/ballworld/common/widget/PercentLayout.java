/*
 * Shows two PercentView bars side by side, with widths in proportion to two weights. init adds
 * both children with equal weight and zero width. setChildWeight later updates each child's
 * weight, edge style and color from the two values, and the layout pass that follows resizes them.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLayout extends LinearLayout {
    private static int color_gray = Color.parseColor("#e0e0e0");
    private static int color_blue = Color.parseColor("#2684e5");
    private static int color_red = Color.parseColor("#f3f3f3");
    PercentView leftView;
    PercentView rightView;

    public PercentLayout(Context context) {
        super(context);
        init();
    }

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //动态添加两个view到当前布局中
        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());
        // A width of 0 with weight 1 makes the two children split the width by weight alone, so
        // they start as equal halves.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.weight = 1;
        leftParams.width = 0;
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.weight = 1;
        rightParams.width = 0;
        this.addView(leftView, leftParams);
        this.addView(rightView, rightParams);
    }

    public void setChildWeight(final float weightLeft, final float weightRight) {

        int leftStyle;
        int rightStyle;
        int leftColor;
        int rightColor;

        // The larger left side is blue and the right is gray; e.g. weights 3 and 1 give the left
        // 3/4 of the width. If the other side is zero, both use STYLE_CENTER, so the only visible
        // bar is a plain rectangle with no slanted edge.
        if (weightLeft > weightRight) {
            leftStyle = PercentView.STYLE_LEFT;
            rightStyle = PercentView.STYLE_RIGHT;
            if (weightRight == 0) {
                leftStyle = PercentView.STYLE_CENTER;
                rightStyle = PercentView.STYLE_CENTER;
            }
            leftColor = color_blue;
            rightColor = color_gray;
        } else if (weightLeft < weightRight) {
            leftStyle = PercentView.STYLE_LEFT;
            rightStyle = PercentView.STYLE_RIGHT;
            if (weightLeft == 0) {
                leftStyle = PercentView.STYLE_CENTER;
                rightStyle = PercentView.STYLE_CENTER;
            }
            // When the right weight is larger, the left is gray and the right takes color_red.
            leftColor = color_gray;
            rightColor = color_red;
        } else {
            // Equal weights, both zero included, keep the slanted edges and color both sides gray.
            leftStyle = PercentView.STYLE_LEFT;
            rightStyle = PercentView.STYLE_RIGHT;
            leftColor = color_gray;
            rightColor = color_gray;
        }


        if (leftView != null) {
            // The cast holds because init added the child with LinearLayout.LayoutParams;
            // setLayoutParams then requests a new layout with the changed weight.
            LayoutParams params = (LayoutParams) leftView.getLayoutParams();
            params.weight = weightLeft;
            leftView.setLayoutParams(params);
            leftView.setParams(leftStyle, leftColor);
        }

        if (rightView != null) {
            LayoutParams params = (LayoutParams) rightView.getLayoutParams();
            params.weight = weightRight;
            rightView.setLayoutParams(params);
            rightView.setParams(rightStyle, rightColor);
        }
    }


}
