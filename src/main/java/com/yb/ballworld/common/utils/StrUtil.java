/*
 * Colours one range of a text; the range is clamped to the text instead of throwing.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Coloured parts of text.
 */
public class StrUtil {

    /**
     * The text with the characters from start to end (exclusive) in the colour resource.
     */
    public static SpannableString getSpannable(Context context, String text, int colorRes, int start, int end) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        start = Math.max(0, Math.min(start, ss.length()));
        // Clamping goes in order: start into 0..length, then end into start..length. For "hello",
        // 2..99 becomes 2..5, and 4..1 becomes an empty range at 4.
        end = Math.max(start, Math.min(end, ss.length()));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
