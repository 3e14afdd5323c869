/*
 * Describes one live anchor tied to a match, which Gson fills from JSON: profile data, live title,
 * ids, a status, a nested play-address object, a screenshot link and an appointment flag. The
 * string getters go through DefaultV.stringV rather than return the field. The int, boolean and
 * play-address getters return the raw field.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MatchLiveAnchor {
    /**
     * headImageUrl :
     * fans : 1
     * nickName :
     * anchorHot :
     * anchorId : 11
     * liveTitle :
     * userId : 11
     * anchorLabel :
     * recordId :
     * status:
     * isGreenLive:0-否，1-是
     * playAddr:{
     *      acc:
     *      hls:
     *      flv:
     *      hlsMini
     *      rtmp:
     * },
     *
     *
     */

    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("fans")
    private String fans;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorLabel")
    private String anchorLabel;
    @SerializedName("recordId")
    private String recordId;
    /**
     * The JSON key is "status", but the field and its accessors are named matchStatus. The field
     * can be renamed only while this annotation keeps the key unchanged.
     */
    @SerializedName("status")
    private String matchStatus;
    /**
     * Uses the nested RecordAddrBean type from AnchorRecordBean, the same type that
     * RandomAnchorInfo reads under the key "playUrl".
     */
    @SerializedName("playAddr")
    private AnchorRecordBean.RecordAddrBean playAddr;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    //是否预约
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    /**
     * Returns the raw int, not a boolean, so compare it with 1 for the yes case noted on the
     * field.
     */
    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public String getHeadImageUrl() {
        return DefaultV.stringV(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * The fan count arrives as a string, so a caller has to parse it before doing arithmetic with
     * it.
     */
    public String getFans() {
        return DefaultV.stringV(fans);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getNickName() {
        return DefaultV.stringV(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAnchorHot() {
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getLiveTitle() {
        return DefaultV.stringV(liveTitle);
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorLabel() {
        return DefaultV.stringV(anchorLabel);
    }

    public void setAnchorLabel(String anchorLabel) {
        this.anchorLabel = anchorLabel;
    }

    public String getRecordId() {
        return DefaultV.stringV(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMatchStatus() {
        return DefaultV.stringV(matchStatus);
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * Unlike the string getters, this returns the field as stored. It is null when the JSON has no
     * playAddr object, so check it before reading its fields.
     */
    public AnchorRecordBean.RecordAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(AnchorRecordBean.RecordAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public String getScreenShotUrl() {
        return DefaultV.stringV(screenShotUrl);
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    /**
     * Boolean primitive, so an absent "userIsAppointment" key reads as false.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
