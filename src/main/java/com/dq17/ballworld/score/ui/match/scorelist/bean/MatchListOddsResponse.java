/*
 * Typed MatchListResponse of MatchOddsBean keyed by match id, in the form OddsStringStreamParser
 * fills it.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchOddsBean;

import java.util.Map;

/**
 * Odds of the listed matches (/match/list/odds).
 */
public class MatchListOddsResponse extends MatchListResponse<MatchOddsBean> {
    public MatchListOddsResponse() {
    }

    public MatchListOddsResponse(Map<Integer, MatchOddsBean> dataList) {
        super(dataList);
    }
}
