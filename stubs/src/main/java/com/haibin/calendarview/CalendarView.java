// Replaces CalendarView of CalendarView (com.haibin.calendarview); a replacement written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A month of days: a bar of weekday names (Sunday first) over week rows. The rows are WeekView
 * instances of the class named by the XML attribute week_view (a string, read by name), else a
 * plain one. One day is selected; days outside setRange are out of range, and days the intercept
 * listener claims are not selectable.
 */
public class CalendarView extends LinearLayout {
    private final List<WeekView> rows = new ArrayList<>();
    private String weekViewClass;
    private int year, month;
    private int minKey = 0, maxKey = Integer.MAX_VALUE;
    Calendar selected;
    private OnMonthChangeListener monthListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private int selectedThemeColor = 0x80cfcfcf, selectedTextColor = 0xffffffff, schemeTextColor = 0xff111111;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) for (int i = 0; i < attrs.getAttributeCount(); i++)
            if ("week_view".equals(attrs.getAttributeName(i))) weekViewClass = attrs.getAttributeValue(i);
        LinearLayout bar = new LinearLayout(context);
        for (String s : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xff333333);
            bar.addView(t, new LayoutParams(0, dp(40), 1));
        }
        addView(bar);
        java.util.Calendar now = java.util.Calendar.getInstance();
        showMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private WeekView newRow() {
        WeekView w = null;
        if (weekViewClass != null) try {
            w = (WeekView) Class.forName(weekViewClass).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException ignored) {
        }
        if (w == null) w = new PlainWeekView(getContext());
        w.parent = this;
        w.mSelectedPaint.setColor(selectedThemeColor);
        w.mSelectTextPaint.setColor(selectedTextColor);
        w.mSchemeTextPaint.setColor(schemeTextColor);
        return w;
    }

    /** Shows this month (month 1-based) and tells the month listener. */
    private void showMonth(int y, int m) {
        year = y;
        month = m;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1, len = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int weeks = (lead + len + 6) / 7;
        // Month changes come only from the scroll methods here; the library pages months in a
        // ViewPager that the user can swipe.
        while (rows.size() < weeks) {
            WeekView w = newRow();
            rows.add(w);
            addView(w, new LayoutParams(-1, dp(46)));
        }
        while (rows.size() > weeks) removeView(rows.remove(rows.size() - 1));
        for (int i = 0; i < weeks * 7; i++) {
            int d = i - lead + 1;
            Calendar day = d >= 1 && d <= len ? new Calendar(y, m, d) : null;
            if (day != null) day.currentMonth = true;
            rows.get(i / 7).days[i % 7] = day;
        }
        for (WeekView w : rows) w.invalidate();
        if (monthListener != null) monthListener.onMonthChange(y, m);
    }

    private boolean selectable(Calendar c) {
        return c.key() >= minKey && c.key() <= maxKey && (interceptListener == null || !interceptListener.onCalendarIntercept(c));
    }

    void onDayClick(Calendar c) {
        if (c.key() < minKey || c.key() > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
        } else if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
        } else select(c, true);
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        for (WeekView w : rows) w.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    /** Moves to another month and selects its first selectable day (today in the current month). */
    private void moveTo(int y, int m, int preferredDay) {
        int key = y * 100 + m;
        if (key < minKey / 100 || key > maxKey / 100) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(new Calendar(y, m, 1));
            return;
        }
        showMonth(y, m);
        List<Calendar> days = new ArrayList<>();
        for (WeekView w : rows) for (Calendar c : w.days) if (c != null) days.add(c);
        if (preferredDay > 0 && preferredDay <= days.size() && selectable(days.get(preferredDay - 1))) {
            select(days.get(preferredDay - 1), false);
            return;
        }
        for (Calendar c : days) if (selectable(c)) {
            select(c, false);
            return;
        }
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        moveTo(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * smoothScroll is ignored: the month changes at once, while the library animates the page
     * change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveTo(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1, 0);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveTo(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 0);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int schemeTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        this.schemeTextColor = schemeTextColor;
        for (WeekView w : rows) {
            w.mSelectedPaint.setColor(selectedThemeColor);
            w.mSelectTextPaint.setColor(selectedTextColor);
            w.mSchemeTextPaint.setColor(schemeTextColor);
            w.invalidate();
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** Row used when no week_view class is given: a circle behind the selected day, day numbers. */
    private static final class PlainWeekView extends WeekView {
        PlainWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
