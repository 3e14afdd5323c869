/*
 * Holds a list of match event entries and a match status code; only the status has a setter, so it
 * can be replaced after loading.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class FootballMatchEventProgress {
    private List<FootballMatchEventProgressList> list;
    private int matchStatus;

    public List<FootballMatchEventProgressList> getList() {
        return list;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
}
