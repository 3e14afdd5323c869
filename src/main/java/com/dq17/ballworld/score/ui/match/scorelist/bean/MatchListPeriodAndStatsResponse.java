/*
 * Typed MatchListResponse of MatchPeriodAndStatsBean keyed by match id, in the form
 * PeriodAndStatsStringStreamParser fills it.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import java.util.Map;

/**
 * Period scores and stats of the listed matches (/match/list/period).
 */
public class MatchListPeriodAndStatsResponse extends MatchListResponse<MatchPeriodAndStatsBean> {
    public MatchListPeriodAndStatsResponse() {
    }

    public MatchListPeriodAndStatsResponse(Map<Integer, MatchPeriodAndStatsBean> dataList) {
        super(dataList);
    }
}
