/*
 * Holds one match's list data as public mutable fields, each paired with a get/set method that
 * only reads or writes that field, with no checks, copying or side effects. An object comes from
 * one of two constructors. The empty one keeps the field initializers. The all-argument one
 * overwrites every one of the 65 fields in declaration order. Because the fields are public, code
 * can bypass the accessors, so any rule about values must be kept by callers. Nothing here ties
 * related fields together: the scores and score end times, or status, statusCode and statusLable,
 * can each change alone.
 */
package com.yb.ballworld.baselib.entity;

/**
 * No equals, hashCode or toString is declared, so two instances with identical field values are
 * unequal under equals and count as distinct entries in hash-based collections.
 */
public class MatchListItemEntity {

    /**
     * Boxed Long rather than long, so it can be null; it is the only object-typed numeric field,
     * and unboxing it into a long while null throws NullPointerException.
     */
    public Long id;
    public int leagueId;
    public int sportType;
    /**
     * Strings initialised to "" start empty only under the no-arg constructor; the all-argument
     * constructor and the setters can still store null, so readers should not assume these are
     * non-null.
     */
    public String leagueName = "";
    public String enLeagueName = "";
    /**
     * tcLeagueName and leagueLogo have no initializer, so unlike leagueName and enLeagueName they
     * are null on a freshly built empty object; code that concatenates them or calls methods on
     * them must handle null.
     */
    public String tcLeagueName;
    public String leagueLogo;
    /**
     * Primitive int, so an unset value reads 0 rather than null, and a stored 0 can't be told
     * apart from one that was never set.
     */
    public int matchId;
    /**
     * Held as a long, so values beyond the int range fit; this class applies no conversion to it,
     * nor to timePlayed or the score end times.
     */
    public long matchTime;
    public int hostTeamId;
    public String hostTeamName = "";
    public String tcHostTeamName = "";
    /**
     * The two full-name fields default to null, while the short and prefixed name fields around
     * them default to "", so code choosing between them has to test for both null and empty.
     */
    public String hostTeamFullName;
    public String guestTeamFullName;
    /**
     * Declared between the full-name fields and guestTeamId rather than beside the other host
     * names; the all-argument constructor's parameters follow this same order, so callers must
     * match it, not a host-then-guest pattern.
     */
    public String enHostTeamName = "";
    public int guestTeamId;
    public String guestTeamName = "";
    public String tcGuestTeamName = "";
    public String enGuestTeamName = "";
    /**
     * Scores are plain ints with no bounds; nothing here stops negative values or keeps a half
     * score at or below the matching full score.
     */
    public int hostTeamScore;
    public int guestTeamScore;
    public int hostHalfScore;
    public int guestHalfScore;
    public int seasonId;
    public int lmtMode;
    /**
     * These has- fields are ints, not booleans, so they can hold any integer; code testing them
     * should compare against the exact values the producer sends rather than assume only 0 and 1.
     */
    public int hasLive;
    public int hasVid;
    /**
     * status and statusCode are independent ints and statusLable is a separate string; setting one
     * never updates the others.
     */
    public int status;
    public int statusCode;
    public String statusLable = "";
    public long timePlayed;
    public String leagueColor = "";
    public String leagueLevelColor = "";
    public String hostTeamLogo = "";
    public String guestTeamLogo = "";
    public long hostTeamScoreEndTime;
    public long guestTeamScoreEndTime;
    public int hasTips;
    public int hasNews;
    public int hasAnchor;
    public int hasHot;
    public String fontColor = "";
    public int hostCurrentDisk;
    public int guestCurrentDisk;
    public int groupId;
    /**
     * The game scores are strings, not numbers, so nothing here parses or adds them; numeric use
     * must parse them and handle "", which is their default.
     */
    public String gameScore = "";
    public String hostGameScore = "";
    public String guestGameScore = "";
    public int hostCorner;
    public int guestCorner;
    public int side;
    public int peopleNum;
    public String round;
    /**
     * These two use home/away wording where every other side-specific field uses host/guest, so a
     * search for host or guest fields misses them.
     */
    public int homeTeamNormalScore;
    public int awayTeamNormalScore;
    public String hostTeamRank = "";
    public String guestTeamRank = "";
    public boolean hostTeamShow;
    public boolean guestTeamShow;
    /**
     * A binary float, so decimal values such as 0.1 are stored inexactly; display code should
     * round rather than print the raw value.
     */
    public float asiaRate;
    public int focus;
    /**
     * Starts at -1 with the no-arg constructor, the only numeric field with a non-zero default, so
     * a fresh empty object reports -1 rather than 0 until set; the all-argument constructor
     * replaces it with whatever is passed, including 0.
     */
    public int level = -1;
    /**
     * jcRound, anchorImg and anchorId default to null; anchorId is a String while the other ids
     * are ints, so it has to be compared with equals, not ==.
     */
    public String jcRound;
    public String anchorImg;
    public String anchorId;

    /**
     * Leaves every field at its initializer: "" for the initialised strings, -1 for level, null
     * for id and the uninitialised strings, and 0 or false for the other primitives.
     */
    public MatchListItemEntity() {
    }

    /**
     * Takes all 65 fields positionally in declaration order. Many neighbouring parameters share a
     * type, such as hostTeamScore, guestTeamScore, hostHalfScore and guestHalfScore, so swapping
     * two still compiles. A field added to the class needs a parameter here in the matching
     * position, and every caller must be updated. Passing null for a String parameter replaces its
     * "" default with null.
     */
    public MatchListItemEntity(Long id, int leagueId, int sportType, String leagueName, String enLeagueName, String tcLeagueName, String leagueLogo, int matchId, long matchTime, int hostTeamId, String hostTeamName, String tcHostTeamName, String hostTeamFullName, String guestTeamFullName, String enHostTeamName, int guestTeamId, String guestTeamName, String tcGuestTeamName, String enGuestTeamName, int hostTeamScore, int guestTeamScore, int hostHalfScore, int guestHalfScore, int seasonId, int lmtMode, int hasLive, int hasVid, int status, int statusCode, String statusLable, long timePlayed, String leagueColor, String leagueLevelColor, String hostTeamLogo, String guestTeamLogo, long hostTeamScoreEndTime, long guestTeamScoreEndTime, int hasTips, int hasNews, int hasAnchor, int hasHot, String fontColor, int hostCurrentDisk, int guestCurrentDisk, int groupId, String gameScore, String hostGameScore, String guestGameScore, int hostCorner, int guestCorner, int side, int peopleNum, String round, int homeTeamNormalScore, int awayTeamNormalScore, String hostTeamRank, String guestTeamRank, boolean hostTeamShow, boolean guestTeamShow, float asiaRate, int focus, int level, String jcRound, String anchorImg, String anchorId) {
        this.id = id;
        this.leagueId = leagueId;
        this.sportType = sportType;
        this.leagueName = leagueName;
        this.enLeagueName = enLeagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLogo = leagueLogo;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.hostTeamId = hostTeamId;
        this.hostTeamName = hostTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.hostTeamFullName = hostTeamFullName;
        this.guestTeamFullName = guestTeamFullName;
        this.enHostTeamName = enHostTeamName;
        this.guestTeamId = guestTeamId;
        this.guestTeamName = guestTeamName;
        this.tcGuestTeamName = tcGuestTeamName;
        this.enGuestTeamName = enGuestTeamName;
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostHalfScore = hostHalfScore;
        this.guestHalfScore = guestHalfScore;
        this.seasonId = seasonId;
        this.lmtMode = lmtMode;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.status = status;
        this.statusCode = statusCode;
        this.statusLable = statusLable;
        this.timePlayed = timePlayed;
        this.leagueColor = leagueColor;
        this.leagueLevelColor = leagueLevelColor;
        this.hostTeamLogo = hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo;
        this.hostTeamScoreEndTime = hostTeamScoreEndTime;
        this.guestTeamScoreEndTime = guestTeamScoreEndTime;
        this.hasTips = hasTips;
        this.hasNews = hasNews;
        this.hasAnchor = hasAnchor;
        this.hasHot = hasHot;
        this.fontColor = fontColor;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.groupId = groupId;
        this.gameScore = gameScore;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
        this.side = side;
        this.peopleNum = peopleNum;
        this.round = round;
        this.homeTeamNormalScore = homeTeamNormalScore;
        this.awayTeamNormalScore = awayTeamNormalScore;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
        this.hostTeamShow = hostTeamShow;
        this.guestTeamShow = guestTeamShow;
        this.asiaRate = asiaRate;
        this.focus = focus;
        this.level = level;
        this.jcRound = jcRound;
        this.anchorImg = anchorImg;
        this.anchorId = anchorId;
    }

    /**
     * Returns the boxed value, which may be null; assigning the result to a long unboxes it and
     * throws if it is null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }

    public void setTcLeagueName(String tcLeagueName) {
        this.tcLeagueName = tcLeagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public void setHostTeamFullName(String hostTeamFullName) {
        this.hostTeamFullName = hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public void setGuestTeamFullName(String guestTeamFullName) {
        this.guestTeamFullName = guestTeamFullName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public void setTcGuestTeamName(String tcGuestTeamName) {
        this.tcGuestTeamName = tcGuestTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusLable() {
        return statusLable;
    }

    public void setStatusLable(String statusLable) {
        this.statusLable = statusLable;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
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

    public long getHostTeamScoreEndTime() {
        return hostTeamScoreEndTime;
    }

    public void setHostTeamScoreEndTime(long hostTeamScoreEndTime) {
        this.hostTeamScoreEndTime = hostTeamScoreEndTime;
    }

    public long getGuestTeamScoreEndTime() {
        return guestTeamScoreEndTime;
    }

    public void setGuestTeamScoreEndTime(long guestTeamScoreEndTime) {
        this.guestTeamScoreEndTime = guestTeamScoreEndTime;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasNews() {
        return hasNews;
    }

    public void setHasNews(int hasNews) {
        this.hasNews = hasNews;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public int getHasHot() {
        return hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public void setHostCorner(int hostCorner) {
        this.hostCorner = hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public void setGuestCorner(int guestCorner) {
        this.guestCorner = guestCorner;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getHomeTeamNormalScore() {
        return homeTeamNormalScore;
    }

    public void setHomeTeamNormalScore(int homeTeamNormalScore) {
        this.homeTeamNormalScore = homeTeamNormalScore;
    }

    public int getAwayTeamNormalScore() {
        return awayTeamNormalScore;
    }

    public void setAwayTeamNormalScore(int awayTeamNormalScore) {
        this.awayTeamNormalScore = awayTeamNormalScore;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    /**
     * Boolean getters here use the get prefix rather than is, so code or tools looking up
     * isHostTeamShow or isGuestTeamShow by name will not find them.
     */
    public boolean getHostTeamShow() {
        return hostTeamShow;
    }

    public void setHostTeamShow(boolean hostTeamShow) {
        this.hostTeamShow = hostTeamShow;
    }

    public boolean getGuestTeamShow() {
        return guestTeamShow;
    }

    public void setGuestTeamShow(boolean guestTeamShow) {
        this.guestTeamShow = guestTeamShow;
    }

    public float getAsiaRate() {
        return asiaRate;
    }

    public void setAsiaRate(float asiaRate) {
        this.asiaRate = asiaRate;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * The leagueLogo accessors sit at the end rather than beside the other league accessors; they
     * work like the rest and return null until set, because the field has no initializer.
     */
    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }
}
