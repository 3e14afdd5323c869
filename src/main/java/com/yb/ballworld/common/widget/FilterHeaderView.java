/*
 * Keeps one list of date beans as the strip's model and rebuilds all date views from it on every
 * change. Selection lives in the beans' flags: showDateList and currentDateSelected set them by
 * comparing day strings, a tap sets them by identity, and notifyView redraws from them. Only one
 * of the two rows is shown at a time, the hint row by default.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Header of a score list: either a filter hint line (showFilterHintView) or a strip of dates
 * with a calendar button (showDateListView). Tapping a date selects it and tells the
 * OnDateItemClickListener; the calendar button goes to the select-date listener.
 */
public class FilterHeaderView extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#b36716");
    private static final int NORMAL = Color.parseColor("#b1b2b7");
    private final TextView filterHintView;
    private final LinearLayout dateLayout;
    private final LinearLayout dateStrip;
    private final TextView selectDateView;
    /**
     * Holds the caller's bean objects themselves, so selection changes here are visible on the
     * caller's beans.
     */
    private final List<MatchDateBean> dates = new ArrayList<>();
    private OnDateItemClickListener onDateItemClickListener;

    public interface OnDateItemClickListener {
        void onItemClick(MatchDateBean item, int position);
    }

    /**
     * One day of the strip.
     */
    public static class MatchDateBean {
        private Date date;
        private boolean selected;

        public MatchDateBean(Date date, boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        public Date getDate() {
            return date;
        }

        public boolean getSelected() {
            return selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public FilterHeaderView(Context context) {
        this(context, null);
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);
        filterHintView = new TextView(context);
        filterHintView.setPadding(pad, dp(6), pad, dp(6));
        filterHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        filterHintView.setTextColor(Color.parseColor("#999999"));
        addView(filterHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dateLayout = new LinearLayout(context);
        dateLayout.setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        dateStrip = new LinearLayout(context);
        scroll.addView(dateStrip);
        // Weight 1 with zero width gives the scrolling strip all width left after the calendar
        // button.
        dateLayout.addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        selectDateView = new TextView(context);
        selectDateView.setText("日历");
        selectDateView.setPadding(pad, 0, pad, 0);
        dateLayout.addView(selectDateView);
        addView(dateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        // Hidden until showDateListView, so the hint row shows first.
        dateLayout.setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getFilterHintView() {
        return filterHintView;
    }

    public void showFilterHint(String hint) {
        filterHintView.setText(hint);
        // An empty or null hint hides the hint row.
        filterHintView.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    public void showFilterHintView() {
        filterHintView.setVisibility(VISIBLE);
        dateLayout.setVisibility(GONE);
    }

    public void showDateListView() {
        filterHintView.setVisibility(GONE);
        dateLayout.setVisibility(VISIBLE);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.onDateItemClickListener = listener;
    }

    public void setSelectDateListener(View.OnClickListener listener) {
        selectDateView.setOnClickListener(listener);
    }

    /**
     * Shows the dates and selects the one of currentDate ("yyyy-MM-dd").
     */
    public void showDateList(List<MatchDateBean> list, String currentDate) {
        dates.clear();
        // A null list clears the strip.
        if (list != null) dates.addAll(list);
        for (MatchDateBean bean : dates) {
            // Matches by formatted day string, so the time of day is ignored; a null or unmatched
            // currentDate leaves every date unselected.
            bean.setSelected(currentDate != null && currentDate.equals(format(bean.getDate(), "yyyy-MM-dd")));
        }
        notifyView();
    }

    /**
     * Selects the date of the day picked in the calendar, when the strip shows it.
     */
    public void currentDateSelected(Date date) {
        String day = format(date, "yyyy-MM-dd");
        // A null date formats to an empty string, which matches only beans with a null date.
        for (MatchDateBean bean : dates) bean.setSelected(day.equals(format(bean.getDate(), "yyyy-MM-dd")));
        notifyView();
    }

    /**
     * Redraws the date strip from the beans.
     */
    public void notifyView() {
        // Removes and recreates every date view, so views must not be kept across calls.
        dateStrip.removeAllViews();
        String today = format(new Date(), "yyyy-MM-dd");
        for (int i = 0; i < dates.size(); i++) {
            MatchDateBean bean = dates.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(10), 0, dp(10), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(bean.getSelected() ? SELECTED : NORMAL);
            // Today's date shows the word for today; others show month-day over the weekday on two
            // lines.
            tv.setText(today.equals(format(bean.getDate(), "yyyy-MM-dd")) ? "今天"
                    : format(bean.getDate(), "MM-dd") + "\n" + week(bean.getDate()));
            final int position = i;
            tv.setOnClickListener(v -> {
                // Selects by identity, then redraws, before calling the listener so it sees the
                // updated flags.
                for (MatchDateBean b : dates) b.setSelected(b == bean);
                notifyView();
                if (onDateItemClickListener != null) onDateItemClickListener.onItemClick(bean, position);
            });
            dateStrip.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static String format(Date date, String pattern) {
        // A new formatter per call, using the default locale; null gives an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String week(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array.
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
