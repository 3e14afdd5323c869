/*
 * Draws a radar chart centred in the view, with axes spaced evenly clockwise from the top. Values
 * are clamped to 0 to 100 and scaled to the radius, then joined into a filled polygon over three
 * grey grid rings.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar chart: one axis per value (0 to 100), the first pointing up, with three grid rings and
 * the values' area filled.
 */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Double[] data = new Double[0];

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegionData(Double[] data) {
        // Kept by reference, not copied, so changing the array later shows at the next redraw.
        this.data = data == null ? new Double[0] : data;
        invalidate();
    }

    private float x(double angle, float r) {
        // Sine for x and minus cosine for y put angle 0 straight up and turn clockwise; with 4
        // axes, axis 1 is at a quarter turn, pointing right.
        return (float) (getWidth() / 2f + r * Math.sin(angle));
    }

    private float y(double angle, float r) {
        return (float) (getHeight() / 2f - r * Math.cos(angle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.length;
        // Fewer than three values cannot form an area, so nothing is drawn.
        if (n < 3) return;
        // Ninety percent of half the smaller side; a 200 by 100 view gives a radius of 45.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        double step = 2 * Math.PI / n;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        for (int ring = 1; ring <= 3; ring++) {
            path.reset();
            for (int i = 0; i < n; i++) {
                // Rings sit at one third, two thirds and the full radius.
                float rr = radius * ring / 3f;
                if (i == 0) path.moveTo(x(0, rr), y(0, rr));
                else path.lineTo(x(i * step, rr), y(i * step, rr));
            }
            path.close();
            canvas.drawPath(path, paint);
        }
        path.reset();
        for (int i = 0; i < n; i++) {
            // Null counts as 0, and values are clamped, so 150 draws at the full radius and -5 at
            // the centre.
            double v = data[i] == null ? 0 : Math.max(0, Math.min(100, data[i]));
            float rr = (float) (radius * v / 100);
            if (i == 0) path.moveTo(x(0, rr), y(0, rr));
            else path.lineTo(x(i * step, rr), y(i * step, rr));
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        // The fill colour is half transparent, so the grid rings show through.
        paint.setColor(0x66F6B32D);
        canvas.drawPath(path, paint);
    }
}
