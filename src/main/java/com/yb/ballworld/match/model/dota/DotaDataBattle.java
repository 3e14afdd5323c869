/*
 * Carries the data for one battle entry, filled by Gson from the JSON keys named in each
 * @SerializedName, and doubles as a row for a multi-type list adapter through getItemType. Each
 * entry describes its two sides twice, once as host/away and once as left/right, each with a name,
 * logo and score. It also holds team ids, time fields and a set of int flags and ids for in-game
 * events. Apart from getAwayScore and getHostScore, which pass their value through
 * DefaultV.string0, each accessor reads or writes its field directly, so no call order is needed
 * and instances share no state.
 */
package com.yb.ballworld.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

/**
 * Mutable and unsynchronized: any setter overwrites the parsed value in place, so editing an
 * instance after parsing changes what every holder of that reference sees.
 */
public class DotaDataBattle implements MultiItemEntity {

    /**
     * Stored as an int rather than a boolean, so the JSON must carry a number here; a JSON true or
     * false would not parse into this field with Gson's default adapters, and a missing key leaves
     * it 0.
     */
    @SerializedName("isWinner")
    private int isWinner;
    /**
     * Read back by getItemType to pick the row's view type; it comes from the JSON key itemType or
     * from setItemType, and is 0 when neither supplies it.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * statKills : 3-24-7
     * awayScore : 34
     * battleId : 6467870
     * hostScore : 24
     * awayName : Tundra
     * matchTime : 1627830699000
     */

    @SerializedName("statKills")
    private String statKills;
    /**
     * The empty-string initializer survives when the JSON has no awayScore key, because Gson
     * builds the object through the implicit no-arg constructor before filling fields; an explicit
     * JSON null still replaces it.
     */
    @SerializedName("awayScore")
    private String awayScore = "";
    @SerializedName("awayLogo")
    private String awayLogo;
    /**
     * The JSON key is tournamentName although the field and its accessors say leagueName; renaming
     * the field is harmless, but the annotation string must stay as is for parsing to keep filling
     * it.
     */
    @SerializedName("tournamentName")
    private String leagueName;
    @SerializedName("durationStr")
    private String durationStr;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("battleId")
    private String battleId;
    @SerializedName("hostScore")
    private String hostScore = "";
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("awayName")
    private String awayName;
    /**
     * Numeric time kept apart from matchTimeStr; the two are parsed independently and nothing here
     * keeps them consistent, so a setter on one leaves the other unchanged.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    /**
     * This and the following is-prefixed flags are ints that default to 0 when the key is missing;
     * the class itself never reads them, so their meaning lies with the code that renders them.
     */
    @SerializedName("isFiveKills")
    private int isFiveKills;
    @SerializedName("isTenKills")
    private int isTenKills;
    @SerializedName("isFirstBlood")
    private int isFirstBlood;
    @SerializedName("isFirstDominates")
    private int isFirstDominates;
    @SerializedName("isFirstNashor")
    private int isFirstNashor;
    @SerializedName("isFirstRoushan")
    private int isFirstRoushan;
    @SerializedName("isFirstTyrant")
    private int isFirstTyrant;
    @SerializedName("isFirstTower")
    private int isFirstTower;
    @SerializedName("isFirstDragon")
    private int isFirstDragon;


    /**
     * teamId and hostTeamId are separate values, and nothing in this class compares them or
     * derives one from the other.
     */
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    /**
     * 持续时间（秒）
     */
    @SerializedName("timePlayed")
    private int timePlayed;

    /**
     * 横幅：背景颜色
     */
    @SerializedName("bgColor")
    private int bgColor;
    /*
     * 所有参赛
     * */

    @SerializedName("leftName")
    private String leftName;
    @SerializedName("leftLogo")
    private String leftLogo;
    /**
     * leftScore and rightScore get the same empty-string default as hostScore and awayScore, but
     * their getters return the field as stored, without DefaultV.string0.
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
     * These event ids are ints that stay 0 when the JSON omits them, so a 0 cannot be told apart
     * from a missing key.
     */
    @SerializedName("firstBloodId")
    private int firstBloodId;
    @SerializedName("firstTowerId")
    private int firstTowerId;
    @SerializedName("fiveKillId")
    private int fiveKillId;
    @SerializedName("tenKillId")
    private int tenKillId;

    /**
     * 打元
     */
    @SerializedName("bigDragonId")
    private int bigDragonId;

    /**
     * 打龙
     */
    @SerializedName("smallDragonId")
    private int smallDragonId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getSmallDragonId() {
        return smallDragonId;
    }

    public void setSmallDragonId(int smallDragonId) {
        this.smallDragonId = smallDragonId;
    }

    public int getBigDragonId() {
        return bigDragonId;
    }

    public void setBigDragonId(int bigDragonId) {
        this.bigDragonId = bigDragonId;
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

    /**
     * Returns the stored text unchanged, which may be empty or null depending on the JSON and on
     * later setter calls.
     */
    public String getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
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

    public String getRightScore() {
        return rightScore;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter calls it for each row to choose the view
     * type, so the adapter needs a layout for whatever value this returns.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public int getFirstBloodId() {
        return firstBloodId;
    }

    public void setFirstBloodId(int firstBloodId) {
        this.firstBloodId = firstBloodId;
    }

    public int getFiveKillId() {
        return fiveKillId;
    }

    public void setFiveKillId(int fiveKillId) {
        this.fiveKillId = fiveKillId;
    }

    public int getTenKillId() {
        return tenKillId;
    }

    public void setTenKillId(int tenKillId) {
        this.tenKillId = tenKillId;
    }

    public int getFirstTowerId() {
        return firstTowerId;
    }

    public void setFirstTowerId(int firstTowerId) {
        this.firstTowerId = firstTowerId;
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

    /**
     * The getter hands back DefaultV.string0(awayScore) instead of the raw field, while
     * setAwayScore stores its argument as given, so display code reads a processed value.
     */
    public String getAwayScore() {
        return DefaultV.string0(awayScore);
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

    /**
     * Same treatment as getAwayScore: the stored text passes through DefaultV.string0 before it is
     * returned.
     */
    public String getHostScore() {
        return DefaultV.string0(hostScore);
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public int getIsFirstBlood() {
        return isFirstBlood;
    }

    public void setIsFirstBlood(int isFirstBlood) {
        this.isFirstBlood = isFirstBlood;
    }

    public int getIsFirstDominates() {
        return isFirstDominates;
    }

    public void setIsFirstDominates(int isFirstDominates) {
        this.isFirstDominates = isFirstDominates;
    }

    public int getIsFirstDragon() {
        return isFirstDragon;
    }

    public void setIsFirstDragon(int isFirstDragon) {
        this.isFirstDragon = isFirstDragon;
    }

    public int getIsFirstNashor() {
        return isFirstNashor;
    }

    public void setIsFirstNashor(int isFirstNashor) {
        this.isFirstNashor = isFirstNashor;
    }

    public int getIsFirstRoushan() {
        return isFirstRoushan;
    }

    public void setIsFirstRoushan(int isFirstRoushan) {
        this.isFirstRoushan = isFirstRoushan;
    }

    public int getIsFirstTower() {
        return isFirstTower;
    }

    public void setIsFirstTower(int isFirstTower) {
        this.isFirstTower = isFirstTower;
    }

    public int getIsFirstTyrant() {
        return isFirstTyrant;
    }

    public void setIsFirstTyrant(int isFirstTyrant) {
        this.isFirstTyrant = isFirstTyrant;
    }

    public int getIsFiveKills() {
        return isFiveKills;
    }

    public void setIsFiveKills(int isFiveKills) {
        this.isFiveKills = isFiveKills;
    }

    public int getIsTenKills() {
        return isTenKills;
    }

    public void setIsTenKills(int isTenKills) {
        this.isTenKills = isTenKills;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    /**
     * Reads 0 when the JSON has no matchTime key, since the field is a primitive long.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getStatKills() {
        return statKills;
    }

    public void setStatKills(String statKills) {
        this.statKills = statKills;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * durationStr is stored separately and is not computed from this value anywhere in this class.
     */
    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * Backed by the tournamentName JSON key, not by a key named leagueName.
     */
    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
}
