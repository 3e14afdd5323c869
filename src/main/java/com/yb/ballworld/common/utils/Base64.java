/*
 * Pass-through to android.util.Base64, so the flags and the IllegalArgumentException on malformed
 * input come from that class.
 */
package com.yb.ballworld.common.utils;

/**
 * Base64 of android.util.Base64 (flags as there, 0 = DEFAULT).
 */
public class Base64 {

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
