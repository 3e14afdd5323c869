/*
 * Clips its own drawing to a circle or to a rounded rectangle. The shape kind and corner radius
 * come from XML attributes, onMeasure rebuilds the clip path for the measured size, and onDraw
 * applies that path to the canvas before the layout draws.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

public class OvalLinearLayout extends LinearLayout {
    /**
     * Any type value other than TYPE_ROUND takes the circle branch in onMeasure.
     */
    private int mType = TYPE_CIRCLE;
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private float mRadius;
    private Path path;
    private RectF mRectF;

    public OvalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
        path = new Path();
        mRectF = new RectF();
    }

    public OvalLinearLayout(Context context) {
        this(context, null);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OvalLinearLayout, defStyleAttr, 0);
            // The radius defaults to 4dp; if reading the attributes throws, the exception is
            // printed and the fields keep the values they already had.
            mRadius = ta.getDimensionPixelSize(R.styleable.OvalLinearLayout_ollBorderRadius, DensityUtil.dp2px(4));
            mType = ta.getInteger(R.styleable.OvalLinearLayout_ollType, mType);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        path.reset();
        if (mType == TYPE_ROUND) {
            mRectF.set(0, 0, width, height);
            // The path is reset before each measure pass, so it holds only the shape for the
            // current size.
            path.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
        } else {
            // The circle is centered in the view, with a radius of half the shorter side; e.g.
            // 200x100 gives a circle of radius 50 at (100, 50).
            path.addCircle(width * 1f / 2, height * 1f / 2, Math.min(width, height) * 1f / 2, Path.Direction.CCW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // If clipPath throws, the error is printed and drawing goes on without the clip.
            canvas.clipPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }
}
