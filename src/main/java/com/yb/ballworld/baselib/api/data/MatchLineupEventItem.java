/*
 * Describes one match event tied to a player, as Gson reads it from the lineup response: goal
 * type, time and injury time, the player's name, picture, position and shirt, and the event and
 * reset type ids and names. Every accessor returns or stores its field unchanged. All numeric
 * fields are boxed, so a missing key stays null instead of 0, and one field without a JSON name
 * can link the event to a player's lineup entry.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLineupEventItem {

    /**
     * Boxed Integer: unboxing it into an int when the key was missing throws NullPointerException,
     * so check for null first; the same holds for every Integer field here.
     */
    @SerializedName("goalType")
    private Integer goalType;
    @SerializedName("injuryTime")
    private Integer injuryTime;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("playerEnName")
    private String playerEnName;
    @SerializedName("playerId")
    private Integer playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("position")
    private Integer position;
    @SerializedName("positionOften")
    private String positionOften;
    @SerializedName("resetTypeId")
    private Integer resetTypeId;
    @SerializedName("resetTypeName")
    private String resetTypeName;
    /**
     * A Boolean object with three states: true, false, or null when the response leaves it out.
     */
    @SerializedName("secondPlayerFlag")
    private Boolean secondPlayerFlag;
    /**
     * Kept as text with no cleanup, unlike MatchLineupItemBean.getShirtNumber, which turns null or
     * "null" into "".
     */
    @SerializedName("shirtNumber")
    private String shirtNumber;
    @SerializedName("time")
    private Integer time;
    @SerializedName("typeId")
    private Integer typeId;
    @SerializedName("typeName")
    private String typeName;
    private MatchLineupItemBean matchLineupItemBean;

    public Integer getGoalType() {
        return goalType;
    }

    public void setGoalType(Integer goalType) {
        this.goalType = goalType;
    }

    public Integer getInjuryTime() {
        return injuryTime;
    }

    public void setInjuryTime(Integer injuryTime) {
        this.injuryTime = injuryTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public void setPositionOften(String positionOften) {
        this.positionOften = positionOften;
    }

    public Integer getResetTypeId() {
        return resetTypeId;
    }

    public void setResetTypeId(Integer resetTypeId) {
        this.resetTypeId = resetTypeId;
    }

    public String getResetTypeName() {
        return resetTypeName;
    }

    public void setResetTypeName(String resetTypeName) {
        this.resetTypeName = resetTypeName;
    }

    public Boolean getSecondPlayerFlag() {
        return secondPlayerFlag;
    }

    public void setSecondPlayerFlag(Boolean secondPlayerFlag) {
        this.secondPlayerFlag = secondPlayerFlag;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns null until something sets it or the JSON carries a matching key.
     */
    public MatchLineupItemBean getMatchLineupItemBean() {
        return matchLineupItemBean;
    }

    public void setMatchLineupItemBean(MatchLineupItemBean matchLineupItemBean) {
        this.matchLineupItemBean = matchLineupItemBean;
    }
}
