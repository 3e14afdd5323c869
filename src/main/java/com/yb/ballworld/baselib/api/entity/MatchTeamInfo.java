/*
 * Describes one match for team comparison and history views: identifiers, team names and logos,
 * full, half and normal scores, corner counts and betting-line results, with nested RateDetail and
 * WanfaBean objects carrying up to three odds entries. Getters mostly replace a missing value with
 * a display default, and that default varies by field: "" for names and ids, "-" for odds, corners
 * and interval, "0" for half scores. Short team names are derived lazily and stored back into the
 * Len3 fields. The class and both nested types implement Serializable so an instance can be
 * serialized whole.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;

import java.io.Serializable;

public class MatchTeamInfo implements Serializable {

    private String matchId;
    private String leagueId;
    private String timeInterval;
    private String leagueName;
    private String round;
    private String hostTeamId;
    private String guestTeamId;
    /**
     * A primitive int, so a missing result reads as 0 and cannot be told apart from an explicit 0.
     */
    private int result;
    private String hostTeamScore;
    private String guestTeamScore;
    /**
     * These fields double as the cache for getHostTeamNameLen4 and getGuestTeamNameLen4; whatever
     * the setters or deserialization put here wins over the derived short name.
     */
    private String hostTeamNameLen3;
    private String guestTeamNameLen3;
    private String rate;
    /**
     * backToBack and overTime are primitives and read false when the source omits them.
     */
    private boolean backToBack;
    private String dxResult;
    private String asiaResult;
    private String asiaRate;
    private String asiaRateStr;
    private String dxRate;
    private String matchTime;
    private String guestTeamLogo;
    private String guestTeamName;
    private String hostTeamLogo;
    private String hostTeamName;
    private boolean overTime;
    private String hostTeamHalfScore;
    private String guestTeamHalfScore;
    private String seasonId;
    /**
     * corners is a separate preformatted string, independent of the hostCorner and guestCorner
     * counts.
     */
    private String corners;

    /**
     * Null unless provided; callers must check it before reaching the nested odds entries.
     */
    private RateDetail rateDetail;

    private String guestTeamNormalScore;
    private String hostTeamNormalScore;
    /**
     * Boxed so that an absent corner count stays null and can be shown as "-" rather than 0.
     */
    private Integer hostCorner;
    private Integer guestCorner;

    public Integer getHostCorner() {
        return hostCorner;
    }

    /**
     * Example: hostCorner null gives "-", hostCorner 7 gives "7"; getGuestCornerStr follows the
     * same rule.
     */
    public String getHostCornerStr() {
        if (hostCorner == null) {
            return "-";
        }
        return String.valueOf(hostCorner);
    }

    public void setHostCorner(Integer hostCorner) {
        this.hostCorner = hostCorner;
    }

    public Integer getGuestCorner() {
        return guestCorner;
    }

    public String getGuestCornerStr() {
        if (guestCorner == null) {
            return "-";
        }
        return String.valueOf(guestCorner);
    }

    public void setGuestCorner(Integer guestCorner) {
        this.guestCorner = guestCorner;
    }

    /**
     * Returns the raw field, which stays null until it is set or until getHostTeamNameLen4 fills
     * it.
     */
    public String getHostTeamNameLen3() {
        return hostTeamNameLen3;
    }

    public void setHostTeamNameLen3(String hostTeamNameLen3) {
        this.hostTeamNameLen3 = hostTeamNameLen3;
    }

    public String getGuestTeamNameLen3() {
        return guestTeamNameLen3;
    }

    public void setGuestTeamNameLen3(String guestTeamNameLen3) {
        this.guestTeamNameLen3 = guestTeamNameLen3;
    }

    /**
     * The normal scores have no null default, unlike hostTeamScore and guestTeamScore.
     */
    public String getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public void setGuestTeamNormalScore(String guestTeamNormalScore) {
        this.guestTeamNormalScore = guestTeamNormalScore;
    }

    public String getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public void setHostTeamNormalScore(String hostTeamNormalScore) {
        this.hostTeamNormalScore = hostTeamNormalScore;
    }

    /**
     * Both result getters delegate null handling to DefaultV.stringV.
     */
    public String getAsiaResult() {
        return DefaultV.stringV(asiaResult);
    }

    public void setAsiaResult(String asiaResult) {
        this.asiaResult = asiaResult;
    }

    public String getDxResult() {
        return DefaultV.stringV(dxResult);
    }

    public void setDxResult(String dxResult) {
        this.dxResult = dxResult;
    }

    public String getMatchTime() {
        return matchTime == null ? "" : matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getHostTeamScore() {
        return hostTeamScore == null ? "" : hostTeamScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore == null ? "" : guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getLeagueId() {
        return leagueId == null ? "" : leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName == null ? "" : leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getDxRate() {
        return dxRate == null ? "" : dxRate;
    }

    public void setDxRate(String dxRate) {
        this.dxRate = dxRate;
    }

    /**
     * Only null becomes "-"; an empty string is passed through as is, unlike getCorners.
     */
    public String getAsiaRateStr() {
        return asiaRateStr == null ? "-" : asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    /**
     * Returns matchId unchanged, possibly null, while the other id getters default to "".
     */
    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getHostTeamId() {
        return hostTeamId == null ? "" : hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public RateDetail getRateDetail() {
        return rateDetail;
    }

    public void setRateDetail(RateDetail rateDetail) {
        this.rateDetail = rateDetail;
    }

    /**
     * Null and empty both become "-", so an unset corners string never comes back blank.
     */
    public String getCorners() {
        if (corners == null || TextUtils.isEmpty(corners)) {
            return "-";
        }
        return corners;
    }

    public void setCorners(String corners) {
        this.corners = corners;
    }

    public String getHostTeamName() {
        return hostTeamName == null ? "" : hostTeamName;
    }

    /**
     * Despite the Len4 name it reads and fills hostTeamNameLen3: when that field is null or empty
     * it is set to SubStringUtil.subString(getHostTeamName(), 4) and returned. An exception
     * returns the full host name without caching, and a cached value is not refreshed when
     * setHostTeamName later changes the name.
     */
    public String getHostTeamNameLen4() {
        try{
            if (TextUtils.isEmpty(hostTeamNameLen3)) hostTeamNameLen3 = SubStringUtil.subString(getHostTeamName(),4);
        } catch (Exception e){
            return getHostTeamName();
        }
        return hostTeamNameLen3;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo == null ? "" : hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamId() {
        return guestTeamId == null ? "" : guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName == null ? "" : guestTeamName;
    }

    /**
     * Mirrors getHostTeamNameLen4 for the guest side, caching into guestTeamNameLen3.
     */
    public String getGuestTeamNameLen4() {
        try{
            if (TextUtils.isEmpty(guestTeamNameLen3)) guestTeamNameLen3 = SubStringUtil.subString(getGuestTeamName(),4);
        } catch (Exception e){
            return getGuestTeamName();
        }
        return guestTeamNameLen3;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo == null ? "" : guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Null or empty becomes "0", so a half score always comes back as a number-like string,
     * whereas getHostTeamScore falls back to "".
     */
    public String getHostTeamHalfScore() {
        return hostTeamHalfScore == null || TextUtils.isEmpty(hostTeamHalfScore) ? "0" : hostTeamHalfScore;
    }

    public void setHostTeamHalfScore(String hostTeamHalfScore) {
        this.hostTeamHalfScore = hostTeamHalfScore;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore == null || TextUtils.isEmpty(guestTeamHalfScore) ? "0" : guestTeamHalfScore;
    }

    public void setGuestTeamHalfScore(String guestTeamHalfScore) {
        this.guestTeamHalfScore = guestTeamHalfScore;
    }

    /**
     * Only null maps to "-", matching the odds and interval placeholders elsewhere in this class.
     */
    public String getAsiaRate() {
        return asiaRate == null ? "-" : asiaRate;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public String getTimeInterval() {
        return timeInterval == null ? "-" : timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getRate() {
        return rate == null ? "" : rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getRound() {
        return round==null?"":round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public boolean isBackToBack() {
        return backToBack;
    }

    public void setBackToBack(boolean backToBack) {
        this.backToBack = backToBack;
    }

    public String getSeasonId() {
        return seasonId == null ? "" : seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public class RateDetail implements Serializable {

        @SerializedName("1")
        private WanfaBean rateOne;
        @SerializedName("2")
        private WanfaBean rateTwo;
        @SerializedName("3")
        private WanfaBean rateThree;

        public WanfaBean getRateOne() {
            return rateOne;
        }

        /**
         * get_$1 returns the same object as getRateOne and get_$3 the same as getRateThree; there
         * is no matching accessor of this form for rateTwo.
         */
        public WanfaBean get_$1() {
            return rateOne;
        }

        public WanfaBean get_$3() {
            return rateThree;
        }

        public void setRateOne(WanfaBean rateOne) {
            this.rateOne = rateOne;
        }

        public WanfaBean getRateTwo() {
            return rateTwo;
        }

        public void setRateTwo(WanfaBean rateTwo) {
            this.rateTwo = rateTwo;
        }

        public WanfaBean getRateThree() {
            return rateThree;
        }

        public void setRateThree(WanfaBean rateThree) {
            this.rateThree = rateThree;
        }
    }

    /**
     * One odds entry. As a static nested class it can be created and deserialized on its own,
     * without a MatchTeamInfo.
     */
    public static class WanfaBean implements Serializable {

        /**
         * typeId, active and matchId are primitives and read 0 when the source omits them.
         */
        private int typeId;
        private String ovalue;
        private String ovalue0;
        private String ovalueSlash;
        private String ovalue0Slash;
        private String ovalueNum;
        private String ovalue0Num;
        private int active;
        private int matchId;
        private String valueForType1;
        private String value0ForType1;
        private String valueForType2;
        private String value0ForType2;
        private String valueForTypeX;
        private String value0ForTypeX;
        private String highlightValue;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        /**
         * The String getters here all route through DefaultV.stringV except getOvalue0Num, which
         * reformats its value.
         */
        public String getOvalue() {
            return DefaultV.stringV(ovalue);
        }

        public void setOvalue(String ovalue) {
            this.ovalue = ovalue;
        }

        public String getOvalue0() {
            return DefaultV.stringV(ovalue0);
        }

        public void setOvalue0(String ovalue0) {
            this.ovalue0 = ovalue0;
        }

        public String getValueForType1() {
            return DefaultV.stringV(valueForType1);
        }

        public void setValueForType1(String valueForType1) {
            this.valueForType1 = valueForType1;
        }

        public String getValue0ForType1() {
            return DefaultV.stringV(value0ForType1);
        }

        public void setValue0ForType1(String value0ForType1) {
            this.value0ForType1 = value0ForType1;
        }

        public String getValueForType2() {
            return DefaultV.stringV(valueForType2);
        }

        public void setValueForType2(String valueForType2) {
            this.valueForType2 = valueForType2;
        }

        public String getValue0ForType2() {
            return DefaultV.stringV(value0ForType2);
        }

        public void setValue0ForType2(String value0ForType2) {
            this.value0ForType2 = value0ForType2;
        }

        public String getValueForTypeX() {
            return DefaultV.stringV(valueForTypeX);
        }

        public void setValueForTypeX(String valueForTypeX) {
            this.valueForTypeX = valueForTypeX;
        }

        public String getValue0ForTypeX() {
            return DefaultV.stringV(value0ForTypeX);
        }

        public void setValue0ForTypeX(String value0ForTypeX) {
            this.value0ForTypeX = value0ForTypeX;
        }

        public String getOvalueSlash() {
            return DefaultV.stringV(ovalueSlash);
        }

        public void setOvalueSlash(String ovalueSlash) {
            this.ovalueSlash = ovalueSlash;
        }

        public String getOvalue0Slash() {
            return DefaultV.stringV(ovalue0Slash);
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getOvalueNum() {
            return DefaultV.stringV(ovalueNum);
        }

        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }

        public String getOvalue0Num() {
            double aDouble = StringParser.toDouble(ovalue0Num);
            int i = (int) aDouble;
            if ((double)i == aDouble) return ""+i;
            return splitNumber(ovalue0Num);
        }

        // Strips trailing zeros from a decimal string, leaving a lone "0" as is.
        private String splitNumber(String ovalue0Num) {
            // Each recursive call drops one character, so the depth equals the number of trailing
            // zeros. The check against "0" keeps the string "0" from being cut to empty, while
            // "100" would still be cut to "1", which is why getOvalue0Num screens whole numbers
            // first.
            if (!TextUtils.isEmpty(ovalue0Num) && (ovalue0Num.endsWith("0") && !ovalue0Num.equals("0"))) {
                String s = SubStringUtil.subString(ovalue0Num,ovalue0Num.length()-1);
                return splitNumber(s);
            } else {
                return ovalue0Num;
            }
        }

        public void setOvalue0Num(String ovalue0Num) {
            this.ovalue0Num = ovalue0Num;
        }

        public String getHighlightValue() {
            return DefaultV.stringV(highlightValue);
        }

        public void setHighlightValue(String highlightValue) {
            this.highlightValue = highlightValue;
        }
    }
}
