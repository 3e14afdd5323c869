/*
 * Formats a refresh time with a pattern chosen per call from how far the date lies from now. It
 * then wraps the text with the given format string when one is set. Parsing does not use these
 * patterns.
 */
package com.yb.ballworld.common.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time of the last refresh for the pull-to-refresh header: "HH:mm" today, "M-d HH:mm" this year,
 * "yyyy-M-d HH:mm" before, put into the given pattern (e.g. "更新于 %s").
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String format;

    public DynamicTimeFormat(String format) {
        // The pattern given to the parent only matters for methods not overridden here; format
        // picks its own pattern on each call.
        super("HH:mm", Locale.getDefault());
        this.format = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Year is compared first, so 31 December of last year shows its year even though it was
        // yesterday.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) pattern = "yyyy-M-d HH:mm";
        else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) pattern = "M-d HH:mm";
        else pattern = "HH:mm";
        // Example: 5 March this year at 14:07 gives "3-5 14:07", and a format of "更新于 %s" turns it
        // into "更新于 3-5 14:07".
        String text = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        return toAppendTo.append(format == null ? text : String.format(format, text));
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        // Parsing uses the default date-time format, so text produced by format may not parse
        // back.
        return DateFormat.getDateTimeInstance().parse(text, pos);
    }
}
