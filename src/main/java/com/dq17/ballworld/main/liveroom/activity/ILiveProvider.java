/*
 * Lets a live room report whether it is streaming and supply its recommended anchors.
 */
package com.dq17.ballworld.main.liveroom.activity;

import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

public interface ILiveProvider {
    boolean isLiving();

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive();
}
