/*
 * Holds five plain int constants, 0 through 4, each selecting which subset of matches a schedule
 * list covers.
 */
package com.yb.ballworld.baselib.data;

public class MatchListType {
    /**
     * 所有赛事
     */
    public static final int ALL = 0;
    /**
     * 未开赛
     */
    public static final int UN_START = 1;
    /**
     * 已开赛
     */
    public static final int MATCHING = 2;
    /**
     * 赛程完成
     */
    public static final int FINISH = 3;
    /**
     * 收藏赛事
     */
    public static final int COLLECTION = 4;
}
