/*
 * A LinearLayout that confines its drawing to a path following its edges, with diagonal cuts of
 * length dp_6 at the corners. The cut length comes from the corner_angle styleable attribute, with
 * the dp_6 dimension as the fallback. onLayout caches the width and height that onDraw uses to
 * rebuild the path before each draw.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.match.R;

public class RectangleLayout extends LinearLayout {

    /**
     * Length of each diagonal corner cut in pixels.
     */
    private float dp_6;
    private Path path;
    private float width;
    private float height;
    public RectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RectangleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        path = new Path();
        this.dp_6 = AppUtils.getDimension(R.dimen.dp_6);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout);
        // A corner_angle value from XML is used in pixels; without one, the dp_6 dimension
        // applies. The TypedArray is recycled as soon as the value has been read.
        this.dp_6 = typedArray.getDimensionPixelSize(R.styleable.RectangleLayout_corner_angle,(int) AppUtils.getDimension(R.dimen.dp_6));
        typedArray.recycle();
        // When no background is declared, a background colour set here keeps onDraw being called,
        // which the clipping in onDraw depends on.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached for onDraw; if a draw happens before the first layout, both values are still 0.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the cached size, and the clip is set before
        // super.onDraw so that the drawing which follows is confined to the path.
        path.reset();
        path.moveTo(dp_6,0);
        path.lineTo(width-dp_6,0);
        path.lineTo(width,dp_6);
        path.lineTo(width,height-dp_6);
        path.lineTo(width-dp_6,height);
        path.lineTo(dp_6,height);
        path.lineTo(0,height-dp_6);
        path.lineTo(0,height);
        path.lineTo(0,dp_6);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
