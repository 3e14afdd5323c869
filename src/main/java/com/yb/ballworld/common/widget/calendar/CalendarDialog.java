/*
 * Shows a centered popup month calendar from which the user picks one day, which is passed to
 * OnDateSelectListener when the confirm text is tapped. onViewCreated binds the views, applies
 * skinned drawables and colors, wires the click, month-change, select and intercept listeners, and
 * then scrolls to today. Each selection is copied into the day, month, year and week fields, and
 * confirm later passes these on; cancel only dismisses. setRange stores the first and last allowed
 * day and hands them to the CalendarView, and the intercept listener and arrow icons read the same
 * bounds. calendarView is assigned in onViewCreated, so setRange works only after the content view
 * has been created.
 */
package com.yb.ballworld.common.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.xpopup.core.CenterPopupView;
import com.yb.ballworld.common.widget.xpopup.util.XPopupUtils;

import java.util.Date;

public class CalendarDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Lower bound filled by setRange, with the month counted from 1; all three stay 0 until
     * setRange runs.
     */
    private int minYear, minYearMonth, minYearDay;

    /**
     * Upper bound filled by setRange, in the same form as the lower bound.
     */
    private int maxYear, maxYearMonth, maxYearDay;

    private CalendarView calendarView;
    private ImageView iv_left, iv_right;
    private TextView tv_year_month, tv_current, tv_cancel, tv_confirm;
    /**
     * Last date reported by onCalendarSelect; confirm passes these values to the listener, with
     * month numbered as in the CalendarView's Calendar.
     */
    private int day, month, week, year;
    private OnDateSelectListener onDateSelectListener;

    public CalendarDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_calendar, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        calendarView = contentView.findViewById(R.id.calendarView);
        iv_left = contentView.findViewById(R.id.iv_left);
        iv_right = contentView.findViewById(R.id.iv_right);
        tv_year_month = contentView.findViewById(R.id.tv_year_month);
        tv_current = contentView.findViewById(R.id.tv_current);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);

        setSkin();

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Keeps the header in step with paging, written as the year, the 年 character, the month,
        // then the 月 character.
        calendarView.setOnMonthChangeListener((year, month) -> tv_year_month.setText(year + "年" + month + "月"));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                // Tapping a day outside the range only refreshes the arrow icons, and the
                // selection fields keep their last values.
                setArrowIcon();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Cached so that confirm can report the date later without querying the
                // CalendarView again.
                day = calendar.getDay();
                month = calendar.getMonth();
                year = calendar.getYear();
                week = calendar.getWeek();

                // The weekday text comes from TimeUtil.getWeekStrByNum using the Calendar's week
                // value.
                tv_current.setText(year + "年" + month + "月" + day + "日" + "  " + TimeUtil.getWeekStrByNum(week));
            }
        });

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returns true to block a day. Only the two boundary months are checked day by
                // day: with minYearMonth 3 and minYearDay 10, day 9 of month 3 in minYear is
                // blocked and day 10 is allowed. Months wholly outside are left to the range
                // passed to the CalendarView in setRange.
                int day = calendar.getDay();
                int month = calendar.getMonth();
                int year = calendar.getYear();
                if (year == minYear && month == minYearMonth && day < minYearDay) {
                    return true;
                }
                if (year == maxYear && month == maxYearMonth && day > maxYearDay) {
                    return true;
                }
                return false;
            }

            // Clicks on intercepted days are ignored.
            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

        // Opens on the current month the first time the popup is built.
        calendarView.scrollToCurrent();
    }

    /**
     * Pulls drawables and colors through SkinCompatResources so the popup follows the active skin;
     * the third selected color comes from AppUtils instead.
     */
    private void setSkin() {
        tv_current.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_date_dialog_top));
        setArrowIcon();
        tv_cancel.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_date_dialog_cancle));
        tv_cancel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_dialog_txt));
        tv_confirm.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_date_dialog_confirm));
        calendarView.setSelectedColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_dialog_selected_theme_txt),
                SkinCompatResources.getColor(getContext(),R.color.color_skin_dialog_selected_txt),
                AppUtils.getColor(R.color.color_999999));
    }

    /**
     * Compares only the month of the last selection with the boundary months. When it equals
     * minYearMonth, the left arrow gets the plain drawable, and otherwise it gets the skinned _h
     * variant; the right arrow follows maxYearMonth the same way. When setSkin calls this from
     * onViewCreated, month and both bounds are still 0, so both arrows start plain.
     */
    private void setArrowIcon(){
        if(month == minYearMonth){
            iv_left.setImageResource(R.drawable.icon_date_left_arrow);
        } else {
            iv_left.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.icon_date_left_arrow_h));
        }
        if(month == maxYearMonth){
            iv_right.setImageResource(R.drawable.icon_date_right_arrow);
        } else {
            iv_right.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.icon_date_right_arrow_h));
        }
    }

    @Override
    public void onClick(View v) {
        // The arrows page the CalendarView with animation, and the month-change listener then
        // updates the header.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            // The listener is optional, and the popup dismisses either way.
            if (onDateSelectListener != null) {
                onDateSelectListener.onSelect(year, month, day, week);
            }
            dismiss();
        } else if (v.getId() == R.id.iv_left) {
            calendarView.scrollToPre(true);
        } else if (v.getId() == R.id.iv_right) {
            calendarView.scrollToNext(true);
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at the window width minus the dp_64 dimension, leaving that much total
        // margin at the sides.
        return XPopupUtils.getWindowWidth(getContext()) - AppUtils.getDimensionPixelOffset(R.dimen.dp_64);
    }

    /**
     * Converts two epoch-millisecond times to year, month and day in the default time zone, adding
     * one because java.util.Calendar.MONTH counts from 0. Stores them for the intercept and arrow
     * checks, then forwards them to the CalendarView, which must already be bound.
     */
    public void setRange(long minTime, long maxTime) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(new Date(minTime));
        minYear = calendar.get(java.util.Calendar.YEAR);
        minYearMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        minYearDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(maxTime));
        maxYear = calendar.get(java.util.Calendar.YEAR);
        maxYearMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        maxYearDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        calendarView.setRange(minYear, minYearMonth, minYearDay, maxYear, maxYearMonth, maxYearDay);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * Receives the confirmed date; week is the Calendar.getWeek value that was also used for the
     * weekday text.
     */
    public interface OnDateSelectListener {
        void onSelect(int year, int month, int day, int week);
    }

}
