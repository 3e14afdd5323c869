/*
 * TextView that paints a filled circle centred in its bounds before drawing its text, so the text
 * sits on top of the circle. Colour, fixed radius and the fit-to-size switch are set independently
 * and each one invalidates. onDraw chooses the radius at draw time.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 画在文字下方的实心圆：颜色由 setCircleBackGroundColor 给出，半径为 setRadius 的值，
 * 或（setWidthRadius(true) 时）宽高较小者的一半
 */
public class CircleTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean widthRadius;

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param color 如 "#ff5d5d"；无法解析时不画圆
     */
    public void setCircleBackGroundColor(String color) {
        try {
            paint.setColor(Color.parseColor(color));
        } catch (Exception e) {
            // Any parse failure, including a malformed string, leaves a transparent paint. The
            // circle is then invisible, and the call does not throw.
            paint.setColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setWidthRadius(boolean widthRadius) {
        this.widthRadius = widthRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With widthRadius the view's size decides: an 80x60 view gives a radius of 30. Otherwise
        // the value from setRadius is used, which is 0 until it is set.
        float r = widthRadius ? Math.min(getWidth(), getHeight()) / 2f : radius;
        // A radius of 0 or less draws no circle.
        if (r > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        super.onDraw(canvas);
    }
}
