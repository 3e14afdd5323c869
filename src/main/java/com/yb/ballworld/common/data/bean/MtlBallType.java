/*
 * Groups constant sets used across match screens into nested interfaces, and every member is
 * implicitly public static final. Most sets hold strings, so comparisons against them need String
 * equality. AnchorType and FootballRemindType hold ints instead.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 参数集合：
 * 1. 比赛类型
 * 2. 比赛结果
 */
public interface MtlBallType {

    /**
     * 赛果预测
     */
    interface PreResultType {
        String WIN = "胜";
        String DRAW = "平";
        String LOSE = "负";
    }

    /**
     * 标签类型
     */
    interface HeadType {
        /**
         * Each label ends with a space, unlike the PreResultType values, so the matching constants
         * never compare equal. For example, WIN here is "胜 " but "胜" in PreResultType.
         */
        String HOST = "主 ";
        String GEUST = "客 ";
        String WIN = "胜 ";
        String DRAW = "平 ";
        String LOSE = "负 ";
        String BIG = "大 ";
        String SMALL = "小 ";
    }

    /**
     * 比赛状态值范围{NO_START:"0",RED:"1",RED_HALF:"2",BLACK:"3",BLACK_HALF:"4",RUN:"5",CANCEL:"6"}
     */
    interface MatchState {
        /**
         * The state codes are digit strings "0" to "6" rather than ints, so a numeric status must
         * be turned into text before comparing.
         */
        String NO_START = "0";
        String RED = "1";
        String RED_HALF = "2";
        String BLACK = "3";
        String BLACK_HALF = "4";
        String RUN = "5";
        String CANCEL = "6";
    }

    /**
     * 走
     */
    interface ResultType {
        String RUN = "走";
    }

    /**
     * 实时比分-通知音效
     */
    interface FootballGetScoreType {
        /**
         * Each value is the same text as its constant's name.
         */
        String Voice_Tum = "Voice_Tum";
        String Voice_Whistle = "Voice_Whistle";
        String Voice_Horn = "Voice_Horn";
        String Voice_Win = "Voice_Win";
        String Voice_Broadcast = "Voice_Broadcast";
        /**
         * 默认
         */
        String Voice_Default = "Voice_Default";
        /**
         * 不提醒
         */
        String Voice_Cancel = "Voice_Cancel";
        /**
         * 不播放
         */
        String Voice_Silence = "Voice_Silence";
    }

    /**
     * Ranking periods as ints: DAY is 0 and WEEK is 1.
     */
    interface AnchorType {
        /**
         * 日
         */
        int DAY = 0;
        /**
         * 周
         */
        int WEEK = 1;
    }

    /**
     * 实时比分-推送设置
     */
    interface FootballRemindType {
        /**
         * 所有赛事
         */
        int AllCompetitions = 0;
        /**
         * 仅关注赛事比分变化
         */
        int OnlyGZ = 1;
        /**
         * 不提醒
         */
        int RemindNo = 2;
    }

    /**
     * 红绿灯类型
     */
    interface PlayType {
        /**
         * 亚盘
         */
        String YP = "1";
        /**
         * 欧盘
         */
        String OP = "2";
        /**
         * 大小球
         */
        String DXQ = "3";
    }

}
