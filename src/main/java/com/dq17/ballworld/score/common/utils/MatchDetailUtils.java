/*
 * Sends an analytics page event named after the sport and the tapped tab.
 */
package com.dq17.ballworld.score.common.utils;

import android.content.Context;

import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;

/**
 * Match detail helpers.
 */
public class MatchDetailUtils {

    /** Counts a tap on a detail tab, e.g. "足球详情-指数". */
    public static void sendDetailClickEvent(Context context, String tabTitle, int matchId, int sportType) {
        // Sport types 2, 5 and 3 map to basketball, tennis and baseball; any other value gives
        // football.
        String sport = sportType == 2 ? "篮球" : sportType == 5 ? "网球" : sportType == 3 ? "棒球" : "足球";
        UmengUtil.pageEvent1(context, sport + "详情-" + tabTitle);
    }
}
