/*
 * Basketball score screen switches read from BaseConfig by fixed id, plus a video button check per
 * league. That check is gated by a sport-wide switch and then by a comma-separated list of hidden
 * leagues.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of basketball score screens (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MatchBasketballConfig {

    /**
     * Each switch here is independent, so the analysis, battle and index sections can each be
     * hidden on their own.
     */
    public static boolean isShowAnalyse() {
        return BaseConfig.isShowById("match_basketball_show_analyse");
    }

    public static boolean isShowAnchor() {
        return BaseConfig.isShowById("match_basketball_show_anchor");
    }

    public static boolean isShowAnimationBt() {
        return BaseConfig.isShowById("match_basketball_show_animation_bt");
    }

    public static boolean isShowBattle() {
        return BaseConfig.isShowById("match_basketball_show_battle");
    }

    public static boolean isShowChat() {
        return BaseConfig.isShowById("match_basketball_show_chat");
    }

    public static boolean isShowIndex() {
        return BaseConfig.isShowById("match_basketball_show_index");
    }

    public static boolean isShowListAll() {
        return BaseConfig.isShowById("match_basketball_show_list_all");
    }

    public static boolean isShowListCollect() {
        return BaseConfig.isShowById("match_basketball_show_list_collect");
    }

    public static boolean isShowListFinish() {
        return BaseConfig.isShowById("match_basketball_show_list_finish");
    }

    public static boolean isShowListGoing() {
        return BaseConfig.isShowById("match_basketball_show_list_going");
    }

    public static boolean isShowListSchedule() {
        return BaseConfig.isShowById("match_basketball_show_list_schedule");
    }

    public static boolean isShowMatchFilter() {
        return BaseConfig.isShowById("match_basketball_show_match_filter");
    }

    /**
     * The filter sub-switches read their own ids and ignore isShowMatchFilter, so they can return
     * true while the parent filter is hidden.
     */
    public static boolean isShowMatchFilterJc() {
        return BaseConfig.isShowById("match_basketball_show_match_filter_jc");
    }

    public static boolean isShowMatchFilterMatch() {
        return BaseConfig.isShowById("match_basketball_show_match_filter_match");
    }

    public static boolean isShowMatchOuts() {
        return BaseConfig.isShowById("match_basketball_show_match_outs");
    }

    public static boolean isShowScoreSet() {
        return BaseConfig.isShowById("match_basketball_show_score_set");
    }

    /**
     * Video button of a match: the sport's switch, and the league must not be listed (comma
     * separated ids) under "match_basketball_hide_video_leagues".
     */
    public static boolean isShowVideoBt(String leagueId) {
        // When the sport-wide video switch is off, every league hides the button, whatever the
        // list holds.
        if (!BaseConfig.isShowById("match_basketball_show_video_bt")) return false;
        // A null or empty league id cannot appear in the list, so the button follows the sport
        // switch alone.
        if (leagueId == null || leagueId.isEmpty()) return true;
        // A missing list comes back as "" from getValue, so split yields a single empty entry and
        // nothing matches. For example, with "7,9" and leagueId "9", the second entry matches and
        // the method returns false.
        for (String id : BaseConfig.getValue("match_basketball_hide_video_leagues").split(",")) {
            // The comparison is exact and case-sensitive once the list entry is trimmed; spaces
            // around leagueId are not removed.
            if (leagueId.equals(id.trim())) return false;
        }
        // Reached only when the sport switch is on and no listed id equals leagueId.
        return true;
    }
}
