// Replaces WeekView of CalendarView (com.haibin.calendarview); a replacement written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One row of seven days of a CalendarView. Subclasses draw each day (selection, scheme, text) with
 * the protected paints and cell sizes; a tap selects the day through the CalendarView.
 */
public abstract class WeekView extends View {
    protected Paint mCurMonthTextPaint = paint(0xff111111), mCurDayTextPaint = paint(0xffff0000), mSchemePaint = paint(0xffefefef), mSchemeTextPaint = paint(0xff111111),
            mSelectTextPaint = paint(0xffffffff), mSelectedPaint = paint(0x80cfcfcf);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    Calendar[] days = new Calendar[7];
    CalendarView parent;

    public WeekView(Context context) {
        super(context);
    }

    private Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    /** Called when the cell sizes are known, before drawing. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; returning true lets its scheme be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = h / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            Calendar c = days[i];
            if (c == null || !c.isCurrentMonth()) continue;
            int x = i * mItemWidth;
            boolean sel = parent != null && c.equals(parent.selected);
            // In this stub, hasScheme is always false, onDrawScheme is never called and the result
            // of onDrawSelected is ignored, unlike CalendarView's WeekView, which passes the day's
            // scheme state and draws the scheme when onDrawSelected returns true.
            if (sel) onDrawSelected(canvas, c, x, false);
            onDrawText(canvas, c, x, false, sel);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            Calendar c = days[Math.min(6, (int) (e.getX() / mItemWidth))];
            if (c != null && c.isCurrentMonth() && parent != null) parent.onDayClick(c);
        }
        return true;
    }
}
