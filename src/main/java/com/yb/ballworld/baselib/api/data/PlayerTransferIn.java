/*
 * Holds one detailed transfer record for a player: Chinese and English names and aliases, height
 * and weight as text, a start time, a fee with its unit, the transfer team's names and id, and two
 * integer codes. It implements MultiItemEntity so that a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can ask it which layout to use, and getTypeName turns the
 * type code into a display label.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerTransferIn implements MultiItemEntity {

    /**
     * playerId and transferTeamId are ints and read 0 when unset, unlike the boxed fee.
     */
    int playerId;
    String playerHeight;
    String playerPicUrl;
    String playerWeight;
    String startTime;
    /**
     * This is a boxed Float, so it is null when no fee is present. Unboxing it into a float, for
     * instance float f = getTransferFee(), then throws NullPointerException.
     */
    Float transferFee;
    String transferFeeUnit;
    String transferTeamCnAlias;
    String transferTeamCnName;
    String transferTeamEnAlias;
    String transferTeamEnName;
    String playerCnAlias;
    String playerCnName;
    String playerEnAlias;
    String playerEnName;
    String playerPosition;
    int transferTeamId;
    /**
     * transferType and type are separate codes, and getTypeName reads only type, so setting
     * transferType alone leaves the label unchanged.
     */
    int transferType;
    int type;
    /**
     * The default layout code 2 comes from this initializer, which runs for every instance made
     * through the implicit no-arg constructor. getItemType returns whatever is stored here, so a
     * list that mixes row kinds must change it through setUIType before the adapter binds them.
     */
    int UIType=2;

    /**
     * This is required by MultiItemEntity; returning UIType rather than type keeps the layout
     * choice independent of the transfer kind.
     */
    @Override
    public int getItemType() {
        return UIType;
    }
    //1租借 2租借结束 3转会 4职业生涯结束 5选秀 6解约 7签约
    public String getTypeName(){
        // Any code outside 1 to 7, including the default 0 of an unset field, falls through to an
        // empty string rather than null, so the result can be shown directly. For example, type 3
        // yields the third label in the list above.
        switch (type){
            case 1:
                return "租借";
            case 2:
                return "租借结束";
            case 3:
                return "转会";
            case 4:
                return "职业生涯结束";
            case 5:
                return "选秀";
            case 6:
                return "解约";
            case 7:
                return "签约";
            default:
                return "";
        }
    }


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

    public String getPlayerEnAlias() {
        return playerEnAlias;
    }

    public void setPlayerEnAlias(String playerEnAlias) {
        this.playerEnAlias = playerEnAlias;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(String playerHeight) {
        this.playerHeight = playerHeight;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerWeight() {
        return playerWeight;
    }

    public void setPlayerWeight(String playerWeight) {
        this.playerWeight = playerWeight;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getTransferTeamEnAlias() {
        return transferTeamEnAlias;
    }

    public void setTransferTeamEnAlias(String transferTeamEnAlias) {
        this.transferTeamEnAlias = transferTeamEnAlias;
    }

    public String getTransferTeamEnName() {
        return transferTeamEnName;
    }

    public void setTransferTeamEnName(String transferTeamEnName) {
        this.transferTeamEnName = transferTeamEnName;
    }

    public int getTransferTeamId() {
        return transferTeamId;
    }

    public void setTransferTeamId(int transferTeamId) {
        this.transferTeamId = transferTeamId;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }
}
