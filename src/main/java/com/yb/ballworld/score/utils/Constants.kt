/*
 * Gathers the score module's shared codes, labels and setting names as constants grouped into
 * nested interfaces, each keeping its values in a companion object so callers write
 * Constants.SportType.TYPE_FOOT and the like. Each integer group is its own code space, so one
 * number can mean different things in different groups: 0 is ALL in both FilterType and
 * ScoreDataStatus, while HOT is 9 in one and 5 in the other. The four settings groups pair string
 * key names with mutable companion vars. Those vars act as process-wide state that any caller can
 * read or change without synchronization, and they start from the defaults written here whenever
 * the class loads.
 */
package com.yb.ballworld.score.utils

interface Constants {

    /**
     * Negative codes mark the two grouped entries, hot and esports, and positive codes mark single
     * sports and single esports titles. The value 4 is not assigned, so code that walks a numeric
     * range cannot assume these values are contiguous.
     */
    interface SportType {
        companion object {
            const val TYPE_ESPORT = -2
            const val TYPE_HOT = -1
            const val TYPE_FOOT = 1
            const val TYPE_BASKET = 2
            const val TYPE_BASE = 3
            const val TYPE_TENNIS = 5
            const val TYPE_ESPORT_DOTA2 = 6
            const val TYPE_ESPORT_LOL = 7
            const val TYPE_ESPORT_CSGO = 8
            const val TYPE_ESPORT_KOG = 9
        }
    }

    /**
     * These are label strings; as const vals they are inlined at each use site, so editing one
     * changes every caller only after recompiling.
     */
    interface SportTabName {
        companion object {
            const val TAB_HOT = "热门"
            const val TAB_FOOT = "足球"
            const val TAB_BASKET = "篮球"
            const val TAB_ESPORT = "电竞"
            const val TAB_OTHER = "其他"
        }
    }

    /**
     * MATCH_TYPE_GOING is 1 while ScoreDataStatus.GOING is 2, so a list type cannot stand in for a
     * data status without mapping between the two groups.
     */
    interface MatchListType {
        companion object {
            const val MATCH_TYPE_ALL = 0
            const val MATCH_TYPE_GOING = 1
            const val MATCH_TYPE_SCHEDULE = 2
            const val MATCH_TYPE_FINISHED = 3
            const val MATCH_TYPE_ATTENTION = 4
        }
    }

    /**
     * The codes are sparse, with 0, 6, 9, 10 and 21 in use. JingCai and JingCai2 are two different
     * values and are not interchangeable.
     */
    interface FilterType {
        companion object {
            const val ALL = 0
            const val HOT = 9
            const val BASKET_HOT = 10
            const val JingCai = 6
            const val JingCai2 = 21
        }
    }

    /**
     * Only 1, 3, 4 and 5 are defined in this group; 2 is not assigned.
     */
    interface FilterSaveType {
        companion object {
            const val IS_MATCH = 1
            const val IS_COUNTRY = 3
            const val IS_ODDS1 = 4
            const val IS_ODDS2 = 5
        }
    }


    /**
     * UNCOMING, GOING and FINISH run 1 to 3 in that order, followed by UNKNOWN at 4 and HOT at 5.
     */
    interface ScoreDataStatus {
        companion object {
            const val ALL = 0
            const val UNCOMING = 1
            const val GOING = 2
            const val FINISH = 3
            const val UNKNOWN = 4
            const val HOT = 5
        }
    }

    /**
     * WHISTLE is 0, which is the starting value of the goalNotice vars in both ScoreSetConstant
     * and ScoreBasketballSet.
     */
    interface GoalNotice {
        companion object {
            const val WHISTLE = 0
            const val VIBRATION = 1
            const val MUTE = 2
        }
    }

    /**
     * SIMPLE_CN is 1, which matches the default match_language of 1 in every settings group below.
     */
    interface Launguage {
        companion object {
            const val SIMPLE_CN = 1
            const val TRADITIONAL_CN = 2
            const val ENGLISH = 3
        }
    }

    interface MatchTip {
        companion object {
            const val NO_TIP = 0
            const val HAS_TIP = 1
        }
    }

    /**
     * The string constants here are key names, most of them prefixed f_, and the vars further down
     * hold the live values. Keys and vars are separate members, so the pairing between them is
     * kept only by the code that uses them, and reading a key never updates its var.
     */
    interface ScoreSetConstant {
        companion object {
            const val FOOTBALL_GET_SCORE_VOICE_TYPE = "FOOTBALL_GET_SCORE_VOICE_TYPE"
            const val SCORE_POPUPS_RANGE = "f_scorePopupsRange"
            const val SCORE_PROMPT_RANGE = "f_scorePromptRange"
            const val FOOTBALL_MATCH_REMIND_TYPE = "f_football_match_remind"
            const val FOOTBALL_RED_VIBRATION = "FOOTBALL_RED_VIBRATION"
            const val FOOTBALL_RED_VOICE = "FOOTBALL_RED_VOICE"
            const val FOOTBALL_GOAL_VIBRATION = "FOOTBALL_GOAL_VIBRATION"
            const val FOOTBALL_GOAL_VOICE = "FOOTBALL_GOAL_VOICE"
            const val FOOTBALL_MEDIA_MODEL = "FOOTBALL_MEDIA_MODEL"
            const val FOOTBALL_YELLOW_CARD_WARN = "f_yellow_card_warn"
            const val FOOTBALL_CORNERKICK_WARN = "f_cornerkick_warn"
            const val SCORE_ODD_COMPANY_ID = "f_odd_company_id"
            const val SCORE_ALL_ODD_COMPANY = "f_all_company_name"
            const val SCORE_ODD_COMPANY_NAME_RQ = "f_odd_company_name_rq"
            const val SCORE_ODD_COMPANY_NAME_DX = "f_odd_company_name_dx"
            const val SCORE_ODD_COMPANY_NAME_All = "f_odd_company_name_all"
            const val SCORE_INDEX_TYPE = "f_index_type"
            const val SCORE_MODEL = "f_score_model"
            const val MATCH_SORT = "f_matchSort"
            const val MATCH_RANK_SHOW = "f_matchRankShow"
            const val SCORE_VIBRATION = "f_scoreVibration"
            const val SCORE_VOICE = "f_scoreVoice"
            const val ATT_PUSH_SCORE = "f_attPushScore"  //比分推送
            const val ATT_PUSH_REDCARD = "f_attPushRedcard" //红牌推送
            const val ATT_PUSH_YELLOWCARD = "f_attPushYellowcard" //黄牌推送
            const val ATT_PUSH_START = "f_attPushStart" //比赛开始推送
            const val ATT_PUSH_JIAO_QIU = "f_attPushJiaoQiu" //角球推送
            const val ATT_PUSH_MIDFIELD = "f_attPushMidfield" //中场推送
            const val ATT_PUSH_FINISH = "f_attPushFinish" //比赛结束推送

            const val ATT_PUSH_LINEUP = "f_attPushLiveup" //阵容推送
            const val ATT_MATCH_PUSH = "f_attMatchPush"
            const val ATT_PUSH_CONTENT = "f_attPushContent"
            const val SCORE_HOST_TEAM_VOICE = "f_hostTeamVoice"
            const val SCORE_GUEST_TEAM_VOICE = "f_guestTeamVoice"
            /**
             * These are voice choices 0 through 5; the host and guest team voice default of 3
             * below equals VOICE_THREE.
             */
            const val VOICE_DEFAULT = 0
            const val VOICE_ONE = 1
            const val VOICE_TWO = 2
            const val VOICE_THREE = 3
            const val VOICE_FOUR = 4
            const val VOICE_FIVE = 5
            const val MATCH_REDYELLOW_SHOW = "f_matchRedYellowShow"
            const val MATCH_LANGUAGE_SWITCH = "f_language"
            const val MATCH_AXIS = "f_Axis"
            const val ATT_PUSH_SWITCH_NUM = "f_attPushSwitchNum"
            /**
             * This is a const, so it is fixed at compile time and cannot be switched at run time
             * the way the vars below can.
             */
            const val IS__SCORE_SCORING_TEAM_BG = false

            // In-memory values of the football settings
            var score_model = 0
            var match_sort = true
            var football_match_remaind = 0
            var football_odds_company_id = 0
            var football_index_type = ""
            var football_cornerkick_warn = true
            var football_yellow_card_warn = true
            var score_prompt_range = false
            var score_voice = false
            var score_host_team_voice = 3
            var score_guest_team_voice = 3
            var score_vibration = false
            var redcard_popups = false
            var redcard_vibrator = false
            var match_rank_show = false
            var match_redyellow_show = true
            var match_axis = false
            var match_language = 1
            var attPush = true
            var goalNotice = 0
            var goal_voice = true
            var goal_vibration = false
            var red_voice = true
            var red_vibration = false
            var match_notification_push = false
        }
    }

    /**
     * Every key here ends with _basket, which keeps it apart from the football key with the same
     * member name. For example, MATCH_SORT is f_matchSort for football and b_matchSort_basket
     * here.
     */
    interface ScoreBasketballSet {
        companion object {
            const val MATCH_SORT = "b_matchSort_basket"
            const val MATCH_RANK_SHOW = "b_matchRankShow_basket"
            const val ATT_MATCH_PUSH = "b_attMatchPush_basket"
            const val ATT_PUSH_START = "b_attPushStarting_basket"
            const val ATT_PUSH_FINISH = "b_attPushFinish_basket"
            const val ATT_PUSH_MIDFIELD = "b_attPushPeriod_basket"
            const val ATT_PUSH_SWITCH_NUM = "b_attPushSwitchNum_basket"
            const val ATT_PUSH_LINEUP = "b_attPushLiveup_basket"
            const val MATCH_LANGUAGE_SWITCH = "b_language_basket"
            const val BASKETBALL_MATCH_REMIND_TYPE = "BASKETBALL_MATCH_REMIND_TYPE_basket"
            const val BASKETBALL_MATCH_CHAPTER_HINT = "BASKETBALL_MATCH_CHAPTER_HINT_basket"
            const val BASKET_GOAL_VIBRATION = "BASKET_GOAL_VIBRATION_basket"
            const val BASKET_GOAL_VOICE = "BASKET_GOAL_VOICE_basket"
            const val BASKET_MEDIA_MODEL = "BASKET_MEDIA_MODEL_basket"

            // In-memory values of the basketball settings
            var match_sort = true
            var voice_collect = 0
            var score_voice = false
            var score_vibration = false
            var match_rank_show = false
            var match_notification_push = false
            var match_notification_push_chapter = false
            var match_language = 1
            /**
             * This starts false on class load. The tennis and baseball groups each keep their own
             * separate isAtSetPage flag, so setting one does not affect the others.
             */
            var isAtSetPage = false
            var goalNotice = 0
        }
    }

    /**
     * Keys end with _tenis. Unlike football and basketball, this group has no goalNotice var.
     */
    interface ScoreTennisballSet {
        companion object {
            const val MATCH_SORT = "t_matchSort_tenis"
            const val SCORE_VIBRATION = "t_scoreVibration_tenis"
            const val SCORE_VOICE = "t_scoreVoice_tenis"
            const val TENNIS_MATCH_REMIND_TYPE = "TENNIS_MATCH_REMIND_TYPE_tenis"
            const val TENNIS_MATCH_PAN_SCORE = "TENNIS_MATCH_PAN_SCORE_tenis"
            const val ATT_MATCH_PUSH = "t_attMatchPush_tenis"
            const val ATT_PUSH_START = "t_attPushStarting_tenis"
            const val ATT_PUSH_FINISH = "t_attPushFinish_tenis"
            const val ATT_PUSH_MIDFIELD = "t_attPushPeriod_tenis"
            const val ATT_PUSH_SWITCH_NUM = "t_attPushSwitchNum_tenis"
            const val MATCH_LANGUAGE_SWITCH = "t_language_tenis"

            // In-memory values of the tennis settings
            var match_sort = true
            var score_voice = false
            var voice_collect = 0
            var score_vibration = false
            var match_language = 1
            var isAtSetPage = false
            var match_notification_push = false
        }
    }

    /**
     * Keys start with base_ or end with _Base. That suffix keeps BASEBALL_MATCH_PAN_SCORE distinct
     * from the tennis pan-score key, even though its text begins the same way.
     */
    interface ScoreBaseballSet {
        companion object {
            const val MATCH_SORT = "base_t_matchSort_Base"
            const val SCORE_VIBRATION = "base_t_scoreVibration_Base"
            const val SCORE_VOICE = "base_t_scoreVoice_Base"
            const val BASEBALL_MATCH_REMIND_TYPE = "BASEBALL_MATCH_REMIND_TYPE_Base"
            const val BASEBALL_MATCH_PAN_SCORE = "TENNIS_MATCH_PAN_SCORE_Base"
            const val ATT_MATCH_PUSH = "base_t_attMatchPush_Base"
            const val ATT_PUSH_START = "base_t_attPushStarting_Base"
            const val ATT_PUSH_FINISH = "base_t_attPushFinish_Base"
            const val ATT_PUSH_MIDFIELD = "base_t_attPushPeriod_Base"
            const val ATT_PUSH_SWITCH_NUM = "base_t_attPushSwitchNum_Base"
            const val MATCH_LANGUAGE_SWITCH = "base_t_language_Base"

            // In-memory values of the baseball settings
            var match_sort = true
            var match_language = 1
            var score_voice = false
            var score_vibration = false
            var isAtSetPage = false
            var match_notification_push = false
        }
    }

    /**
     * ROOT through TIME take 0 to 3, and LEAGUE jumps to 10. A range test such as "below 4" would
     * therefore leave LEAGUE out.
     */
    interface ScoreViewType {
        companion object {
            const val ROOT = 0
            const val ROME = 1
            const val DNS = 2
            const val TIME = 3
            const val LEAGUE = 10
        }
    }

    /**
     * This is the companion of Constants itself, so the key is read as
     * Constants.SP_KEYBOARD_HEIGHT instead of through a nested group.
     */
    companion object {
        const val SP_KEYBOARD_HEIGHT = "SP_KEYBOARD_HEIGHT"
    }
}
