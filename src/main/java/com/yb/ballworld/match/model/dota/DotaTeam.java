/*
 * Holds one team's profile and aggregate match statistics as Gson reads them from JSON, each field
 * bound to the key in its SerializedName annotation. Every value, the numeric statistics included,
 * is kept as a String, so callers parse or format it themselves. The four identity getters pass
 * their field to DefaultV.stringV with "-" as the second argument. Every statistic getter returns
 * the stored field untouched, null included.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class DotaTeam {

    /**
     * The annotation value, not the Java field name, has to match the JSON key, so a field can be
     * renamed freely but editing the annotation string changes which key fills it.
     */
    @SerializedName("alias")
    private String alias;

    public String getAlias() {
        // getFullName, getCountry and getDivision make the same DefaultV.stringV call with "-", so
        // keep all four in step if that argument changes.
        return DefaultV.stringV(alias, "-");
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @SerializedName("fullName")
    private String fullName;

    public String getFullName() {
        return DefaultV.stringV(fullName, "-");
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @SerializedName("country")
    private String country;

    public String getCountry() {
        return DefaultV.stringV(country, "-");
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @SerializedName("division")
    private String division;

    public String getDivision() {
        return DefaultV.stringV(division, "-");
    }

    public void setDivision(String division) {
        this.division = division;
    }

    @SerializedName("desc")
    private String desc;

    public String getDesc() {
        // From here on the getters return the raw field, so a key absent from the JSON comes back
        // as null and callers must check for it.
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @SerializedName("establishTime")
    private String establishTime;

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    @SerializedName("falseEye")
    private String falseEye;

    public String getFalseEye() {
        return falseEye;
    }

    public void setFalseEye(String falseEye) {
        this.falseEye = falseEye;
    }

    @SerializedName("kda")
    private String kda;

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    @SerializedName("smoke")
    private String smoke;

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    @SerializedName("trueEye")
    private String trueEye;

    public String getTrueEye() {
        return trueEye;
    }

    public void setTrueEye(String trueEye) {
        this.trueEye = trueEye;
    }

    /**
     * Because the field is a String, Gson accepts either a JSON number or a preformatted string
     * here, and the caller gets text back in both cases.
     */
    @SerializedName("winnerNum")
    private String winnerNum;

    public String getWinnerNum() {
        return winnerNum;
    }

    public void setWinnerNum(String winnerNum) {
        this.winnerNum = winnerNum;
    }

    @SerializedName("winnerRate")
    private String winnerRate;

    public String getWinnerRate() {
        return winnerRate;
    }

    public void setWinnerRate(String winnerRate) {
        this.winnerRate = winnerRate;
    }

    @SerializedName("xpm")
    private String xpm;

    public String getXpm() {
        return xpm;
    }

    public void setXpm(String xpm) {
        this.xpm = xpm;
    }

    @SerializedName("gpm")
    private String gpm;

    public String getGpm() {
        return gpm;
    }

    public void setGpm(String gpm) {
        this.gpm = gpm;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters, so the output shows null where
        // getAlias and the other identity getters would return DefaultV's result.
        return "DotaTeamInfo{" +
                "alias='" + alias + '\'' +
                ", fullName='" + fullName + '\'' +
                ", country='" + country + '\'' +
                ", division='" + division + '\'' +
                ", desc='" + desc + '\'' +
                ", establishTime='" + establishTime + '\'' +
                ", falseEye='" + falseEye + '\'' +
                ", kda='" + kda + '\'' +
                ", smoke='" + smoke + '\'' +
                ", trueEye='" + trueEye + '\'' +
                ", winnerNum='" + winnerNum + '\'' +
                ", winnerRate='" + winnerRate + '\'' +
                ", xpm='" + xpm + '\'' +
                ", gpm='" + gpm + '\'' +
                '}';
    }

}
