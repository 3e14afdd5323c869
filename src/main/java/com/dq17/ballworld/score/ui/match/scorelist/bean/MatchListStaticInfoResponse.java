/*
 * Typed MatchListResponse of MatchStaticInfoEntity keyed by match id. The map passed to the
 * constructor is stored as given, not copied.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;

import java.util.Map;

/**
 * League and team names, logos and ranks of the listed matches (/match/list/info).
 */
public class MatchListStaticInfoResponse extends MatchListResponse<MatchStaticInfoEntity> {
    public MatchListStaticInfoResponse() {
    }

    public MatchListStaticInfoResponse(Map<Integer, MatchStaticInfoEntity> dataList) {
        super(dataList);
    }
}
