/*
 * Holds the same kind of historical statistics as the football history entity. It adds points
 * gained and lost per game and six int tallies for host results, grouped under the names PK and
 * Size. Getters replace missing values with "0", "" or "-" depending on the field. The rate
 * strings also turn the literal texts "null" and "null%" into "-". The teamInfo, matches and
 * basketball average getters return new empty objects when nothing was set, and those objects are
 * not kept. The int fields have no placeholder logic and report 0 until set.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHistory {

    private String hostWinRate;//主队胜率	String
    private String hostWinNum;//主队胜场数	String
    private String hostDrawNum;//平场数	String
    private String hostLoseNum;//主队负场数	String
    private String guestWinRate;//客队胜率
    private String totalNum;//总场数	String
    private String hostWinScore;//主队进球率	String
    private String hostLoseScore;//主队失球率	String
    private String pointsSumPerGame;
    private String pointsDiffPerGame;
    private String pointsGetPerGame;
    private String pointsLostPerGame;

    private MatchTeamInfo teamInfo;//球队信息
    private List<MatchTeamInfo> matches;//比赛信息
    private String currTeamName;
    private String currTeamId;
    private String currTeamLogo;
    /**
     * These six tallies start at 0, so an entity that never had them set reports zero results
     * rather than missing data.
     */
    private int hostPKWinNum = 0;
    private int hostPKDrawNum = 0;
    private int hostPKLoseNum = 0;
    private int hostSizeWinNum = 0;
    private int hostSizeDrawNum = 0;
    private int hostSizeLoseNum = 0;
    private String winRateStr;
    private String asiaRateStr;
    private String dxRateStr;
    private String bigNum;
    private String smallNum;
    private String pointsWinPerGame;
    private String leagueSumPerGame;
    private BBMatchAVG basketballMatchAverage;

    private String winNum;//赢场数    String
    private String drawNum;//平场数    String
    private String loseNum;//输场数    String
    private String overNum;//大数    String
    private String underNum;//小数    String
    private String hostScore;//主队平均得分    String
    private String guestScore;//客队平均得分    String
    private String rank;//排名    String
    private String continuousStatus;
    /**
     * A primitive int that reads 0 when never set.
     */
    private int result;

    /**
     * Hands the fallback to DefaultV.stringV with "-" as the default; that helper decides what
     * counts as missing. getPointsLostPerGame uses the same call.
     */
    public String getPointsGetPerGame() {
        return DefaultV.stringV(pointsGetPerGame, "-");
    }

    public void setPointsGetPerGame(String pointsGetPerGame) {
        this.pointsGetPerGame = pointsGetPerGame;
    }

    public String getPointsLostPerGame() {
        return DefaultV.stringV(pointsLostPerGame, "-");
    }

    public void setPointsLostPerGame(String pointsLostPerGame) {
        this.pointsLostPerGame = pointsLostPerGame;
    }

    /**
     * Returns a new empty MatchTeamInfo when none was set. It is not stored, so changes to it are
     * lost and repeated calls give different instances.
     */
    public MatchTeamInfo getTeamInfo() {

        return teamInfo == null ? new MatchTeamInfo() : teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Null or zero-length text yields "0". For example, "" gives "0" and "52" stays "52". The host
     * win count, loss count and goal figures below use the same rule.
     */
    public String getHostWinRate() {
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
     * A missing draw count becomes "" rather than "0", and an empty string passes through
     * unchanged.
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

    /**
     * Null becomes "". Any other text, including an empty string, is returned as stored.
     */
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
     * Returns a fresh empty ArrayList when unset, so iteration is always possible. Items added to
     * that list are not kept unless setMatches is called.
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



    public String getCurrTeamId() {
        return currTeamId == null ? "" : currTeamId;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    /**
     * Plain int accessors with no fallback. The value is whatever was last set, or 0.
     */
    public int getHostPKWinNum() {
        return hostPKWinNum;
    }

    public void setHostPKWinNum(int hostPKWinNum) {
        this.hostPKWinNum = hostPKWinNum;
    }

    public int getHostPKDrawNum() {
        return hostPKDrawNum;
    }

    public void setHostPKDrawNum(int hostPKDrawNum) {
        this.hostPKDrawNum = hostPKDrawNum;
    }

    public int getHostPKLoseNum() {
        return hostPKLoseNum;
    }

    public void setHostPKLoseNum(int hostPKLoseNum) {
        this.hostPKLoseNum = hostPKLoseNum;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only null maps to "-"; "" is returned as is. getPointsDiffPerGame follows the same rule.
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
     * Creates a new BBMatchAVG each time the field is null. Edits to it do not persist.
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
     * TextUtils.isEmpty catches both null and "", so either gives "0". For example, null gives "0"
     * and "7" stays "7". getLoseNum uses the same check.
     */
    public String getWinNum() {
        return TextUtils.isEmpty(winNum) ? "0" : winNum;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    /**
     * A missing draw count falls back to "" while the win and loss counts fall back to "0". An
     * empty string is returned unchanged.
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
     * Null becomes "-", but "" is passed through. getGuestScore, getOverNum and getUnderNum behave
     * the same way.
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
     * Null or "" gives "0". The other per-game getters use "-" and only on null.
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

    /**
     * Plain int accessors for the Size tallies. They read 0 until set.
     */
    public int getHostSizeWinNum() {
        return hostSizeWinNum;
    }

    public void setHostSizeWinNum(int hostSizeWinNum) {
        this.hostSizeWinNum = hostSizeWinNum;
    }

    public int getHostSizeDrawNum() {
        return hostSizeDrawNum;
    }

    public void setHostSizeDrawNum(int hostSizeDrawNum) {
        this.hostSizeDrawNum = hostSizeDrawNum;
    }

    public int getHostSizeLoseNum() {
        return hostSizeLoseNum;
    }

    public void setHostSizeLoseNum(int hostSizeLoseNum) {
        this.hostSizeLoseNum = hostSizeLoseNum;
    }


    /**
     * Null or "" gives "0" here. In the football history entity, the same getters return the raw
     * value.
     */
    public String getBigNum() {
        return TextUtils.isEmpty(bigNum) ? "0" : bigNum;
    }

    public void setBigNum(String bigNum) {
        this.bigNum = bigNum;
    }

    public String getSmallNum() {
        return TextUtils.isEmpty(smallNum) ? "0" : smallNum;
    }

    public void setSmallNum(String smallNum) {
        this.smallNum = smallNum;
    }

    /**
     * Four inputs map to "-": null, "", "null" and "null%". Anything else is returned unchanged;
     * for example, "55%" stays "55%" and "null %" with a space is not matched.
     */
    public String getWinRateStr() {
        if (winRateStr == null || TextUtils.isEmpty(winRateStr) || winRateStr.equals("null") || winRateStr.equals("null%")) {
            return "-";
        }
        return winRateStr;
    }

    public void setWinRateStr(String winRateStr) {
        this.winRateStr = winRateStr;
    }

    /**
     * Uses the same four-way mapping to "-" as getWinRateStr.
     */
    public String getAsiaRateStr() {
        if (asiaRateStr == null || TextUtils.isEmpty(asiaRateStr) || asiaRateStr.equals("null") || asiaRateStr.equals("null%")) {
            return "-";
        }
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    /**
     * Uses the same four-way mapping to "-" as getWinRateStr.
     */
    public String getDxRateStr() {
        if (dxRateStr == null || TextUtils.isEmpty(dxRateStr) || dxRateStr.equals("null") || dxRateStr.equals("null%")) {
            return "-";
        }
        return dxRateStr;
    }

    public void setDxRateStr(String dxRateStr) {
        this.dxRateStr = dxRateStr;
    }
}
