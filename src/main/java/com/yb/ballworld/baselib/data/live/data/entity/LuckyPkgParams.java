/*
 * Gathers the values for a lucky packet request. Room, chat, anchor and packet ids are strings
 * read through DefaultV.stringV, and mount, num, subType and type are ints. Each field is bound to
 * the same-named JSON key, so Gson writes the fields under those names when it serializes the
 * object.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LuckyPkgParams {
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * The numeric fields are primitive ints, so any left unset are serialized as 0 rather than
     * left out.
     */
    @SerializedName("mount")
    private int mount;
    @SerializedName("num")
    private int num;
    @SerializedName("subType")
    private int subType;
    @SerializedName("type")
    private int type;
    @SerializedName("luckyPkgId")
    private String luckyPkgId;

    public String getRoomId() {
        return DefaultV.stringV(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChatId() {
        return DefaultV.stringV(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getMount() {
        return mount;
    }

    public void setMount(int mount) {
        this.mount = mount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLuckyPkgId() {
        return DefaultV.stringV(luckyPkgId);
    }

    public void setLuckyPkgId(String luckyPkgId) {
        this.luckyPkgId = luckyPkgId;
    }
}
