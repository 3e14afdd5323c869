/*
 * A plain mutable holder with a getter and setter for each field and no logic. Subclasses such as
 * CompeteFightMsgBody add nothing, so these fields are all a message carries. Values stay 0, null
 * or false until set.
 */
package com.yb.ballworld.common.data;

/**
 * Fields shared by chat room messages: id, message uid, room, sender, send time and whether it came from history.
 */
public class CommonMsgBody {
    /**
     * id is an int separate from the String msgUid, and nothing here ties the two together.
     */
    private int id;
    private String msgUid;
    private String roomId;
    private String fromAccount;
    private long sendTime;
    private boolean historyMsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    public void setHistoryMsg(boolean historyMsg) {
        this.historyMsg = historyMsg;
    }
}
