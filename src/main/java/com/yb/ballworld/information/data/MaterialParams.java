/*
 * Serializable parameters for loading a material list. type selects one of two request sets, match
 * material (0) or anchor material (1). The match fields and the anchor and user ids feed that
 * request. parentHashCode and index go back with the reply so a page can tell which responses are
 * its own and in which slot they belong. String getters pass their fields through
 * DefaultV.stringV.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

public class MaterialParams implements Serializable {

    /**
     * type is an int that defaults to 0, so unset parameters select TYPE_MATCH_MATERIAL.
     */
    public static final int TYPE_MATCH_MATERIAL = 0;
    public static final int TYPE_ANCHOR_MATERIAL = 1;

    /**
     * 获取列表, 根据type不同, 可取两套接口
     */
    @SerializedName("type")
    private int type;
    /**
     * 赛事Id
     */
    @SerializedName("matchId")
    private String matchId;
    /**
     * 赛事时间
     */
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * 体育类型
     */
    @SerializedName("sportType")
    private String sportType;
    /**
     * 主播userId
     */
    @SerializedName("anchorUserId")
    private String anchorUserId;
    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 父页面的hashcode, 用来区分请求回来属于哪个页面
     */
    @SerializedName("parentHashCode")
    private int parentHashCode;

    /**
     * 不显示,只用来调接口时标识第几个
     */
    @SerializedName("index")
    private int index;

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returned as stored; per the field comment, it identifies the page that issued the request so
     * replies can be matched to it.
     */
    public int getParentHashCode() {
        return parentHashCode;
    }

    public void setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnchorUserId() {
        return DefaultV.stringV(anchorUserId);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * Returned as stored; the field comment says it only marks the request's position and is never
     * shown.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
