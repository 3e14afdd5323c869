/*
 * Masks text without copying it: only the length comes from the source, every character reads as
 * '*', and both subsequences and toString stay masked.
 */
package com.yb.ballworld.baselib.widget;

/**
 * Masked view of a password: same length as the text, every character shown as '*'.
 */
public class PasswordCharSequence implements CharSequence {
    private final CharSequence source;

    public PasswordCharSequence(CharSequence source) {
        // A null source is treated as empty, giving length 0.
        this.source = source == null ? "" : source;
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public char charAt(int index) {
        return '*';
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Wrapping the source slice keeps the result masked, with length end - start.
        return new PasswordCharSequence(source.subSequence(start, end));
    }

    @Override
    public String toString() {
        char[] chars = new char[length()];
        java.util.Arrays.fill(chars, '*');
        return new String(chars);
    }
}
