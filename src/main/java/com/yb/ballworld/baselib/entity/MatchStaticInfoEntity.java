/*
 * Holds one match's static descriptive data: league names in three variants, league level, colour
 * and logo, season, group, team names, logos and ranks, plus an animation URL and an anchor image.
 * Every field is public and can also be read and written through plain getters and setters. Three
 * constructors fill it: one takes no arguments and keeps the field defaults, one sets every field,
 * and a shorter one leaves id, aniUrl and anchorImg at their defaults. No constructor or setter
 * checks its input, so any value, null included, is stored as given.
 */
package com.yb.ballworld.baselib.entity;

public class MatchStaticInfoEntity {
    /**
     * Boxed Long, so id stays null unless the full constructor or setId assigns it; the shorter
     * constructor never touches it.
     */
    public Long id;
    public int matchId;//mid
    /**
     * Most String fields start as an empty string, so reading an unset one returns "" rather than
     * null; leagueLogo has no initializer and starts as null.
     */
    public String enLeagueName = "";//联赛名称
    public String leagueName = "";//联赛名称
    public String tcLeagueName = "";//联赛名称
    public int countryId;
    public String leagueLevelColor = "";
    public String leagueLogo;
    /**
     * Starts at -1, while seasonId, groupId and tennisType start at 0, so a bean built with no
     * arguments reports level -1 until a setter or filling constructor runs.
     */
    public int level = -1;//联赛等级
    public int seasonId = 0;
    public int groupId = 0;
    public int tennisType = 0;
    public String fontColor = "";
    /**
     * Kept as an int, not a boolean, and stored with no range check, so any integer passes through
     * unchanged.
     */
    public int hasHot;
    public String enHostTeamName = "";
    public String tcHostTeamName = "";
    public String hostTeamLogo = "";
    public String enGuestTeamName = "";
    public String tcGuestTeamName = "";
    public String guestTeamLogo = "";
    public String hostTeamRank = "";
    public String guestTeamRank = "";
    public String aniUrl = "";
    public String anchorImg = "";

    /**
     * Assigns all 24 fields from its arguments. Parameter order differs from declaration order,
     * since countryId comes third, before the three league names. The many String parameters are
     * matched only by position, so two swapped arguments still compile. Passing null for a String
     * replaces its "" default with null.
     */
    public MatchStaticInfoEntity(Long id, int matchId, int countryId,
                                 String enLeagueName, String leagueName, String tcLeagueName,
                                 String leagueLevelColor, String leagueLogo, int level, int seasonId,
                                 int groupId, int tennisType, String fontColor, int hasHot,
                                 String enHostTeamName, String tcHostTeamName, String hostTeamLogo,
                                 String enGuestTeamName, String tcGuestTeamName,
                                 String guestTeamLogo, String hostTeamRank, String guestTeamRank,
                                 String aniUrl, String anchorImg) {
        this.id = id;
        this.matchId = matchId;
        this.countryId = countryId;
        this.enLeagueName = enLeagueName;
        this.leagueName = leagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.leagueLogo = leagueLogo;
        this.level = level;
        this.seasonId = seasonId;
        this.groupId = groupId;
        this.tennisType = tennisType;
        this.fontColor = fontColor;
        this.hasHot = hasHot;
        this.enHostTeamName = enHostTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.hostTeamLogo = hostTeamLogo;
        this.enGuestTeamName = enGuestTeamName;
        this.tcGuestTeamName = tcGuestTeamName;
        this.guestTeamLogo = guestTeamLogo;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
        this.aniUrl = aniUrl;
        this.anchorImg = anchorImg;
    }

    /**
     * Leaves each field at its declared default: id null, matchId and countryId 0, level -1,
     * leagueLogo null, and the other Strings "".
     */
    public MatchStaticInfoEntity() {
    }

    /**
     * Takes the same parameters in the same order as the full constructor, minus the leading id
     * and the trailing aniUrl and anchorImg. Those three keep their defaults, so a bean built here
     * has id null and aniUrl and anchorImg equal to "".
     */
    public MatchStaticInfoEntity(int matchId, int countryId,
                                 String enLeagueName,
                                 String leagueName, String tcLeagueName, String leagueLevelColor,
                                 String leagueLogo, int level, int seasonId,
                                 int groupId, int tennisType, String fontColor,
                                 int hasHot,
                                 String enHostTeamName,
                                 String tcHostTeamName, String hostTeamLogo, String enGuestTeamName,
                                 String tcGuestTeamName,
                                 String guestTeamLogo,
                                 String hostTeamRank,
                                 String guestTeamRank) {

        this.matchId = matchId;
        this.countryId = countryId;
        this.enLeagueName = enLeagueName;
        this.leagueName = leagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.leagueLogo = leagueLogo;
        this.level = level;
        this.seasonId = seasonId;
        this.groupId = groupId;
        this.tennisType = tennisType;
        this.fontColor = fontColor;
        this.hasHot = hasHot;
        this.enHostTeamName = enHostTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.hostTeamLogo = hostTeamLogo;
        this.enGuestTeamName = enGuestTeamName;
        this.tcGuestTeamName = tcGuestTeamName;
        this.guestTeamLogo = guestTeamLogo;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
    }

    /**
     * Reads and writes the field directly with no copy or check, like every accessor below; since
     * the field is public, callers may also bypass these methods.
     */
    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    /**
     * May return null when the bean came from the no-argument or shorter constructor; unboxing
     * that result into a long would throw NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getEnLeagueName() {
        return this.enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getTcLeagueName() {
        return this.tcLeagueName;
    }

    public void setTcLeagueName(String tcLeagueName) {
        this.tcLeagueName = tcLeagueName;
    }

    public String getTcGuestTeamName() {
        return this.tcGuestTeamName;
    }

    public void setTcGuestTeamName(String tcGuestTeamName) {
        this.tcGuestTeamName = tcGuestTeamName;
    }

    public String getEnGuestTeamName() {
        return this.enGuestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getLeagueLevelColor() {
        return this.leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    /**
     * Returns null when leagueLogo was never assigned, unlike most other String getters, which
     * return "" in that case.
     */
    public String getLeagueLogo() {
        return this.leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    /**
     * Returns -1 when no level was ever assigned, for example after new MatchStaticInfoEntity().
     */
    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSeasonId() {
        return this.seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTennisType() {
        return this.tennisType;
    }

    public void setTennisType(int tennisType) {
        this.tennisType = tennisType;
    }

    public String getEnHostTeamName() {
        return this.enHostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public String getTcHostTeamName() {
        return this.tcHostTeamName;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public String getHostTeamLogo() {
        return this.hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return this.guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getHostTeamRank() {
        return this.hostTeamRank;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return this.guestTeamRank;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Returns 0 for a bean built with no arguments, since hasHot has no initializer.
     */
    public int getHasHot() {
        return this.hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    /**
     * aniUrl is set only by the full constructor or setAniUrl; after the shorter constructor this
     * returns "".
     */
    public String getAniUrl() {
        return this.aniUrl;
    }

    public void setAniUrl(String aniUrl) {
        this.aniUrl = aniUrl;
    }

}
