/*
 * Draws a faint full ring, then a white arc that sweeps clockwise from the top for the progress,
 * then the percent text centred inside. setProgress clamps the value and triggers a redraw.
 */
package com.yb.ballworld.common.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the download progress (0 to 100) and shows the percent.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp, e.g. 8px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws as 100 and -5 draws as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Subtracting the stroke keeps the half of the stroke that lies outside the path inside
        // the view. A 100x80 view with an 8px stroke gives size 72 and the oval (14,4,86,76).
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Uses 3.6 degrees per percent, starting at -90, the top: 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        String text = progress + "%";
        // Moving the baseline down by a third of the text size centres the digits roughly on the
        // vertical middle.
        canvas.drawText(text, getWidth() / 2f - paint.measureText(text) / 2, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
