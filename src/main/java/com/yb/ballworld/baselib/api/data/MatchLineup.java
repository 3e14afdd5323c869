/*
 * Holds one match's lineup response as Gson reads it: the match and its teams, scores, formations,
 * referee, stadium and coaches, each side's player list and event list, and past win, draw and
 * loss counts by formation for both sides. Each JSON key maps to the field of the same name
 * through @SerializedName. The player lists hold MatchLineupItemBean entries and the event lists
 * hold MatchLineupEventItem entries, so callers go from this object into those two types for
 * player detail. Only getMatchTimeTimestamp converts anything: it turns the stored text into a
 * long on each call, while every other accessor returns or stores the field as it is.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.List;

/**
 * Every field starts at Java's default of 0 or null and keeps it when the response leaves out the
 * key, so a missing list comes back as null, not as an empty list.
 */
public class MatchLineup {

    /**
     * The ids are primitive ints, so a missing key reads as 0 and can't be told apart from a real
     * 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("sportId")
    private int sportId;
    /**
     * Kept as text even though its getter returns a long, so the JSON may carry it as a string;
     * StringParser.toLong does the conversion each time it is read.
     */
    @SerializedName("matchTimeTimestamp")
    private String matchTimeTimestamp;
    @SerializedName("hostTeamId")
    private int hostTeamId;
    @SerializedName("guestTeamId")
    private int guestTeamId;
    /**
     * Names and logos are passed through as received; no null or empty default is applied to them.
     */
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * Scores are strings, not numbers, so any arithmetic or comparison on them needs parsing by
     * the caller.
     */
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    /**
     * Formations are kept as raw text; nothing here splits or checks them.
     */
    @SerializedName("hostFormation")
    private String hostFormation;
    @SerializedName("guestFormation")
    private String guestFormation;
    /**
     * Stored as a bare int code; nothing in this class maps the code to either team.
     */
    @SerializedName("winner")
    private int winner;
    @SerializedName("refereeId")
    private int refereeId;
    @SerializedName("refereeName")
    private String refereeName;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a JSON string becomes a String
     * and a JSON number becomes a Double under Gson's default mapping. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("stadiumId")
    private Object stadiumId;
    @SerializedName("stadiumName")
    private String stadiumName;
    /**
     * A second time value, held as a long, separate from matchTimeTimestamp; the two are never
     * compared or reconciled here.
     */
    @SerializedName("matchTime")
    private long matchTime;
    /**
     * A flag carried as text rather than a boolean, so testing it means comparing strings.
     */
    @SerializedName("hasLineup")
    private String hasLineup;
    /**
     * Coach names and pictures per side, returned unchanged, possibly null.
     */
    @SerializedName("hostCoachName")
    private String hostCoachName;
    @SerializedName("guestCoachName")
    private String guestCoachName;
    @SerializedName("hostCoachPic")
    private String hostCoachPic;
    @SerializedName("guestCoachPic")
    private String guestCoachPic;
    /**
     * Player entries per side; the getter hands back the same list Gson built, so changes made
     * through it change this object.
     */
    @SerializedName("hostTeamMatchLineupList")
    private List<MatchLineupItemBean> hostTeamMatchLineupList;
    @SerializedName("guestTeamMatchLineupList")
    private List<MatchLineupItemBean> guestTeamMatchLineupList;
    /**
     * Coach ids are ints while market values are strings, so market values need parsing before any
     * sum or comparison.
     */
    @SerializedName("guestCoachId")
    private int guestCoachId;
    @SerializedName("guestMarketValue")
    private String guestMarketValue;
    @SerializedName("hostCoachId")
    private int hostCoachId;
    @SerializedName("hostMarketValue")
    private String hostMarketValue;
    /**
     * A single player name at match level, apart from the names inside the lineup lists.
     */
    @SerializedName("playerName")
    private String playerName;
    /**
     * Event entries per side, null when the response has no such key.
     */
    @SerializedName("hostEventList")
    private List<MatchLineupEventItem> hostEventList;
    @SerializedName("guestEventList")
    private List<MatchLineupEventItem> guestEventList;
    /**
     * The six formation counts below are stored on their own; nothing here adds them up or checks
     * them against each other.
     */
    @SerializedName("hostFormationHistoryDrawNum")
    private int hostFormationHistoryDrawNum;//主队平局
    @SerializedName("hostFormationHistoryLoseNum")
    private int hostFormationHistoryLoseNum;//主队失败
    @SerializedName("hostFormationHistoryWinNum")
    private int hostFormationHistoryWinNum;//主队赢
    @SerializedName("guestFormationHistoryDrawNum")
    private int guestFormationHistoryDrawNum;//客队平局
    @SerializedName("guestFormationHistoryLoseNum")
    private int guestFormationHistoryLoseNum;//客队失败
    @SerializedName("guestFormationHistoryWinNum")
    private int guestFormationHistoryWinNum;//客队赢

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Parses the stored text on every call instead of caching it, so a value from
     * setMatchTimeTimestamp shows up at once; the result for null or non-numeric text is whatever
     * StringParser.toLong returns.
     */
    public long getMatchTimeTimestamp() {
        return StringParser.toLong(matchTimeTimestamp);
    }

    /**
     * Takes text rather than a long, so this setter and its getter have different types; the value
     * is stored unparsed.
     */
    public void setMatchTimeTimestamp(String matchTimeTimestamp) {
        this.matchTimeTimestamp = matchTimeTimestamp;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    /**
     * Returns the untyped value as stored, with no conversion.
     */
    public Object getStadiumId() {
        return stadiumId;
    }

    public void setStadiumId(Object stadiumId) {
        this.stadiumId = stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public void setHasLineup(String hasLineup) {
        this.hasLineup = hasLineup;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public void setHostCoachPic(String hostCoachPic) {
        this.hostCoachPic = hostCoachPic;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    public void setGuestCoachPic(String guestCoachPic) {
        this.guestCoachPic = guestCoachPic;
    }

    /**
     * Returns the live list, which may be null when the response had no such key.
     */
    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }

    public void setHostTeamMatchLineupList(List<MatchLineupItemBean> hostTeamMatchLineupList) {
        this.hostTeamMatchLineupList = hostTeamMatchLineupList;
    }

    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }

    public void setGuestTeamMatchLineupList(List<MatchLineupItemBean> guestTeamMatchLineupList) {
        this.guestTeamMatchLineupList = guestTeamMatchLineupList;
    }

    public int getGuestCoachId() {
        return guestCoachId;
    }

    public void setGuestCoachId(int guestCoachId) {
        this.guestCoachId = guestCoachId;
    }

    public String getGuestMarketValue() {
        return guestMarketValue;
    }

    public void setGuestMarketValue(String guestMarketValue) {
        this.guestMarketValue = guestMarketValue;
    }

    public int getHostCoachId() {
        return hostCoachId;
    }

    public void setHostCoachId(int hostCoachId) {
        this.hostCoachId = hostCoachId;
    }

    public String getHostMarketValue() {
        return hostMarketValue;
    }

    public void setHostMarketValue(String hostMarketValue) {
        this.hostMarketValue = hostMarketValue;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * May be null; no empty list is put in its place.
     */
    public List<MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }

    public void setHostEventList(List<MatchLineupEventItem> hostEventList) {
        this.hostEventList = hostEventList;
    }

    public List<MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }

    public void setGuestEventList(List<MatchLineupEventItem> guestEventList) {
        this.guestEventList = guestEventList;
    }

    public int getHostFormationHistoryDrawNum() {
        return hostFormationHistoryDrawNum;
    }

    public void setHostFormationHistoryDrawNum(int hostFormationHistoryDrawNum) {
        this.hostFormationHistoryDrawNum = hostFormationHistoryDrawNum;
    }

    public int getHostFormationHistoryLoseNum() {
        return hostFormationHistoryLoseNum;
    }

    public void setHostFormationHistoryLoseNum(int hostFormationHistoryLoseNum) {
        this.hostFormationHistoryLoseNum = hostFormationHistoryLoseNum;
    }

    public int getHostFormationHistoryWinNum() {
        return hostFormationHistoryWinNum;
    }

    public void setHostFormationHistoryWinNum(int hostFormationHistoryWinNum) {
        this.hostFormationHistoryWinNum = hostFormationHistoryWinNum;
    }

    public int getGuestFormationHistoryDrawNum() {
        return guestFormationHistoryDrawNum;
    }

    public void setGuestFormationHistoryDrawNum(int guestFormationHistoryDrawNum) {
        this.guestFormationHistoryDrawNum = guestFormationHistoryDrawNum;
    }

    public int getGuestFormationHistoryLoseNum() {
        return guestFormationHistoryLoseNum;
    }

    public void setGuestFormationHistoryLoseNum(int guestFormationHistoryLoseNum) {
        this.guestFormationHistoryLoseNum = guestFormationHistoryLoseNum;
    }

    public int getGuestFormationHistoryWinNum() {
        return guestFormationHistoryWinNum;
    }

    public void setGuestFormationHistoryWinNum(int guestFormationHistoryWinNum) {
        this.guestFormationHistoryWinNum = guestFormationHistoryWinNum;
    }
}
