/*
 * Summarises transfers in two directions: for incoming and outgoing it keeps a player count, a
 * total fee with its unit text, and a list of detailed records. Both lists hold PlayerTransferIn
 * objects, so one record type serves in and out alike.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;
import java.util.List;

public class PlayerTransfer  implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read them directly without
     * the getters. The counts and fees are primitives and read as 0 when never set.
     */
    int inPlayerNum;
    float inTransferFee;
    /**
     * The fee carries no scale of its own; its meaning depends on the matching unit string, so the
     * two must be read together.
     */
    String inTransferFeeUnit;
    int outPlayerNum;

    float outTransferFee;
    String outTransferFeeUnit;
    /**
     * Either list stays null until it is set.
     */
    List<PlayerTransferIn> inList;
    List<PlayerTransferIn> outList;

    public int getInPlayerNum() {
        return inPlayerNum;
    }

    public void setInPlayerNum(int inPlayerNum) {
        this.inPlayerNum = inPlayerNum;
    }

    public float getInTransferFee() {
        return inTransferFee;
    }

    public void setInTransferFee(float inTransferFee) {
        this.inTransferFee = inTransferFee;
    }

    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }

    public void setInTransferFeeUnit(String inTransferFeeUnit) {
        this.inTransferFeeUnit = inTransferFeeUnit;
    }

    public int getOutPlayerNum() {
        return outPlayerNum;
    }

    public void setOutPlayerNum(int outPlayerNum) {
        this.outPlayerNum = outPlayerNum;
    }

    public float getOutTransferFee() {
        return outTransferFee;
    }

    public void setOutTransferFee(float outTransferFee) {
        this.outTransferFee = outTransferFee;
    }

    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }

    public void setOutTransferFeeUnit(String outTransferFeeUnit) {
        this.outTransferFeeUnit = outTransferFeeUnit;
    }



    public List<PlayerTransferIn> getInList() {
        return inList;
    }

    public void setInList(List<PlayerTransferIn> inList) {
        this.inList = inList;
    }

    public List<PlayerTransferIn> getOutList() {
        return outList;
    }

    public void setOutList(List<PlayerTransferIn> outList) {
        this.outList = outList;
    }
}
