/*
 * An immutable header row: the label, a match time and a status are fixed at construction.
 * getItemType is a constant, so every instance shares one layout.
 */
package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Date header row of the score list (view type 3, Constants.ScoreViewType.TIME); keeps the match
 * time and status of the first match under it so stale headers can be found.
 */
public class MatchTimeBean implements MultiItemEntity {
    private String value;
    /**
     * matchTime and status are taken when the header is built and do not follow later changes to
     * the match.
     */
    private long matchTime;
    private int status;

    public MatchTimeBean(String value, long matchTime, int status) {
        this.value = value;
        this.matchTime = matchTime;
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
