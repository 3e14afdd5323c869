/*
 * Year, month and day wheels that stay inside a start..end range. refresh clamps a date into the
 * range, sets each wheel's min and max from it, and selects it; selected reads the wheels back
 * into a Date. Changing year or month passes the wheels' current Date back through refresh, so the
 * month and day ranges follow. The default range is the ten years leading up to the present
 * moment.
 */
package com.yb.ballworld.baselib.widget.wheel;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期滚轮选择框：年、月、日三列（configShowUI 决定显示到哪一列），可选范围由 setDateArea 限定
 */
public class DateTimeWheelDialog extends WheelDialog<Date> {

    public static final int SHOW_YEAR = 0;
    public static final int SHOW_YEAR_MONTH = 1;
    public static final int SHOW_YEAR_MONTH_DAY = 2;

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public DateTimeWheelDialog(Context context) {
        super(context);
        year = addWheel();
        month = addWheel();
        day = addWheel();
        start.add(Calendar.YEAR, -10);
        // Day gets no listener because its value doesn't narrow any other wheel.
        NumberPicker.OnValueChangeListener l = (p, o, n) -> refresh(selected());
        year.setOnValueChangedListener(l);
        month.setOnValueChangedListener(l);
        refresh(end.getTime());
    }

    public void configShowUI(int showUI) {
        month.setVisibility(showUI >= SHOW_YEAR_MONTH ? View.VISIBLE : View.GONE);
        // Hidden wheels keep their values and selected still reads them, so a year-only Date
        // carries the month and day they hold.
        day.setVisibility(showUI >= SHOW_YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
    }

    /**
     * @param keepSelected 为 true 时保留当前所选（超出范围时收到范围内）
     */
    public void setDateArea(Date startDate, Date endDate, boolean keepSelected) {
        Date current = selected();
        start.setTime(startDate);
        end.setTime(endDate);
        // current is read before the bounds change, so keepSelected can clamp the old choice into
        // the new range.
        refresh(keepSelected ? current : startDate);
    }

    public void updateSelectedDate(Date date) {
        refresh(date);
    }

    private void refresh(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (c.before(start)) c.setTime(start.getTime());
        if (c.after(end)) c.setTime(end.getTime());
        int y = c.get(Calendar.YEAR);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(y);
        // The month range is narrowed only in the start or end year. If start's Calendar.MONTH is
        // 2, the start year offers months 3 to 12, because Calendar months are 0-based and the
        // wheel is 1-based.
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        month.setValue(c.get(Calendar.MONTH) + 1);
        int m = c.get(Calendar.MONTH);
        boolean startMonth = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH);
        boolean endMonth = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH);
        // Day is narrowed only in the start or end month; in any other month it spans the month's
        // real length.
        day.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year.getValue());
        c.set(Calendar.MONTH, month.getValue() - 1);
        // Clamps the day to the new month's length, so day 31 in a 30-day month becomes 30. The
        // cleared fields make the time midnight.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }
}
