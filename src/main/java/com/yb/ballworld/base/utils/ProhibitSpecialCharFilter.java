/*
 * Input filter keeping only ASCII letters and digits from each insertion and trimming them to fit
 * maxLength.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts only letters and digits, up to maxLength characters in all.
 */
public class ProhibitSpecialCharFilter implements InputFilter {
    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) sb.append(c);
        }
        // Room is the limit minus the text kept outside the replaced range. Example: with limit 6
        // and text "abcd", inserting "x-yz" keeps "xyz", which is trimmed to "xy".
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) return "";
        if (sb.length() > room) sb.setLength(room);
        // null keeps the source when nothing was dropped or cut.
        return sb.length() == end - start ? null : sb.toString();
    }
}
