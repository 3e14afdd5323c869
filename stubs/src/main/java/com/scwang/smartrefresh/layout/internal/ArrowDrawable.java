// Part of the SmartRefreshLayout 1.x replacement (com.scwang.smartrefresh.layout): the icons of its classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;

/** A downward arrow (shaft and head) filling the bounds; a spinning arc when progress is set. */
public class ArrowDrawable extends PaintDrawable {
    private final boolean progress;

    public ArrowDrawable(boolean progress) {
        this.progress = progress;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height(), s = Math.max(1, w / 8);
        mPaint.setStrokeWidth(s);
        mPaint.setStyle(android.graphics.Paint.Style.STROKE);
        if (progress) {
            canvas.drawArc(b.left + s, b.top + s, b.right - s, b.bottom - s, 0, 270, false, mPaint);
            return;
        }
        float cx = b.left + w / 2;
        canvas.drawLine(cx, b.top + s, cx, b.bottom - s, mPaint);
        canvas.drawLine(b.left + s, b.top + h / 2, cx, b.bottom - s, mPaint);
        canvas.drawLine(b.right - s, b.top + h / 2, cx, b.bottom - s, mPaint);
    }
}
