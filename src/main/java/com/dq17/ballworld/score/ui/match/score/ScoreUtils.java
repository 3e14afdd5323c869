/*
 * Manages the per-sport, per-status filter caches in SpUtil and opens the settings screen for a
 * sport. Each cache key is getMatchFilter(pageType) followed by getMatchStatus(indexPage), so
 * clear and switchClear remove the same keys that ScoreDataUtil.loadFilterConfig reads with that
 * prefix.
 */
package com.dq17.ballworld.score.ui.match.score;

import android.content.Context;

import com.dq17.ballworld.score.ui.match.score.baseball.ScoreBaseballSetActivity;
import com.dq17.ballworld.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;
import com.dq17.ballworld.score.ui.match.score.tennis.ScoreTennisballSetActivity;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.SpUtil;

public class ScoreUtils {
    /**
     * 清空对应赛事选择列表缓存
     */
    public static void clear(int matchType, int indexPage) {
        // Example: matchType 2 with indexPage 3 removes "basketball_finish".
        SpUtil.remove(getMatchFilter(matchType) + getMatchStatus(indexPage));
    }
    /**
     * Position 2 clears the finish (3) cache, position 3 clears the uncoming (2) cache, and any
     * other position clears both; the going and all caches are never removed here.
     */
    public static void switchClear(int pageType, int position){
        if(position == 2) {
            ScoreUtils.clear(pageType, 3);
            return;
        }
        if(position == 3) {
            ScoreUtils.clear(pageType, 2);
            return;
        }
        ScoreUtils.clear(pageType, 3);
        ScoreUtils.clear(pageType, 2);
    }

    public static void gotoMatchSettings(int pageType, Context context){
        // Football is the fallback: pageType 4 or any unlisted value opens
        // ScoreFootballSetActivity.
        Class classTemp = ScoreFootballSetActivity.class;
        switch (pageType) {
            case 1://足球
                classTemp = ScoreFootballSetActivity.class;
                break;
            case 2://篮球
                classTemp = ScoreBasketballSetActivity.class;
                break;
            case 3://棒球
                classTemp = ScoreBaseballSetActivity.class;
                break;
            case 5://网球
                classTemp = ScoreTennisballSetActivity.class;
                break;
        }
        AppUtils.startActivity(context,classTemp);
    }
    private static boolean isNeedClear(int oldIndex, int newIndex) {
        // True only when the index changes to 2 or 3, e.g. 0 to 3 but not 3 to 3.
        return oldIndex != newIndex && (newIndex == 3 || newIndex == 2);
    }
    private static boolean isNeedGoToDay(int type) {
        return false;
    }
    public static String getMatchFilter(int pageType) {
        switch (pageType) {
            case 1://足球
                return "football_";
            case 2://篮球
                return "basketball_";
            case 3://棒球
                return "baseball_";
            case 5://网球
                return "tennisball_";
            default:
                // Unlisted page types share the football_ prefix and so the football cache keys.
                return "football_";
        }
    }
    public static String getMatchStatus(int indexPage) {
        switch (indexPage) {
            case 0:
                return "all";
            case 1:
                return "going";
            case 2:
                return "uncoming";
            case 3:
                return "finish";
            default:
                return "all";
        }
    }
}
