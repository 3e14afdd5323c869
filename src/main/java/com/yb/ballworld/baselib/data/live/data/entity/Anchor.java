/*
 * Holds the anchor-list response as parsed by Gson: one list of menu groups plus banner,
 * hot-anchor and per-sport match lists, each bound to the JSON key named in its annotation. Most
 * getters turn a null list into a new empty ArrayList, so callers can iterate without a null
 * check. getRookieMatch is the one getter that returns its field unchanged.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.anchor.AnchorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表
 */
public class Anchor {
    @SerializedName("liveGroupList")
    List<AnchorGroup> liveGroupList;//menu主播分组列表

    /**
     * The empty list is built fresh on each call and never stored in the field. While the field is
     * null, anything added to the returned list is lost, and two calls give two different lists.
     */
    public List<AnchorGroup> getLiveGroupList() {
        return liveGroupList == null ? new ArrayList<>() : liveGroupList;
    }

    public void setLiveGroupList(List<AnchorGroup> liveGroupList) {
        this.liveGroupList = liveGroupList;
    }

    /**
     * Any of these keys missing from the response leaves its field null. The matching getter then
     * decides whether the caller sees null or an empty list.
     */
    @SerializedName("bannerList")
    List<AnchorSpecial> bannerList;//横幅列表
    @SerializedName("hotAnchorList")
    List<AnchorHot> hotAnchorList;//热门主播列表
    @SerializedName("matchLiveList")
    List<AnchorInfo> matchLiveList;//直播中的赛事列表
    @SerializedName("rookieMatch")
    List<AnchorInfo> rookieMatch;//新秀赛事列表
    @SerializedName("footballMatch")
    List<AnchorInfo> footballMatch;//足球赛事列表
    @SerializedName("basketballMatch")
    List<AnchorInfo> basketballMatch;//篮球赛事列表
    @SerializedName("tennisMatch")
    List<AnchorInfo> tennisMatch;//网球赛事列表
    @SerializedName("baseballMatch")
    List<AnchorInfo> baseballMatch;//棒球赛事列表

    /**
     * Uses the same null-to-empty-list fallback as the other sport getters. The field is only
     * filled by Gson, since no setter for it exists here.
     */
    public List<AnchorInfo> getFootballMatch() {
        return footballMatch == null ? new ArrayList<>() : footballMatch;
    }



    public List<AnchorInfo> getTennisMatch() {
        return tennisMatch == null ? new ArrayList<>() : tennisMatch;
    }

    public void setTennisMatch(List<AnchorInfo> tennisMatch) {
        this.tennisMatch = tennisMatch;
    }

    public List<AnchorInfo> getBaseballMatch() {
        return baseballMatch == null ? new ArrayList<>() : baseballMatch;
    }

    public void setBaseballMatch(List<AnchorInfo> baseballMatch) {
        this.baseballMatch = baseballMatch;
    }

    public List<AnchorInfo> getBasketballMatch() {
        return basketballMatch == null ? new ArrayList<>() : basketballMatch;
    }

    public void setBasketballMatch(List<AnchorInfo> basketballMatch) {
        this.basketballMatch = basketballMatch;
    }

    public List<AnchorSpecial> getBannerList() {
        return bannerList == null ? new ArrayList<>() : bannerList;
    }

    public void setBannerList(List<AnchorSpecial> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AnchorHot> getHotAnchorList() {
        return hotAnchorList == null ? new ArrayList<>() : hotAnchorList;
    }

    public void setHotAnchorList(List<AnchorHot> hotAnchorList) {
        this.hotAnchorList = hotAnchorList;
    }

    public List<AnchorInfo> getMatchLiveList() {
        return matchLiveList == null ? new ArrayList<>() : matchLiveList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }

    /**
     * Unlike the other getters, returns the field as is, so a response without rookieMatch gives
     * callers null rather than an empty list.
     */
    public List<AnchorInfo> getRookieMatch() {
        return rookieMatch;
    }

    public void setRookieMatch(List<AnchorInfo> rookieMatch) {
        this.rookieMatch = rookieMatch;
    }
}
