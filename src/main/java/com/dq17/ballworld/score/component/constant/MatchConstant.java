/*
 * Holds int codes for best-team, best-player and match-finished item kinds, sport codes 1 and 2
 * for football and basketball, and one string key for a football match name.
 */
package com.dq17.ballworld.score.component.constant;

public class MatchConstant {
    public final static String ZI_LIAO_KU_FOOTBALL_MATCH_NAME = "ZI_LIAO_KU_FOOTBALL_MATCH_NAME";

    public final static int TYPE_BEST_TEAM = 1;
    //本场最佳球员
    public final static int TYPE_BEST_PLAYER = 2;
    //比赛结束后
    public final static int TYPE_MATCH_FINISH = 3;


    public final static int TYPE_SPORT_FOOTBALL = 1;
    public final static int TYPE_SPORT_BASKETBALL = 2;

}
