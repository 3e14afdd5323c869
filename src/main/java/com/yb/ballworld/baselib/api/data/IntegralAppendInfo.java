/*
 * Serializable bundle of tournament description: ranking rules, an introduction, the competition
 * format and three int codes. All are public and set together by the constructor.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class IntegralAppendInfo implements Serializable {
    public String cnRankingRule;//积分赛中文排名规则
    public String descAbout;//赛事积分赛介绍
    public String enRankingRule; //积分赛
    public String gameMode;//赛制
    /**
     * isCountry, leagueType and type are kept as raw ints; this file gives their values no range.
     */
    public int isCountry; //是否国家赛
    public int leagueType;
    public int type;

    public IntegralAppendInfo(String cnRankingRule, String descAbout, String enRankingRule, String gameMode, int isCountry, int leagueType, int type) {
        this.cnRankingRule = cnRankingRule;
        this.descAbout = descAbout;
        this.enRankingRule = enRankingRule;
        this.gameMode = gameMode;
        this.isCountry = isCountry;
        this.leagueType = leagueType;
        this.type = type;
    }
}
