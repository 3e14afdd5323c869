/*
 * Shows two opposing proportion bars side by side: a horizontal LinearLayout holds a left
 * PercentView, a fixed-width gap view and a right PercentView, the bars sharing the remaining
 * width equally. init reads colors, the slant offset and the gap width from XML attributes, builds
 * the children and passes style and colors to each bar. setPercent turns two amounts into
 * fractions of their sum and hands each to its bar, which redraws its colored block; setLeftColor
 * and setRightColor re-send colors to one bar.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.match.R;

/**
 * 左右比例条，由两个PercentView和中间的分隔View组成，LinearLayout实现
 */
public class PercentLayout extends LinearLayout {
    /**
     * Both bars are created in init and receive fractions in 0..1 from setPercent.
     */
    PercentView leftView;
    PercentView rightView;
    private int offset;//左右两边比例矩形偏移量
    private int bgColor;//背景颜色
    private int leftStartColor;//左比例右下角颜色
    private int leftEndColor;//左比例左上角颜色
    private int rightStartColor;//右比例左上角颜色
    private int rightEndColor;//右比例右下角颜色
    private float leftPercent;
    private float rightPercent;
    /**
     * Width in pixels of the plain View placed between the two bars.
     */
    private int separator;


    public PercentLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With no attrs, as when built in code, every field keeps its Java default: offset and
     * separator 0 and all colors 0, which is fully transparent.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout);
            // Fallback values apply only to attributes missing from the XML: offset 3 px and gap 1
            // px.
            offset = typedArray.getDimensionPixelSize(R.styleable.PercentLayout_offset, 3);
            separator = typedArray.getDimensionPixelSize(R.styleable.PercentLayout_separator, 1);
            bgColor = typedArray.getColor(R.styleable.PercentLayout_bgColor, 0xFFE7F0FC);
            leftStartColor = typedArray.getColor(R.styleable.PercentLayout_leftStartColor, 0xFF0000FF);
            leftEndColor = typedArray.getColor(R.styleable.PercentLayout_leftEndColor, 0xFF0000FF);
            rightStartColor = typedArray.getColor(R.styleable.PercentLayout_rightStartColor, Color.RED);
            rightEndColor = typedArray.getColor(R.styleable.PercentLayout_rightEndColor, Color.RED);
            typedArray.recycle();
        }
        // Clears children before adding the three views in the order left bar, gap, right bar.
        removeAllViews();

        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 on both bars splits the space left after the gap equally between
        // them.
        paramsLeft.weight = 1;
        paramsLeft.width = 0;
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsRight.weight = 1;
        paramsRight.width = 0;
        View view = new View(getContext());
        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsView.width = separator;
        addView(leftView, paramsLeft);
        addView(view, paramsView);
        addView(rightView, paramsRight);
        // Each bar gets the shared offset and background plus its own color pair; STYLE_LEFT
        // anchors its block at the bar's right edge and STYLE_RIGHT at the left edge, so both
        // blocks start at the gap.
        leftView.initParams(PercentView.STYLE_LEFT, offset, bgColor, leftStartColor, leftEndColor);
        rightView.initParams(PercentView.STYLE_RIGHT, offset, bgColor, rightStartColor, rightEndColor);
        // The gap View has no background of its own, so this same bgColor shows through it.
        setBackgroundColor(bgColor);
    }


    /**
     * Turns two raw amounts into shares of their sum: (3, 1) gives 0.75 and 0.25. A zero sum, such
     * as (0, 0), sets both shares to 0 instead of dividing by zero.
     */
    public void setPercent(float leftPercent, float rightPercent) {
        float total = leftPercent + rightPercent;
        if (total == 0) {
            this.leftPercent = 0;
            this.rightPercent = 0;
        } else {
            this.leftPercent = leftPercent / total;
            this.rightPercent = rightPercent / total;
        }
        if (leftView != null) {
            leftView.setPercent(this.leftPercent);
        }
        if (rightView != null) {
            rightView.setPercent(this.rightPercent);
        }
    }

    /**
     * Parses both strings with StringParser.toFloat and delegates to the float version, which
     * normalizes them.
     */
    public void setPercent(String leftPercent, String rightPercent) {
        setPercent(StringParser.toFloat(leftPercent), StringParser.toFloat(rightPercent));
    }

    /**
     * 颜色渐变方向由左上角到右下角
     * @param leftStartColor
     * @param leftEndColor
     */
    public void setLeftColor(int leftStartColor, int leftEndColor) {
        // The bar holds its own copy of the colors, so initParams must be called again; it also
        // invalidates the bar to redraw.
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;
        if (leftView != null) {
            leftView.initParams(PercentView.STYLE_LEFT, offset, bgColor, leftStartColor, leftEndColor);
        }
    }
    /**
     * Mirror of setLeftColor for the right bar; offset and bgColor stay as read in init.
     */
    public void setRightColor(int rightStartColor, int rightEndColor) {
        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
        if (rightView != null) {
            rightView.initParams(PercentView.STYLE_RIGHT, offset, bgColor, rightStartColor, rightEndColor);
        }
    }

}
