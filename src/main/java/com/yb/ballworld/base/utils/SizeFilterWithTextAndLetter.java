/*
 * Caps the weighted length of the field at the smaller of the two limits, keeping the longest
 * prefix of each insertion that still fits.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input by weight: a Chinese (non-ASCII) character counts 2, a letter, digit or other
 * ASCII character 1. Built as (maxWeight, maxChineseChars): 400 units, that is 200 Chinese
 * characters.
 */
public class SizeFilterWithTextAndLetter implements InputFilter {
    private final int maxWeight;
    private final int maxChinese;

    public SizeFilterWithTextAndLetter(int maxWeight, int maxChinese) {
        this.maxWeight = maxWeight;
        this.maxChinese = maxChinese;
    }

    private static int weight(CharSequence s, int start, int end) {
        int w = 0;
        // A surrogate pair is two chars, so it weighs 4.
        for (int i = start; i < end; i++) w += s.charAt(i) < 128 ? 1 : 2;
        return w;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = weight(dest, 0, dest.length()) - weight(dest, dstart, dend);
        // Example: maxWeight 10 and maxChinese 4 give a limit of 8.
        int limit = Math.min(maxWeight, maxChinese * 2);
        int room = limit - kept;
        if (room <= 0) return "";
        int i = start;
        int w = 0;
        // Example: with "ab" kept and a limit of 8, inserting four Chinese characters stops at the
        // fourth, since 6 + 2 exceeds the room of 6, so three are kept.
        while (i < end) {
            int cw = source.charAt(i) < 128 ? 1 : 2;
            if (w + cw > room) break;
            w += cw;
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
