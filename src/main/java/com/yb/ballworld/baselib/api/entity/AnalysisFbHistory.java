/*
 * Carries historical match statistics for a team: result counts, rates, per-game points,
 * odds-style rate strings, a nested team info object, a list of matches and an optional basketball
 * average block. Values are stored exactly as set, as strings or an int. Most getters replace a
 * missing value with a placeholder so display code can use the result without a null check. The
 * placeholder depends on the getter: "0" for the host win and loss figures and a few counts, ""
 * for names, ids and some counts, and "-" for per-game points, scores and the rate strings. A few
 * getters have no fallback and can return null.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisFbHistory {

    private String hostWinRate;//主队胜率	String
    private String hostWinNum;//主队胜场数	String
    private String hostDrawNum;//平场数	String
    private String hostLoseNum;//主队负场数	String
    private String guestWinRate;//客队胜率
    private String totalNum;//总场数	String
    private String hostWinScore;//主队进球率	String
    private String hostLoseScore;//主队失球率	String
    private String winNum;
    private String drawNum;
    private String loseNum;
    private String hostScore;
    private String guestScore;
    private String overNum;
    private String underNum;
    private String bigNum;
    private String smallNum;
    private String winRateStr;
    private String asiaRateStr;
    private String dxRateStr;
    private String winRate;
    private String pointsSumPerGame;
    private String pointsDiffPerGame;
    private String pointsWinPerGame;
    private String leagueSumPerGame;
    /**
     * Stays null until set; the getter then hands out a fresh BBMatchAVG instead.
     */
    private BBMatchAVG basketballMatchAverage;

    private MatchTeamInfo teamInfo;//球队信息
    private List<MatchTeamInfo> matches;//比赛信息
    private String currTeamName;
    private String currTeamId;
    private String currTeamLogo;
    private String rank;
    private String continuousStatus;
    /**
     * A primitive int, so it reads 0 when never set and cannot be told apart from a stored 0.
     */
    private int result;
    /**
     * Returns a new empty MatchTeamInfo when none was set. That object is not stored, so changes
     * made to it are lost, and each call on an unset entity gives a different instance.
     */
    public MatchTeamInfo getTeamInfo() {

        return teamInfo == null ? new MatchTeamInfo() : teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public String getHostWinRate() {
        // Null or zero-length text yields "0", so a missing rate reads as zero rather than blank.
        // For example, "" becomes "0" and "45" stays "45".
        if (hostWinRate == null || TextUtils.isEmpty(hostWinRate)) {
            return "0";
        }
        return hostWinRate;
    }

    public void setHostWinRate(String hostWinRate) {
        this.hostWinRate = hostWinRate;
    }

    public String getHostWinNum() {
        if (hostWinNum == null || TextUtils.isEmpty(hostWinNum)) {
            return "0";
        }
        return hostWinNum;
    }

    public void setHostWinNum(String hostWinNum) {
        this.hostWinNum = hostWinNum;
    }

    /**
     * Unlike the host win and loss counts, a missing draw count becomes "" rather than "0". An
     * empty string is passed through unchanged.
     */
    public String getHostDrawNum() {
        return hostDrawNum == null ? "" : hostDrawNum;
    }

    public void setHostDrawNum(String hostDrawNum) {
        this.hostDrawNum = hostDrawNum;
    }

    public String getHostLoseNum() {
        if (hostLoseNum == null || TextUtils.isEmpty(hostLoseNum)) {
            return "0";
        }
        return hostLoseNum;
    }

    public void setHostLoseNum(String hostLoseNum) {
        this.hostLoseNum = hostLoseNum;
    }

    public String getGuestWinRate() {
        return guestWinRate == null ? "" : guestWinRate;
    }

    public void setGuestWinRate(String guestWinRate) {
        this.guestWinRate = guestWinRate;
    }

    public String getTotalNum() {
        return totalNum == null ? "" : totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns a fresh empty ArrayList when no list was set, so callers can iterate without a null
     * check. Adding to that list does not change this entity; setMatches must be called to keep a
     * list.
     */
    public List<MatchTeamInfo> getMatches() {
        return matches == null ? new ArrayList<>() : matches;
    }

    public void setMatches(List<MatchTeamInfo> matches) {
        this.matches = matches;
    }

    public String getHostWinScore() {
        if (hostWinScore == null || TextUtils.isEmpty(hostWinScore)) {
            return "0";
        }
        return hostWinScore;
    }

    public void setHostWinScore(String hostWinScore) {
        this.hostWinScore = hostWinScore;
    }

    public String getHostLoseScore() {
        if (hostLoseScore == null || TextUtils.isEmpty(hostLoseScore)) {
            return "0";
        }
        return hostLoseScore;
    }

    public void setHostLoseScore(String hostLoseScore) {
        this.hostLoseScore = hostLoseScore;
    }

    public String getCurrTeamName() {
        return currTeamName == null ? "" : currTeamName;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo == null ? "" : currTeamLogo;
    }

    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }

    /**
     * Has no fallback and returns null if never set.
     */
    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getCurrTeamId() {
        return currTeamId == null ? "" : currTeamId;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only null maps to "-"; an empty string is returned as is. The same applies to the points
     * difference getter below.
     */
    public String getPointsSumPerGame() {
        return pointsSumPerGame == null ? "-" : pointsSumPerGame;
    }

    public void setPointsSumPerGame(String pointsSumPerGame) {
        this.pointsSumPerGame = pointsSumPerGame;
    }

    public String getPointsDiffPerGame() {
        return pointsDiffPerGame == null ? "-" : pointsDiffPerGame;
    }

    public void setPointsDiffPerGame(String pointsDiffPerGame) {
        this.pointsDiffPerGame = pointsDiffPerGame;
    }

    /**
     * Returns a new BBMatchAVG on each call while the field is null. Edits to that object are not
     * kept.
     */
    public BBMatchAVG getBasketballMatchAverage() {
        return basketballMatchAverage == null ? new BBMatchAVG() : basketballMatchAverage;
    }

    public void setBasketballMatchAverage(BBMatchAVG basketballMatchAverage) {
        this.basketballMatchAverage = basketballMatchAverage;
    }

    public String getRank() {
        return rank == null ? "" : rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either becomes "0". For example, null
     * gives "0" and "3" gives "3".
     */
    public String getWinNum() {
        return TextUtils.isEmpty(winNum) ? "0" : winNum;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    /**
     * Unlike winNum and loseNum, a missing draw count becomes "" here, and an empty string is
     * passed through.
     */
    public String getDrawNum() {
        return drawNum == null ? "" : drawNum;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getLoseNum() {
        return TextUtils.isEmpty(loseNum) ? "0" : loseNum;
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public String getContinuousStatus() {
        return continuousStatus == null ? "" : continuousStatus;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    /**
     * Null becomes "-". Any other text, including "", is returned unchanged. The guest score and
     * over/under getters follow the same rule.
     */
    public String getHostScore() {
        return hostScore == null ? "-" : hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore == null ? "-" : guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getOverNum() {
        return overNum == null ? "-" : overNum;
    }

    public void setOverNum(String overNum) {
        this.overNum = overNum;
    }

    public String getUnderNum() {
        return underNum == null ? "-" : underNum;
    }

    public void setUnderNum(String underNum) {
        this.underNum = underNum;
    }

    /**
     * Null or "" gives "0", while the neighbouring per-game sums fall back to "-" and only on
     * null.
     */
    public String getPointsWinPerGame() {
        return TextUtils.isEmpty(pointsWinPerGame) ? "0" : pointsWinPerGame;
    }

    public void setPointsWinPerGame(String pointsWinPerGame) {
        this.pointsWinPerGame = pointsWinPerGame;
    }

    public String getLeagueSumPerGame() {
        return leagueSumPerGame == null ? "" : leagueSumPerGame;
    }

    public void setLeagueSumPerGame(String leagueSumPerGame) {
        this.leagueSumPerGame = leagueSumPerGame;
    }

    public String getWinRateStr() {
        // The literal text "null" is treated as missing, together with null and "". For example,
        // "null" gives "-" and "60%" stays "60%". A value such as "null%" is returned unchanged
        // here.
        if (winRateStr == null || TextUtils.isEmpty(winRateStr) || winRateStr.equals("null")) {
            return "-";
        }
        return winRateStr;
    }

    public void setWinRateStr(String winRateStr) {
        this.winRateStr = winRateStr;
    }

    /**
     * Follows the same mapping as getWinRateStr: null, "" and "null" all give "-".
     */
    public String getAsiaRateStr() {
        if (asiaRateStr == null || TextUtils.isEmpty(asiaRateStr) || asiaRateStr.equals("null")) {
            return "-";
        }
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    /**
     * Follows the same mapping as getWinRateStr.
     */
    public String getDxRateStr() {
        if (dxRateStr == null || TextUtils.isEmpty(dxRateStr) || dxRateStr.equals("null")) {
            return "-";
        }
        return dxRateStr;
    }

    public void setDxRateStr(String dxRateStr) {
        this.dxRateStr = dxRateStr;
    }

    /**
     * Returns the stored value with no placeholder, so it can be null. getSmallNum below behaves
     * the same way.
     */
    public String getBigNum() {
        return bigNum;
    }

    public void setBigNum(String bigNum) {
        this.bigNum = bigNum;
    }

    public String getSmallNum() {
        return smallNum;
    }

    public void setSmallNum(String smallNum) {
        this.smallNum = smallNum;
    }
}
