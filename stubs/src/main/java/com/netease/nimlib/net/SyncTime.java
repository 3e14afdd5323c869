// Replaces SyncTime of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib requests: the last synchronised quick-comment time.
package com.netease.nimlib.net;

public class SyncTime {
    private static volatile long quickCommentTime;

    public static long getQuickCommentTime() {
        return quickCommentTime;
    }

    public static void setQuickCommentTime(long time) {
        quickCommentTime = time;
    }
}
