/*
 * A radio button that shows optional left, top and right drawables at sizes set in XML rather than
 * at their own intrinsic sizes. init reads the drawables and their widths and heights from the
 * TextDrawable styleable. onMeasure stamps those sizes onto each drawable as bounds, and onDraw
 * attaches the drawables with setCompoundDrawables, which draws each one at the bounds it already
 * carries. The setters swap one drawable and request a redraw, and that side's stored width and
 * height give its size.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.user.R;

public class RadioButtonDrawable extends RadioButton {
    private Context mContext;

    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    /**
     * Per-side sizes in pixels, each starting at 20dp converted through DisplayUtil; init
     * overwrites a pair only when that side's drawable is declared.
     */
    private int leftHeight = DisplayUtil.dip2px(20);
    private int leftWidth = DisplayUtil.dip2px(20);
    private int rightHeight = DisplayUtil.dip2px(20);
    private int rightWidth = DisplayUtil.dip2px(20);
    private int topHeight = DisplayUtil.dip2px(20);
    private int topWidth = DisplayUtil.dip2px(20);

    /**
     * This constructor skips init, so no drawables or sizes come from XML; all sizes stay at 20dp.
     */
    public RadioButtonDrawable(Context context) {
        super(context);
        mContext = context;
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        drawableLeft = typedArray.getDrawable(R.styleable.TextDrawable_leftDrawable);
        drawableRight = typedArray.getDrawable(R.styleable.TextDrawable_rightDrawable);
        drawableTop = typedArray.getDrawable(R.styleable.TextDrawable_topDrawable);
        // Sizes are read only when the matching drawable is declared, defaulting to 20dp each way.
        // For an undeclared side they keep the 20dp default, which a drawable set later through a
        // setter uses.
        if (drawableLeft != null) {
            // getDimensionPixelOffset turns the XML dimension into whole pixels by truncation and
            // falls back to 20dp when the attribute is absent.
            leftWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, DisplayUtil.dip2px(20));
            leftHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, DisplayUtil.dip2px(20));
        }
        if (drawableRight != null) {
            rightWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, DisplayUtil.dip2px(20));
            rightHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, DisplayUtil.dip2px(20));
        }
        if (drawableTop != null) {
            topWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, DisplayUtil.dip2px(20));
            topHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, DisplayUtil.dip2px(20));
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds start at 0,0, so the stored width and height alone set each drawable's size, and
        // TextView's compound-drawable layout places it beside the text.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, leftWidth, leftHeight);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, rightWidth, rightHeight);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, topWidth, topHeight);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The argument order is left, top, right, bottom, and the bottom slot is always passed
        // null.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);
    }

    public void setDrawableLeft(Drawable drawable) {
        drawableLeft = drawable;
        invalidate();
    }

    /**
     * Resolves the resource through the context kept by the constructor; the new drawable gets the
     * left-side width and height when the next measure sets its bounds.
     */
    public void setDrawableLeft(int drawableResourcesId) {
        drawableLeft = mContext.getResources().getDrawable(drawableResourcesId);
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        drawableRight = drawable;
        invalidate();
    }

    public void setDrawableRight(int drawableResourcesId) {
        drawableRight = mContext.getResources().getDrawable(drawableResourcesId);
        invalidate();
    }

    /**
     * Sets the top drawable, the same slot that setDrawableTop fills from a resource id.
     */
    public void setDrawable(Drawable drawable) {
        drawableTop = drawable;
        invalidate();
    }

    public void setDrawableTop(int drawableResourcesId) {
        drawableTop = mContext.getResources().getDrawable(drawableResourcesId);
        invalidate();
    }
}
