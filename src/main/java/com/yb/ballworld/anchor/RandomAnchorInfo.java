/*
 * Carries one anchor entry that Gson reads from JSON: league id, user and anchor ids, a live flag,
 * record id, thumbnail link, title and a nested play-address object. The string getters go through
 * DefaultV.stringV, while getLeagueId and getPlayUrl return their fields as stored.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class RandomAnchorInfo {
    /**
     * userId : 11
     * anchorId : anchorId
     * isLive : 1
     * recordId : 12
     * thumbUrl : http://www.baidu.com
     * title : title
     * leagueId:
     * playUrl:{
     *      acc:
     *      hls:
     *      flv:
     *      hlsMini
     *      rtmp:
     * },
     */
    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * The live state is a string here, not an int or a boolean, so compare it against string
     * values such as the "1" in the sample above.
     */
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("thumbUrl")
    private String thumbUrl;
    @SerializedName("title")
    private String title;
    /**
     * The same RecordAddrBean type that MatchLiveAnchor reads under "playAddr"; here the key is
     * "playUrl".
     */
    @SerializedName("playUrl")
    private AnchorRecordBean.RecordAddrBean playUrl;


    /**
     * Returns 0 when the JSON carries no leagueId, since the field is a primitive int.
     */
    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getIsLive() {
        return DefaultV.stringV(isLive);
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRecordId() {
        return DefaultV.stringV(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getThumbUrl() {
        return DefaultV.stringV(thumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when no playUrl object was present, so check for null before use.
     */
    public AnchorRecordBean.RecordAddrBean getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(AnchorRecordBean.RecordAddrBean playUrl) {
        this.playUrl = playUrl;
    }
}
