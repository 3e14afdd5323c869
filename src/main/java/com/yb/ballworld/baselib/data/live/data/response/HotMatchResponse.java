/*
 * Gson-bound payload that holds a live match list, four per-sport hot match lists sharing
 * HotMatchEntity, and recommendation info. The fields are public with no getters. Gson leaves a
 * list null when its key is absent, so check each one before iterating.
 */
package com.yb.ballworld.baselib.data.live.data.response;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import com.yb.ballworld.baselib.data.live.data.entity.RecommendInfo;

import java.util.List;

public class HotMatchResponse {
    @SerializedName("matchLiveList")
    public List<MatchLiveEntity> matchLiveList;
    @SerializedName("footballMatch")
    public List<HotMatchEntity> footballMatch;
    @SerializedName("tennisMatch")
    public List<HotMatchEntity> tennisMatch;
    @SerializedName("basketballMatch")
    public List<HotMatchEntity> basketballMatch;
    @SerializedName("baseballMatch")
    public List<HotMatchEntity> baseballMatch;
    @SerializedName("recommendInfoList")
    public List<RecommendInfo> recommendInfoList;
}
