/*
 * ImageView that keeps the width from normal measuring and replaces the height with width times
 * ratio.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽高比定高的图片（默认正方形）
 */
public class RatioImageView extends AppCompatImageView {

    private float ratio = 1f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param ratio 高 / 宽
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // The height from the measure spec is ignored. For example, width 300 with ratio 0.75
        // gives 225, and the default ratio of 1 makes the view square.
        setMeasuredDimension(w, (int) (w * ratio));
    }
}
