/*
 * Red packet chat message payload that adds an amount, a claim count, the sender nickname, a round
 * marker and a finished flag to the CommonMsgBody fields.
 */
package com.yb.ballworld.common.data;

public class RedPacketMsgBody extends CommonMsgBody {
    //红包总金额
    private String amount;
    //领取人数
    private String getMax;
    //发送用户昵称
    private String sendNickName;
    //新一轮红包
    private String whichNum;
    //红包是否领取完毕
    private boolean roundFinish;

    /**
     * The amount is kept as the received text, not a number, so any arithmetic must parse it
     * first.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGetMax() {
        return getMax;
    }

    public void setGetMax(String getMax) {
        this.getMax = getMax;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getWhichNum() {
        return whichNum;
    }

    public void setWhichNum(String whichNum) {
        this.whichNum = whichNum;
    }

    /**
     * A primitive boolean, so it reads as false until it is set.
     */
    public boolean isRoundFinish() {
        return roundFinish;
    }

    public void setRoundFinish(boolean roundFinish) {
        this.roundFinish = roundFinish;
    }
}
