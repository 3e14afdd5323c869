package com.dq17.ballworld.material.model.entity;

/**
 * 常量
 */
public interface Constants {

    //榜单分类 WIN('赛果榜'), RESPONSE('回复率榜'), STREAK('连红场次榜')
    interface RankType {
        /**
         * These values are sent as strings, so any change must still match the server's rank names
         * exactly.
         */
        String WIN = "WIN";
        String RESPONSE = "RESPONSE";
        String STREAK = "STREAK";
    }

    //排版的序号， 赛果榜：0, 回复率榜：1, 连红场次榜：2
    interface RankIndex {
        /**
         * Layout positions for the three ranks. They differ from RankTabIndex, where the win tab
         * is 1, not 0.
         */
        int WIN = 0;
        int RESPONSE = 1;
        int STREAK = 2;
    }

    //时间范围：10天=TEN 周=WEEK 月=MONTH
    interface DateRange {
        /**
         * Date range keys are passed as plain strings, and case matters.
         */
        String TEN = "TEN";
        String WEEK = "WEEK";
        String MONTH = "MONTH";
    }

    // PLAY_TYPE：SPF 胜平负， DXQ 大小球， YP 让球 ,默认是不限
    interface PlayType {
        String SPF = "SPF";
        String DXQ = "DXQ";
        String YP = "YP";
        /**
         * DEFAULT stands for no play-type filter, unlike the three real types above.
         */
        String DEFAULT = "DEFAULT";
    }

    /**
     * 情报排行榜标签位置
     */
    interface RankTabIndex {
        /**
         * 赛果榜
         */
        int IS_WIN = 1;

        /**
         * 回复率榜
         */
        int IS_REPLAY = 2;

        /**
         * 连红场次榜
         */
        int IS_RED = 3;

        /**
         * 名人推荐榜
         */
        int IS_CELEBRITY = 0;

    }


    /**
     * 情报排行榜列表 名人榜 / 热门专家榜
     */
    interface RankTabType {
        /**
         * The numbering is reversed from RankTabIndex, where IS_CELEBRITY is 0. Don't mix the two.
         */
        int IS_HOTS_PERSONAL = 0;
        int IS_CELEBRITY = 1;
    }


    /**
     * 作者排序字段
     */
    interface OrderField {
        /**
         * 最近回复时间
         */
        String TIME = "time";
        /**
         * 胜率
         */
        String WIN = "win";

    }


    /**
     * 排序
     */
    interface Order {
        /**
         * 正序
         */
        String ASC = "asc";

        /**
         * 逆序
         */
        String DESC = "desc";
    }
}
