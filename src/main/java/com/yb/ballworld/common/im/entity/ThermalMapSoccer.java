/*
 * Gson model for one soccer push item carrying a type id, team, danger value and time for a match,
 * plus the data key in mqttName; its class name matches the value of
 * QttName.EVENT_THERMALMAPSOCCER.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class ThermalMapSoccer  extends PushBean{

    /**
     * typeId : 9
     * team : 2
     * dangerVal : 54
     * matchId : 2545
     */

    @SerializedName("mqttName")
    private String mqttName;
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("team")
    private int team;
    @SerializedName("dangerVal")
    private int dangerVal;
    /**
     * time is not in the sample above, so it stays 0 whenever the JSON omits it.
     */
    @SerializedName("time")
    private int time;

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getDangerVal() {
        return dangerVal;
    }

    public void setDangerVal(int dangerVal) {
        this.dangerVal = dangerVal;
    }

    /**
     * These overrides only pass through to the matchId field inherited from PushBean.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
