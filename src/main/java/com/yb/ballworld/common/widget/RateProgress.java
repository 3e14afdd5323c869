/*
 * Draws a rounded track in the rest colour, then overlays the rate's share of the width from the
 * left in the rate colour.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar split in two: the rate (0 to 100) in the first colour from the left, the rest in
 * the second.
 */
public class RateProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int rateColor = 0xFFFAC865;
    private int restColor = 0xFFF6F7F9;
    private float rate;

    public RateProgress(Context context) {
        this(context, null);
    }

    public RateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int rateColor, int restColor) {
        this.rateColor = rateColor;
        this.restColor = restColor;
        invalidate();
    }

    public void setRatePress(float rate) {
        // NaN becomes 0 and other values are clamped to 0 to 100.
        this.rate = Float.isNaN(rate) ? 0 : Math.max(0, Math.min(100, rate));
        invalidate();
    }

    public void setRatePress(Float rate) {
        // A null boxed rate counts as 0.
        setRatePress(rate == null ? 0f : rate.floatValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(restColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // With width 200 and rate 30, the rate part ends at 60.
        rect.right = getWidth() * rate / 100f;
        paint.setColor(rateColor);
        // Skipped at rate 0, leaving only the track.
        if (rect.right > 0) canvas.drawRoundRect(rect, r, r, paint);
    }
}
