/*
 * Holds tennis match statistics parsed by Gson, one int per JSON key. Each @SerializedName gives
 * the camelCase key that Gson reads, while the Java field and its getter and setter use an
 * all-lowercase form of that name, so the JSON mapping depends only on the annotation value. Host
 * and guest figures come in matching pairs, and nothing here computes, validates or links them;
 * rates are stored exactly as received. Every field is a primitive int, so a key absent from the
 * JSON leaves its field at 0, and a missing value cannot be told apart from a real zero.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

//网球技术统计实体
public class TennisMatchStatisticsBean {
    /**
     * matchid is mapped to the JSON key matchId; renaming the Java field keeps parsing intact as
     * long as this annotation value stays the same.
     */
    @SerializedName("matchId")
    private int matchid;
    /**
     * Serve score pair; the host and guest values are independent, and nothing checks either
     * against hosttotalscore or guesttotalscore.
     */
    @SerializedName("hostServeScore")
    private int hostservescore;        //主队发球得分
    @SerializedName("guestServeScore")
    private int guestservescore;        //客队发球得分
    /**
     * Only the annotation string ties each field to its key, so a typo in a key such as
     * hostServeCatchScore silently leaves that field at 0 instead of failing.
     */
    @SerializedName("hostServeCatchScore")
    private int hostservecatchscore;    //主队发球抢七得分
    @SerializedName("guestServeCatchScore")
    private int guestservecatchscore;   //客队发球抢七得分
    @SerializedName("hostDoubleHairMistake")
    private int hostdoublehairmistake; //主队双发失误
    @SerializedName("guestDoubleHairMistake")
    private int guestdoublehairmistake; //客队双发失误
    /**
     * The ServeDirectScore counts are separate from the serve score pair above; no sum or subset
     * relation between them is enforced.
     */
    @SerializedName("hostServeDirectScore")
    private int hostservedirectscore;   //主队发球直接得分
    @SerializedName("guestServeDirectScore")
    private int guestservedirectscore;  //客队发球直接得分
    /**
     * First-serve block: a count, a success count and a rate for each side. The rate is not
     * derived from the other two: if the JSON sends hostFirstServe 40 and hostFirstServeSuccess
     * 28, hostfirstserverate holds whatever hostFirstServeRate says, and it is 70 only if the
     * supplier sent 70.
     */
    @SerializedName("hostFirstServe")
    private int hostfirstserve;        //主队一发
    @SerializedName("hostFirstServeSuccess")
    private int hostfirstservesuccess; //主队一发得分
    /**
     * Rates are whole ints, so a fractional JSON value such as 66.7 cannot be held here; Gson's
     * int reading rejects it rather than rounding it.
     */
    @SerializedName("hostFirstServeRate")
    private int hostfirstserverate;    //主队一发成功率
    /**
     * The second-serve block has the same count, success and rate shape as the first-serve block,
     * and its three values are just as independent of each other.
     */
    @SerializedName("hostTwoServe")
    private int hosttwoserve;          //主队二发
    @SerializedName("hostTwoServeSuccess")
    private int hosttwoservesuccess;    //主队二发得分
    @SerializedName("hostTwoServeRate")
    private int hosttwoserverate;      //主队二发成功率
    /**
     * The guest first- and second-serve fields repeat the host layout key for key, so a change to
     * one side's keys needs the same change on the other to keep them paired.
     */
    @SerializedName("guestFirstServe")
    private int guestfirstserve;        //客队一发
    @SerializedName("guestFirstServeSuccess")
    private int guestfirstservesuccess; //客队一发得分
    @SerializedName("guestFirstServeRate")
    private int guestfirstserverate;    //客队一发成功率
    @SerializedName("guestTwoServe")
    private int guesttwoserve;          //客队二发
    @SerializedName("guestTwoServeSuccess")
    private int guesttwoservesuccess;    //客队二发得分
    @SerializedName("guestTwoServeRate")
    private int guesttwoserverate;      //客队二发成功率
    /**
     * Break figures are a count, a score and a success rate for each side, each read straight from
     * its own key; hostbreaksuccessrate is not computed from hostbreakscore and hostbreakcount.
     */
    @SerializedName("hostBreakCount")
    private int hostbreakcount;        //主队破发次数
    @SerializedName("hostBreakScore")
    private int hostbreakscore;        //主队破发得分
    @SerializedName("hostBreakSuccessRate")
    private int hostbreaksuccessrate;  //主队破发成功率
    @SerializedName("guestBreakCount")
    private int guestbreakcount;        //客队破发次数
    @SerializedName("guestBreakScore")
    private int guestbreakscore;        //客队破发得分
    @SerializedName("guestBreakSuccessRate")
    private int guestbreaksuccessrate;  //客队破发成功率
    /**
     * The total scores stand alone; nothing compares them with the serve, break or direct-score
     * figures.
     */
    @SerializedName("hostTotalScore")
    private int hosttotalscore; //主队总得分
    @SerializedName("guestTotalScore")
    private int guesttotalscore;        //客队总得分
    /**
     * The Count keys form a second serve block, separate from hostFirstServe and the fields near
     * it, with their own JSON names; the two blocks may hold different numbers and the code does
     * not reconcile them.
     */
    @SerializedName("hostFirstCountServe")
    private int hostfirstcountserve;        //主队一发一发
    @SerializedName("hostFirstCountServeSuccess")
    private int hostfirstcountservesuccess; //主队一发得分
    @SerializedName("hostFirstCountServeRate")
    private int hostfirstcountserverate;    //主队一发成功率
    @SerializedName("hostTwoCountServe")
    private int hosttwocountserve;          //主队一发二发
    @SerializedName("hostTwoCountServeSuccess")
    private int hosttwocountservesuccess;    //主队二发得分
    @SerializedName("hostTwoCountServeRate")
    private int hosttwocountserverate;      //主队一发二发成功率

    /**
     * Guest Count block, matching the host Count block key for key.
     */
    @SerializedName("guestFirstCountServe")
    private int guestfirstcountserve;        //客队一发一发
    @SerializedName("guestFirstCountServeSuccess")
    private int guestfirstcountservesuccess; //客队一发得分
    @SerializedName("guestFirstCountServeRate")
    private int guestfirstcountserverate;    //客队一发成功率
    @SerializedName("guestTwoCountServe")
    private int guesttwocountserve;          //客队一发二发
    @SerializedName("guestTwoCountServeSuccess")
    private int guesttwocountservesuccess;    //客队二发得分
    @SerializedName("guestTwoCountServeRate")
    private int guesttwocountserverate;      //客队一发二发成功率

    /**
     * Setters store the value as given with no range check, so negative counts and rates of any
     * size are kept as they are.
     */
    public void setMatchid(int matchid) {
        this.matchid = matchid;
    }

    /**
     * Accessors are named after the lowercase field, getMatchid here, not after the JSON key
     * matchId, so callers must use these spellings.
     */
    public int getMatchid() {
        return matchid;
    }

    public void setHostservescore(int hostservescore) {
        this.hostservescore = hostservescore;
    }

    public int getHostservescore() {
        return hostservescore;
    }

    public void setGuestservescore(int guestservescore) {
        this.guestservescore = guestservescore;
    }

    public int getGuestservescore() {
        return guestservescore;
    }

    public void setHostservecatchscore(int hostservecatchscore) {
        this.hostservecatchscore = hostservecatchscore;
    }

    public int getHostservecatchscore() {
        return hostservecatchscore;
    }

    public void setGuestservecatchscore(int guestservecatchscore) {
        this.guestservecatchscore = guestservecatchscore;
    }

    public int getGuestservecatchscore() {
        return guestservecatchscore;
    }

    public void setHostdoublehairmistake(int hostdoublehairmistake) {
        this.hostdoublehairmistake = hostdoublehairmistake;
    }

    public int getHostdoublehairmistake() {
        return hostdoublehairmistake;
    }

    public void setGuestdoublehairmistake(int guestdoublehairmistake) {
        this.guestdoublehairmistake = guestdoublehairmistake;
    }

    public int getGuestdoublehairmistake() {
        return guestdoublehairmistake;
    }

    public void setHostservedirectscore(int hostservedirectscore) {
        this.hostservedirectscore = hostservedirectscore;
    }

    public int getHostservedirectscore() {
        return hostservedirectscore;
    }

    public void setGuestservedirectscore(int guestservedirectscore) {
        this.guestservedirectscore = guestservedirectscore;
    }

    public int getGuestservedirectscore() {
        return guestservedirectscore;
    }

    public void setHostfirstserve(int hostfirstserve) {
        this.hostfirstserve = hostfirstserve;
    }

    public int getHostfirstserve() {
        return hostfirstserve;
    }

    public void setHostfirstservesuccess(int hostfirstservesuccess) {
        this.hostfirstservesuccess = hostfirstservesuccess;
    }

    public int getHostfirstservesuccess() {
        return hostfirstservesuccess;
    }

    /**
     * Accepts any int; setting the rate does not update hostfirstserve or hostfirstservesuccess,
     * and setting those does not change the rate.
     */
    public void setHostfirstserverate(int hostfirstserverate) {
        this.hostfirstserverate = hostfirstserverate;
    }

    public int getHostfirstserverate() {
        return hostfirstserverate;
    }

    public void setHosttwoserve(int hosttwoserve) {
        this.hosttwoserve = hosttwoserve;
    }

    public int getHosttwoserve() {
        return hosttwoserve;
    }

    public void setHosttwoservesuccess(int hosttwoservesuccess) {
        this.hosttwoservesuccess = hosttwoservesuccess;
    }

    public int getHosttwoservesuccess() {
        return hosttwoservesuccess;
    }

    public void setHosttwoserverate(int hosttwoserverate) {
        this.hosttwoserverate = hosttwoserverate;
    }

    public int getHosttwoserverate() {
        return hosttwoserverate;
    }

    public void setGuestfirstserve(int guestfirstserve) {
        this.guestfirstserve = guestfirstserve;
    }

    public int getGuestfirstserve() {
        return guestfirstserve;
    }

    public void setGuestfirstservesuccess(int guestfirstservesuccess) {
        this.guestfirstservesuccess = guestfirstservesuccess;
    }

    public int getGuestfirstservesuccess() {
        return guestfirstservesuccess;
    }

    public void setGuestfirstserverate(int guestfirstserverate) {
        this.guestfirstserverate = guestfirstserverate;
    }

    public int getGuestfirstserverate() {
        return guestfirstserverate;
    }

    public void setGuesttwoserve(int guesttwoserve) {
        this.guesttwoserve = guesttwoserve;
    }

    public int getGuesttwoserve() {
        return guesttwoserve;
    }

    public void setGuesttwoservesuccess(int guesttwoservesuccess) {
        this.guesttwoservesuccess = guesttwoservesuccess;
    }

    public int getGuesttwoservesuccess() {
        return guesttwoservesuccess;
    }

    public void setGuesttwoserverate(int guesttwoserverate) {
        this.guesttwoserverate = guesttwoserverate;
    }

    public int getGuesttwoserverate() {
        return guesttwoserverate;
    }

    public void setHostbreakcount(int hostbreakcount) {
        this.hostbreakcount = hostbreakcount;
    }

    public int getHostbreakcount() {
        return hostbreakcount;
    }

    public void setHostbreakscore(int hostbreakscore) {
        this.hostbreakscore = hostbreakscore;
    }

    public int getHostbreakscore() {
        return hostbreakscore;
    }

    /**
     * Like the other rate setters this stores the value alone, so a caller that changes
     * hostbreakscore must also set this rate if the two should agree.
     */
    public void setHostbreaksuccessrate(int hostbreaksuccessrate) {
        this.hostbreaksuccessrate = hostbreaksuccessrate;
    }

    public int getHostbreaksuccessrate() {
        return hostbreaksuccessrate;
    }

    public void setGuestbreakcount(int guestbreakcount) {
        this.guestbreakcount = guestbreakcount;
    }

    public int getGuestbreakcount() {
        return guestbreakcount;
    }

    public void setGuestbreakscore(int guestbreakscore) {
        this.guestbreakscore = guestbreakscore;
    }

    public int getGuestbreakscore() {
        return guestbreakscore;
    }

    public void setGuestbreaksuccessrate(int guestbreaksuccessrate) {
        this.guestbreaksuccessrate = guestbreaksuccessrate;
    }

    public int getGuestbreaksuccessrate() {
        return guestbreaksuccessrate;
    }

    /**
     * Stores the total directly; it is not kept equal to any sum of the other host fields.
     */
    public void setHosttotalscore(int hosttotalscore) {
        this.hosttotalscore = hosttotalscore;
    }

    public int getHosttotalscore() {
        return hosttotalscore;
    }

    public void setGuesttotalscore(int guesttotalscore) {
        this.guesttotalscore = guesttotalscore;
    }

    public int getGuesttotalscore() {
        return guesttotalscore;
    }

    public void setHostfirstcountserve(int hostfirstcountserve) {
        this.hostfirstcountserve = hostfirstcountserve;
    }

    public int getHostfirstcountserve() {
        return hostfirstcountserve;
    }

    public void setHostfirstcountservesuccess(int hostfirstcountservesuccess) {
        this.hostfirstcountservesuccess = hostfirstcountservesuccess;
    }

    public int getHostfirstcountservesuccess() {
        return hostfirstcountservesuccess;
    }

    /**
     * Updates only the Count block's rate; hostfirstserverate in the first-serve block is left
     * untouched.
     */
    public void setHostfirstcountserverate(int hostfirstcountserverate) {
        this.hostfirstcountserverate = hostfirstcountserverate;
    }

    public int getHostfirstcountserverate() {
        return hostfirstcountserverate;
    }

    public void setHosttwocountserve(int hosttwocountserve) {
        this.hosttwocountserve = hosttwocountserve;
    }

    public int getHosttwocountserve() {
        return hosttwocountserve;
    }

    public void setHosttwocountservesuccess(int hosttwocountservesuccess) {
        this.hosttwocountservesuccess = hosttwocountservesuccess;
    }

    public int getHosttwocountservesuccess() {
        return hosttwocountservesuccess;
    }

    public void setHosttwocountserverate(int hosttwocountserverate) {
        this.hosttwocountserverate = hosttwocountserverate;
    }

    public int getHosttwocountserverate() {
        return hosttwocountserverate;
    }

    public void setGuestfirstcountserve(int guestfirstcountserve) {
        this.guestfirstcountserve = guestfirstcountserve;
    }

    public int getGuestfirstcountserve() {
        return guestfirstcountserve;
    }

    public void setGuestfirstcountservesuccess(int guestfirstcountservesuccess) {
        this.guestfirstcountservesuccess = guestfirstcountservesuccess;
    }

    public int getGuestfirstcountservesuccess() {
        return guestfirstcountservesuccess;
    }

    /**
     * The guest Count rate is independent of guestfirstserverate, so one can be 60 while the other
     * is 0 if only one of the two keys was sent.
     */
    public void setGuestfirstcountserverate(int guestfirstcountserverate) {
        this.guestfirstcountserverate = guestfirstcountserverate;
    }

    public int getGuestfirstcountserverate() {
        return guestfirstcountserverate;
    }

    public void setGuesttwocountserve(int guesttwocountserve) {
        this.guesttwocountserve = guesttwocountserve;
    }

    public int getGuesttwocountserve() {
        return guesttwocountserve;
    }

    public void setGuesttwocountservesuccess(int guesttwocountservesuccess) {
        this.guesttwocountservesuccess = guesttwocountservesuccess;
    }

    public int getGuesttwocountservesuccess() {
        return guesttwocountservesuccess;
    }

    /**
     * Writes only guesttwocountserverate; guesttwoserverate in the second-serve block keeps its
     * own value.
     */
    public void setGuesttwocountserverate(int guesttwocountserverate) {
        this.guesttwocountserverate = guesttwocountserverate;
    }

    public int getGuesttwocountserverate() {
        return guesttwocountserverate;
    }
}
