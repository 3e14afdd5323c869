/*
 * TextView drawn as a capsule. Each draw clips everything to a rectangle whose corner radius is
 * half the height, then strokes the same outline on top when a stroke color is set.
 */
package com.yb.ballworld.baselib.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端为半圆的文字（胶囊形）：内容按高度一半的圆角裁剪，可加一圈描边
 */
public class RoundTextView extends AppCompatTextView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeColor;

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Half the height makes both ends semicircles; a 40px-tall view gets radius 20.
        float r = getHeight() / 2f;
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // Save and restore limit the clip to the text drawing, so the stroke after it is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (strokeColor != 0) {
            float half = strokePaint.getStrokeWidth() / 2f;
            // Inset by half the stroke width so the whole line falls inside the view. With density
            // 2 the stroke is 2px, the rect shrinks 1px per side and the radius drops from 20 to
            // 19.
            rect.inset(half, half);
            canvas.drawRoundRect(rect, r - half, r - half, strokePaint);
        }
    }

    /**
     * Outline of the capsule in this color (1dp wide); 0 draws none.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setStyle(Paint.Style.STROKE);
        // The width is fixed from density at call time.
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(color);
        invalidate();
    }
}
