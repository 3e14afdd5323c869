/*
 * Draws a filled arrow whose tip sits at the bottom centre of the bounds, with two wings meeting
 * the bounds' sides at mid-height and a shaft running up to the top edge. The path is rebuilt only
 * when the bounds size differs from the cached mWidth and mHeight, and it is painted with the
 * inherited mPaint.
 */
package com.yb.ballworld.common.smartrefresh;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;

public class CustomArrowDrawable extends PaintDrawable {

    protected int mWidth = 0;
    protected int mHeight = 0;
    private Path mPath = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Reuses the cached path while the size is unchanged.
        if (mWidth != w || mHeight != h) {
            // The shaft width scales with the drawable width: w=225 gives 30, and w=100 gives 13
            // after integer division.
            int arrowWidth = 30 * w / 225;
            mPath.reset();
            // With sin 45° ≈ 0.707 and a shaft width of 30, the wing thickness is about 21.2 and
            // the shaft-to-wing drop is about 42.4.
            double arrowRatio = Math.sin(Math.PI / 4);
            float arrowHeight = (float) (arrowWidth * arrowRatio);
            float arrowHeightRight = (float) (arrowWidth / arrowRatio);

            mPath.moveTo(w / 2, h);
            mPath.lineTo(0, centerY(h));
            mPath.lineTo(arrowHeight, centerY(h) - arrowHeight);
            mPath.lineTo(w / 2 - arrowWidth / 2, h - arrowHeightRight - arrowWidth / 2);
            mPath.lineTo(w / 2 - arrowWidth / 2, 0);
            mPath.lineTo(w / 2 + arrowWidth / 2, 0);
            mPath.lineTo(w / 2 + arrowWidth / 2, h - arrowHeightRight - arrowWidth / 2);
            mPath.lineTo(w - arrowHeight, centerY(h) - arrowHeight);
            mPath.lineTo(w, centerY(h));
            mPath.close();
            mWidth = w;
            mHeight = h;
        }
        canvas.drawPath(mPath, mPaint);
    }

    private float centerY(int h) {
        // Integer division, so an odd height truncates: h=45 gives 22.
        return h / 2;
    }

}
