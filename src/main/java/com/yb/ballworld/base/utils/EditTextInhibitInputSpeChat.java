/*
 * Drops a whole insertion if any character is not an ASCII letter, digit or in the CJK range the
 * pattern matches.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Rejects input that contains special characters (punctuation, symbols, spaces); Chinese
 * characters, letters and digits pass.
 */
public class EditTextInhibitInputSpeChat implements InputFilter {
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: pasting "ab c" inserts nothing; deletions have an empty source and always pass.
        return SPECIAL.matcher(source.subSequence(start, end)).find() ? "" : null;
    }
}
