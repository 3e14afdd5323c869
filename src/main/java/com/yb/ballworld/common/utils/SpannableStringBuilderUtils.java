/*
 * Builds one SpannableStringBuilder in which only the appended note is coloured; the colour
 * resource is resolved through the context from AppContext.
 */
package com.yb.ballworld.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.common.baseapp.AppContext;

/**
 * A value followed by a note in another colour, e.g. "12（0.75）".
 */
public class SpannableStringBuilderUtils {

    public static SpannableStringBuilder getSpannable(String value, String note, int noteColorRes) {
        SpannableStringBuilder sb = new SpannableStringBuilder(value == null ? "" : value);
        // The span starts at the value's length, so value "3" with note "(1)" colours index 1 to
        // 4. A null or empty note gives an empty span.
        int start = sb.length();
        sb.append(note == null ? "" : note);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getAppContext(), noteColorRes)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
