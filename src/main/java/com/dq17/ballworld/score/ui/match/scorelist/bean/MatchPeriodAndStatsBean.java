/*
 * Plain holder filled by PeriodAndStatsStringStreamParser. period and penalty stay null when their
 * blocks are absent, and penalty is set only for sport type 1.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

/**
 * Period scores and stats (cards, corners, shots) of one match.
 */
public class MatchPeriodAndStatsBean {
    public int matchId;
    public MatchScheduleTodayPeriodBean period;
    public MatchScheduleTodayStatsResponseItemBean penalty;
}
