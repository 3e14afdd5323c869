/*
 * Describes one row of CS head-to-head analysis data, which Gson parses from JSON and a multi-type
 * list shows through the MultiItemEntity contract. getItemType returns itemType, and a
 * BaseRecyclerViewAdapterHelper multi-item adapter uses that value to pick the row layout, so one
 * class carries fields for several kinds of row. Two naming sets sit side by side, left/right and
 * host/away, each with a name, a logo and a score. Beside them are the ids r1Id, r16Id,
 * firstFiveId and firstTenId and plain per-match fields such as mapName and matchTime. No method
 * derives one field from another.
 */
package com.yb.ballworld.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * CS历史交战情况—分析数据*
 */
public class CsDataBattle implements MultiItemEntity {
    /**
     * This value is read from JSON and also has a setter, so code that builds rows by hand must
     * set it, or every row reports 0, the int default.
     */
    @SerializedName("itemType")
    private int itemType;

    public int getR1Id() {
        return r1Id;
    }

    public void setR1Id(int r1Id) {
        this.r1Id = r1Id;
    }

    public int getR16Id() {
        return r16Id;
    }

    public void setR16Id(int r16Id) {
        this.r16Id = r16Id;
    }

    public int getFirstFiveId() {
        return firstFiveId;
    }

    public void setFirstFiveId(int firstFiveId) {
        this.firstFiveId = firstFiveId;
    }

    public int getFirstTenId() {
        return firstTenId;
    }

    public void setFirstTenId(int firstTenId) {
        this.firstTenId = firstTenId;
    }

    /**
     * These four ints are 0 when their keys are absent, so a 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("r1Id")
    private int r1Id;

    @SerializedName("r16Id")
    private int r16Id;

    @SerializedName("firstFiveId")
    private int firstFiveId;

    @SerializedName("firstTenId")
    private int firstTenId;

    @SerializedName("leftName")
    private String leftName;

    @SerializedName("leftLogo")
    private String leftLogo;

    /**
     * Starts as an empty string, so an instance whose JSON has no leftScore key returns "" from
     * getLeftScore rather than null. rightScore below works the same way.
     */
    @SerializedName("leftScore")
    private String leftScore = "";

    @SerializedName("rightName")
    private String rightName;
    @SerializedName("rightLogo")
    private String rightLogo;
    @SerializedName("rightScore")
    private String rightScore = "";

    /**
     * Kept as preformatted text next to the numeric matchTime. Nothing here converts one into the
     * other, so the two can disagree when only one of them is set.
     */
    @SerializedName("matchTimeStr")
    private String matchTimeStr;

    @SerializedName("bgColor")
    private int bgColor;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    private String matchId;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public String getRightScore() {
        return rightScore;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * None of the fields from here to teamId is annotated, so Gson binds each one under its own
     * name. The score fields are Strings, while isWinner, r1 and r16 are ints. None of the String
     * fields has an initial value, so each stays null when its key is absent.
     */
    private String awayLogo;
    private String awayName;
    private String awayScore;
    private String battleId;
    private String hostLogo;
    private String hostName;
    private String hostScore;
    private String hostTeamId;
    private int isWinner;
    private String mapName;
    private long matchTime;
    /**
     * Filled from the JSON key tournamentName, so getLeagueName and setLeagueName work on that
     * value. A JSON key named leagueName is not read into this field.
     */
    @SerializedName("tournamentName")
    private String leagueName;
    private int r1;
    private int r16;
    private String round;
    private String teamId;

    /**
     * Lists every field, including win10 and win5, which are declared at the very end of the
     * class. String values are wrapped in single quotes and numbers are not.
     */
    @Override
    public String toString() {
        return "CsDataBattle{" +
                "itemType=" + itemType +
                ", r1Id=" + r1Id +
                ", r16Id=" + r16Id +
                ", firstFiveId=" + firstFiveId +
                ", firstTenId=" + firstTenId +
                ", leftName='" + leftName + '\'' +
                ", leftLogo='" + leftLogo + '\'' +
                ", leftScore='" + leftScore + '\'' +
                ", rightName='" + rightName + '\'' +
                ", rightLogo='" + rightLogo + '\'' +
                ", rightScore='" + rightScore + '\'' +
                ", matchTimeStr='" + matchTimeStr + '\'' +
                ", bgColor=" + bgColor +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", awayScore='" + awayScore + '\'' +
                ", battleId='" + battleId + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostScore='" + hostScore + '\'' +
                ", hostTeamId='" + hostTeamId + '\'' +
                ", isWinner=" + isWinner +
                ", mapName='" + mapName + '\'' +
                ", matchTime=" + matchTime +
                ", r1=" + r1 +
                ", r16=" + r16 +
                ", round='" + round + '\'' +
                ", teamId='" + teamId + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", win10=" + win10 +
                ", win5=" + win5 +
                '}';
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getR1() {
        return r1;
    }

    public void setR1(int r1) {
        this.r1 = r1;
    }

    public int getR16() {
        return r16;
    }

    public void setR16(int r16) {
        this.r16 = r16;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getWin10() {
        return win10;
    }

    public void setWin10(int win10) {
        this.win10 = win10;
    }

    public int getWin5() {
        return win5;
    }

    public void setWin5(int win5) {
        this.win5 = win5;
    }

    /**
     * Declared after their accessors, which Java allows inside a class body. They have no
     * annotation, so Gson reads them under the keys win10 and win5.
     */
    private int win10;
    private int win5;
}
