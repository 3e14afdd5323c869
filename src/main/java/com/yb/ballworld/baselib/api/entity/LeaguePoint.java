/*
 * Holds one team's row in a league standings table as string fields filled from outside, most of
 * them read back through getters that swap null for an empty string so display code can bind them
 * without null checks. Win, draw and lost counts go through DefaultV.stringV instead, and winAvg
 * is returned raw. The one derived value is a shortened team name, built on first request from
 * teamName and kept in its own field for later calls.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SubStringUtil;

/**
 * Every counter and ratio is kept as a String, so any numeric sorting or arithmetic needs parsing
 * by the caller.
 */
public class LeaguePoint {

    private String id;
    private String leagueId;
    private String teamId;
    private String teamName;
    private String teamLogo;
    private String teamRank;
    private String win;
    private String draw;
    private String lost;
    private String goalAvg;
    private String goal;
    private String lostGoal;
    private String score;
    private String winRate;
    private String continuousStatus;
    private String gameBehind;
    private String winAvg;
    private String matchCount;
    private String leagueName;
    private String point;
    private String currTeamName;
    private String currTeamNameLen3;
    private String currTeamNameLen4;
    private String enName;
    private String depart;
    private String lostPoints;
    private String points;

    /**
     * Null maps to "", so a missing id cannot be told apart from an empty one through this getter.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueId() {
        return leagueId == null ? "" : leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getEnName() {
        return enName == null ? "" : enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTeamId() {
        return teamId == null ? "" : teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo == null ? "" : teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamRank() {
        return teamRank == null ? "" : teamRank;
    }

    public void setTeamRank(String teamRank) {
        this.teamRank = teamRank;
    }

    /**
     * Unlike the neighbouring getters, the null default here comes from DefaultV.stringV, so
     * changing that helper changes what win, draw and lost return.
     */
    public String getWin() {
        return DefaultV.stringV(win);
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return DefaultV.stringV(draw);
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLost() {
        return DefaultV.stringV(lost);
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getGoalAvg() {
        return goalAvg == null ? "" : goalAvg;
    }

    public void setGoalAvg(String goalAvg) {
        this.goalAvg = goalAvg;
    }

    public String getGoal() {
        return goal == null ? "" : goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getLostGoal() {
        return lostGoal == null ? "" : lostGoal;
    }

    public void setLostGoal(String lostGoal) {
        this.lostGoal = lostGoal;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWinRate() {
        return winRate == null ? "" : winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getGameBehind() {
        return gameBehind == null ? "" : gameBehind;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    /**
     * The only getter in this class with no null default: callers get null when winAvg was never
     * set.
     */
    public String getWinAvg() {
        return winAvg;
    }

    public void setWinAvg(String winAvg) {
        this.winAvg = winAvg;
    }

    public String getMatchCount() {
        return matchCount == null ? "" : matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public String getLeagueName() {
        return leagueName == null ? "" : leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Reads currTeamName, which is separate from the teamName that the shortened-name getter below
     * works from.
     */
    public String getCurrTeamName() {
        return currTeamName == null ? "" : currTeamName;
    }

    /**
     * Computes the short name lazily: when the cached currTeamNameLen4 is null or empty, it is
     * filled from SubStringUtil.subString(getTeamName(), 4) and returned. Any exception from that
     * call returns the full team name and leaves the cache empty, so the next call tries again.
     * Once cached, a later setTeamName does not refresh it, so set the team name before the first
     * call. If the helper yields an empty string, the cache stays empty and the work repeats on
     * every call.
     */
    public String getCurrTeamNameLen4() {
        try{
            if (TextUtils.isEmpty(currTeamNameLen4)) currTeamNameLen4 = SubStringUtil.subString(getTeamName(),4);
        } catch (Exception e){
            return getTeamName();
        }
        return currTeamNameLen4;
    }

    /**
     * Touches only currTeamName; it never resets the cached short name.
     */
    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getContinuousStatus() {
        return continuousStatus == null ? "" : continuousStatus;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public String getDepart() {
        return depart == null ? "" : depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getLostPoints() {
        return lostPoints == null ? "" : lostPoints;
    }

    public void setLostPoints(String lostPoints) {
        this.lostPoints = lostPoints;
    }

    public String getPoints() {
        return points == null ? "" : points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
