/*
 * Typed MatchListResponse of MatchEventBean by match id. The no-argument constructor leaves
 * dataList null; the other one stores the given map.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchEventBean;

import java.util.Map;

/**
 * Goal/card events of followed matches (/match/follow/events).
 */
public class MatchEventListResponse extends MatchListResponse<MatchEventBean> {
    public MatchEventListResponse() {
    }

    public MatchEventListResponse(Map<Integer, MatchEventBean> dataList) {
        super(dataList);
    }
}
