// Replaces StringUtil of the NetEase IM SDK (com.netease.nimlib.util); a replacement written from the calls of the
// tree's MsgTimingSearchRequest.
package com.netease.nimlib.util;

public class StringUtil {
    /** Null becomes "", other text is trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
