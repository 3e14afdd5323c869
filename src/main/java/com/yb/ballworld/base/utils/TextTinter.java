/*
 * Static helpers that wrap text in a SpannableString spanning its full length, either with a
 * foreground colour or with an ImageSpan drawing a drawable in place of the text.
 */
package com.yb.ballworld.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds coloured text and inline images for TextViews.
 */
public class TextTinter {

    /**
     * The text in the given colour (an ARGB value).
     */
    public static SpannableString tint(CharSequence text, int color) {
        // null becomes empty text, so the result is never null.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The text in the colour of a colour resource.
     */
    public static SpannableString tint(Context context, CharSequence text, int colorRes) {
        return tint(text, ContextCompat.getColor(context, colorRes));
    }

    /**
     * The text (for example a space) replaced by the drawable, which must have its bounds set or
     * gets its intrinsic size.
     */
    public static SpannableString imageSpan(CharSequence text, Drawable drawable) {
        // The image needs at least one character to cover, so empty or null text becomes a single
        // space.
        SpannableString ss = new SpannableString(text == null || text.length() == 0 ? " " : text);
        if (drawable != null) {
            if (drawable.getBounds().isEmpty()) {
                // Only empty bounds are replaced, so sizes set by the caller are kept; the change
                // is made on the passed drawable itself.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            ss.setSpan(new ImageSpan(drawable), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
