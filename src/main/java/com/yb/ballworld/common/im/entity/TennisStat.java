/*
 * Gson model for per-match tennis statistics for the host and guest sides. It holds serve, break
 * and error counts or rates, each as an int, plus the data key in mqttName. The match id comes
 * from the inherited PushBean field through the overridden accessors, and each accessor only reads
 * or writes its field. Absent JSON keys leave the int fields at 0, so a missing stat cannot be
 * told apart from a real zero.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Every stat field is an int, so rate values must arrive as whole numbers such as 65; Gson's int
 * parsing rejects a fractional value like 0.65 with a JsonSyntaxException, and the whole message
 * then fails to parse.
 */
public class TennisStat extends PushBean {


    /**
     * hostFirstServeRate : 0
     * hostServeScore : 0
     * hostDoubleHairMistake : 0
     * guestFirstServeRate : 0
     * hostBreakScore : 0
     * hostServeCatchScore : 0
     * guestServeScore : 0
     * guestDoubleHairMistake : 0
     * guestBreakSuccessRate : 0
     * matchId : 15
     * hostServeDirectScore : 0
     * guestServeDirectScore : 0
     * guestServeCatchScore : 0
     * guestBreakCount : 0
     * hostBreakSuccessRate : 0
     */

    /**
     * 主队/首发得分率
     */
    @SerializedName("hostFirstServeRate")
    private int hostFirstServeRate;
    /**
     * 主队/失发得分率
     */
    @SerializedName("hostServeScore")
    private int hostServeScore;
    /**
     * 主队/双发失误
     */
    @SerializedName("hostDoubleHairMistake")
    private int hostDoubleHairMistake;
    /**
     * 客队/首发得分率
     */
    @SerializedName("guestFirstServeRate")
    private int guestFirstServeRate;
    /**
     * 主队/破发点
     */
    @SerializedName("hostBreakScore")
    private int hostBreakScore;
    /**
     * 主队/接发球得分
     */
    @SerializedName("hostServeCatchScore")
    private int hostServeCatchScore;
    /**
     * 客队/失发得分率
     */
    @SerializedName("guestServeScore")
    private int guestServeScore;
    /**
     * 客队/双发失误
     */
    @SerializedName("guestDoubleHairMistake")
    private int guestDoubleHairMistake;
    /**
     * 客队/破发成功率
     */
    @SerializedName("guestBreakSuccessRate")
    private int guestBreakSuccessRate;
    /**
     * 主队/处一发球直接得分
     */
    @SerializedName("hostServeDirectScore")
    private int hostServeDirectScore;
    /**
     * 客队/一发球直接得分
     */
    @SerializedName("guestServeDirectScore")
    private int guestServeDirectScore;
    /**
     * 客队/接发球得分
     */
    @SerializedName("guestServeCatchScore")
    private int guestServeCatchScore;
    /**
     * 客队/破发点
     */
    @SerializedName("guestBreakCount")
    private int guestBreakCount;
    /**
     * 主队/破发成功率
     */
    @SerializedName("hostBreakSuccessRate")
    private int hostBreakSuccessRate;
    /**
     * Filled from the "mqttName" key, the same string as QttName.MQTTNAME.
     */
    @SerializedName("mqttName")
    private String mqttName;

    /**
     * hostBreakScore and guestBreakCount carry the same description in their field comments, yet
     * their JSON names differ in suffix, so each side must be read by its own key.
     */
    public int getHostBreakScore() {
        return hostBreakScore;
    }

    public void setHostBreakScore(int hostBreakScore) {
        this.hostBreakScore = hostBreakScore;
    }

    public int getGuestBreakCount() {
        return guestBreakCount;
    }

    public void setGuestBreakCount(int guestBreakCount) {
        this.guestBreakCount = guestBreakCount;
    }

    public int getHostServeCatchScore() {
        return hostServeCatchScore;
    }

    public void setHostServeCatchScore(int hostServeCatchScore) {
        this.hostServeCatchScore = hostServeCatchScore;
    }

    public int getGuestServeCatchScore() {
        return guestServeCatchScore;
    }

    public void setGuestServeCatchScore(int guestServeCatchScore) {
        this.guestServeCatchScore = guestServeCatchScore;
    }

    /**
     * The direct-score pair uses matching names for both sides, unlike the break pair above.
     */
    public int getHostServeDirectScore() {
        return hostServeDirectScore;
    }

    public void setHostServeDirectScore(int hostServeDirectScore) {
        this.hostServeDirectScore = hostServeDirectScore;
    }

    public int getGuestServeDirectScore() {
        return guestServeDirectScore;
    }

    public void setGuestServeDirectScore(int guestServeDirectScore) {
        this.guestServeDirectScore = guestServeDirectScore;
    }

    /**
     * hostServeScore and guestServeScore are described as rates in their field comments but named
     * as scores; both are plain ints like the rest.
     */
    public int getHostServeScore() {
        return hostServeScore;
    }

    public void setHostServeScore(int hostServeScore) {
        this.hostServeScore = hostServeScore;
    }

    public int getGuestServeScore() {
        return guestServeScore;
    }

    public void setGuestServeScore(int guestServeScore) {
        this.guestServeScore = guestServeScore;
    }

    public int getGuestBreakSuccessRate() {
        return guestBreakSuccessRate;
    }

    public void setGuestBreakSuccessRate(int guestBreakSuccessRate) {
        this.guestBreakSuccessRate = guestBreakSuccessRate;
    }

    public int getGuestDoubleHairMistake() {
        return guestDoubleHairMistake;
    }

    public void setGuestDoubleHairMistake(int guestDoubleHairMistake) {
        this.guestDoubleHairMistake = guestDoubleHairMistake;
    }

    /**
     * First-serve rates are ints too, so the same whole-number rule applies, and a value of 0 may
     * mean either no data or a true zero.
     */
    public int getGuestFirstServeRate() {
        return guestFirstServeRate;
    }

    public void setGuestFirstServeRate(int guestFirstServeRate) {
        this.guestFirstServeRate = guestFirstServeRate;
    }

    public int getHostBreakSuccessRate() {
        return hostBreakSuccessRate;
    }

    public void setHostBreakSuccessRate(int hostBreakSuccessRate) {
        this.hostBreakSuccessRate = hostBreakSuccessRate;
    }

    public int getHostDoubleHairMistake() {
        return hostDoubleHairMistake;
    }

    public void setHostDoubleHairMistake(int hostDoubleHairMistake) {
        this.hostDoubleHairMistake = hostDoubleHairMistake;
    }

    public int getHostFirstServeRate() {
        return hostFirstServeRate;
    }

    public void setHostFirstServeRate(int hostFirstServeRate) {
        this.hostFirstServeRate = hostFirstServeRate;
    }

    /**
     * Reads the matchId field inherited from PushBean; there is no local matchId field, even
     * though the sample above lists one.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }
}
