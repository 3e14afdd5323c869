/*
 * Typed MatchListResponse of MatchExtendsEntity keyed by match id. The no-argument constructor
 * leaves dataList null until it is assigned.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.entity.MatchExtendsEntity;

import java.util.Map;

/**
 * Extra flags of the listed matches: anchor, news, tips, hot (/match/list/extends).
 */
public class MatchListExtendsResponse extends MatchListResponse<MatchExtendsEntity> {
    public MatchListExtendsResponse() {
    }

    public MatchListExtendsResponse(Map<Integer, MatchExtendsEntity> dataList) {
        super(dataList);
    }
}
