/*
 * Row of a tournament's match list. Field itemType chooses between a match row and a day/stage
 * title row. Scores are text, and follow, live and lmtMode are int flags.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

/**
 * A match of a tournament's match list (itemType 0), or the title row of a day and stage (1).
 * matchTime is "yyyy-MM-dd HH:mm:ss".
 */
public class TournamentMatchListBean implements MultiItemEntity {
    /**
     * Defaults to 0, a match row, unless set otherwise.
     */
    public int itemType;
    public String id;
    public int sportId;
    public String matchTime;
    public String stageName;
    public String bo;
    public String homeTeamName, homeTeamLogo, homeTeamScore;
    public String awayTeamName, awayTeamLogo, awayTeamScore;
    public int status;
    public int hasFollow;
    public int hasLive;
    public int lmtMode;

    @Override
    public int getItemType() {
        return itemType;
    }
}
