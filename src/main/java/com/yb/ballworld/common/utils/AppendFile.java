/*
 * Holds logging switches and entry points for writing log files. Every write method has an empty
 * body, so calling one has no effect whatever the flags hold.
 */
package com.yb.ballworld.common.utils;

import java.text.SimpleDateFormat;

public class AppendFile {

    private static final String TAG = "AppendFile";
    /**
     * The date pattern separates year, month and day with underscores.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");

    public static boolean openReleaseLog=false;
    /**
     * Public and mutable, so any caller can change it at runtime.
     */
    public static boolean openFileLog=true;//是否需要输出文件 ，默认开

    public static void writeToPushFile(String serverId ,String msg){
    }
    public static void writeToMatchListFile(String msg){
    }
    public static void writeToSocrePushFile(String msg) {
    }
    public static void writeToLivePushFile(String sessionId, String msg) {
    }
    public static void writeToMatchDetailFile(String msg) {
    }
    public static void writeToMatchFollowedFile(String msg) {
    }
    public static void writeToLoginFile(String msg) {
    }
    public static void writeToLogFile(String msg) {
    }
}
