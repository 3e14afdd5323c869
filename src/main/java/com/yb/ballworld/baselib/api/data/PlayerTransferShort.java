/*
 * Holds a compact transfer entry: the player's Chinese name, alias and picture, a fee with its
 * unit, the transfer team's Chinese name, alias and logo, and a transfer type code. It is
 * Serializable and holds only strings, a boxed Float and an int, all of which default Java
 * serialization handles, so instances can be written out as they are, including inside
 * PlayerTransferSurvery's list.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class PlayerTransferShort implements Serializable {

    String playerCnAlias;
    String playerCnName;
    String playerPicUrl;
    /**
     * The fee is null when none is given, and unboxing it then throws NullPointerException, so
     * check it for null before any arithmetic.
     */
    Float transferFee;
    String transferFeeUnit;
    String transferTeamCnAlias;
    String transferTeamCnName;
    String transferTeamLogoUrl;
    /**
     * This is a primitive, so an unset code reads 0. No label mapping exists here, unlike
     * PlayerTransferIn.getTypeName, which also reads a different field.
     */
    int transferType;
    
    public String getPlayerCnAlias() {
        return playerCnAlias;
    }

    public void setPlayerCnAlias(String playerCnAlias) {
        this.playerCnAlias = playerCnAlias;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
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

    public String getTransferTeamCnAlias() {
        return transferTeamCnAlias;
    }

    public void setTransferTeamCnAlias(String transferTeamCnAlias) {
        this.transferTeamCnAlias = transferTeamCnAlias;
    }

    public String getTransferTeamCnName() {
        return transferTeamCnName;
    }

    public void setTransferTeamCnName(String transferTeamCnName) {
        this.transferTeamCnName = transferTeamCnName;
    }

    public String getTransferTeamLogoUrl() {
        return transferTeamLogoUrl;
    }

    public void setTransferTeamLogoUrl(String transferTeamLogoUrl) {
        this.transferTeamLogoUrl = transferTeamLogoUrl;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
