/*
 * Fills its area with one color, either as a full rectangle or as a shape with one slanted side,
 * so that two views placed side by side meet along a diagonal. setParams picks the shape and color
 * and redraws, and onDraw builds the path from the current size on every draw.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;

public class PercentView extends View {
    public static final int STYLE_CENTER = 0;
    public static final int STYLE_LEFT = 1;
    public static final int STYLE_RIGHT = 2;

    private Paint paint = new Paint();
    /**
     * Defaults to 0, STYLE_CENTER, and the color is red until setParams is called.
     */
    private int style;
    private int color = Color.RED;

    public PercentView(Context context) {
        super(context);
        init();
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);

        Path path;
        if (style == STYLE_LEFT) {
            path = getLeftPath();
        }else if (style == STYLE_RIGHT){
            path = getRightPath();
        }else {
            // Any style other than LEFT or RIGHT draws the full rectangle.
            path = getCenerPath();
        }

        if (path != null && canvas != null) {
            canvas.drawPath(path, paint);
        }

    }

    private Path getLeftPath(){
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();

        // Both gaps are truncated to whole pixels.
        int gap = (int) getResources().getDimension(R.dimen.dp_3);
        int gap0 = (int) getResources().getDimension(R.dimen.dp_0_5);

        path.moveTo(0, 0);
        // The right edge slants from (width - 3dp - 0.5dp, 0) down to (width - 0.5dp, height). The
        // left edge of getRightPath runs from 0.5dp to 3.5dp, so a LEFT view next to a RIGHT view
        // shows two parallel edges with a 1dp seam between them.
        path.lineTo(width - gap - gap0, 0);
        path.lineTo(width - gap0, height);
        path.lineTo(0, height);
        path.close();
        return  path;
    }

    private Path getRightPath(){

        Path path = new Path();
        int width = getWidth();
        int height = getHeight();

        int gap = (int) getResources().getDimension(R.dimen.dp_3);
        int gap0 = (int) getResources().getDimension(R.dimen.dp_0_5);

        // The left edge slants from (0.5dp, 0) down to (3.5dp, height), matching the slope of the
        // LEFT shape.
        path.moveTo(0+gap0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0+gap+gap0, height);
        path.close();
        return  path;
    }

    private Path getCenerPath(){
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();

        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        return  path;
    }

    /**
     * Stores the shape and fill color and calls invalidate, so the next onDraw rebuilds the path
     * with the new values.
     */
    public void setParams(int style, int color) {
        this.style = style;
        this.color = color;
        invalidate();
    }
}
