/*
 * Groups a player count, a total fee with its unit, and a list of PlayerTransferShort entries into
 * one Serializable summary.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;
import java.util.List;

public class PlayerTransferSurvery implements Serializable{

    /**
     * playerNum and transferFee are boxed, so they can be null when absent. Nothing ties the count
     * to list.size(), and neither value is checked against the other.
     */
    Integer playerNum;
    Float transferFee;
    String transferFeeUnit;
    List<PlayerTransferShort> list;


    public Integer getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(Integer playerNum) {
        this.playerNum = playerNum;
    }

    public Float getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(Float transferFee) {
        this.transferFee = transferFee;
    }

    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }

    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }

    public List<PlayerTransferShort> getList() {
        return list;
    }

    public void setList(List<PlayerTransferShort> list) {
        this.list = list;
    }
}
