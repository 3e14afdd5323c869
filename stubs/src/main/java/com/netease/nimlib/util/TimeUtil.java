// Replaces TimeUtil of the NetEase IM SDK (com.netease.nimlib.util); a replacement written from the calls of the
// tree's QueryHistoryRequest.
package com.netease.nimlib.util;

public class TimeUtil {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
