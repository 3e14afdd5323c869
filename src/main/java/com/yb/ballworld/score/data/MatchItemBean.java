/*
 * Holds one match as a flat record: teams, scores, status, league, stream addresses and venue
 * details. Gson fills it from JSON by the @SerializedName keys, or by the field name where there
 * is no annotation. Android hands it between components through Parcel, where writeToParcel and
 * the Parcel constructor must stay in exactly the same field order. A few helper methods near the
 * end read the raw fields to answer display questions: match state, which video source to prefer,
 * stream choice, and the league colour as an int.
 */
package com.yb.ballworld.score.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Host and guest data come as mirrored field sets: id, plain, traditional and English names, a
 * second name and logo for fixtures where both sides are the same team, and several scores. Most
 * accessors return the raw field. A handful wrap the value in DefaultV.stringV or compute a
 * derived answer.
 */
public class MatchItemBean implements Parcelable {
    @SerializedName("matchId")
    public int matchId;

    @SerializedName("matchTime")
    public long matchTime;

    @SerializedName("hostTeamId")
    public String hostTeamId;  //主队Id
    @SerializedName("enHostTeamName")
    public String enHostTeamName; //主队英文简称
    @SerializedName("tcHostTeamName")
    public String tcHostTeamName; //主队繁体简称

    @SerializedName("hostTeamName")
    public String hostTeamName;  //主队名称

    @SerializedName("hostTeamName2")
    public String hostTeamName2; //用语双方为相同队伍时，区分主客队

    @SerializedName("enHostTeamName2")
    public String enHostTeamName2;


    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;  //主队Logo图标

    @SerializedName("hostTeamLogo2")
    public String hostTeamLogo2;  //用语双方为相同队伍时，区分主客队

    @SerializedName("hostTeamScore")
    public int hostTeamScore; //主队比分,篮球是主队预计分数
    @SerializedName("guestTeamNormalScore")
    public int guestTeamNormalScore; //客队得分，篮球是正常比分
    @SerializedName("hostTeamNormalScore")
    public int hostTeamNormalScore; //主队得分，篮球是正常比分

    @SerializedName("guestTeamId")
    public String guestTeamId; //客队Id

    @SerializedName("guestTeamName")
    public String guestTeamName; //客队名称

    @SerializedName("tcGuestTeamName")
    public String tcGuestTeamName; //繁体名称
    @SerializedName("enGuestTeamName")
    public String enGuestTeamName; //客队英文简称

    @SerializedName("guestTeamName2")
    public String guestTeamName2; //用语双方为相同队伍时，区分主客队

    @SerializedName("enGuestTeamName2")
    public String enGuestTeamName2; //客队英文简称

    @SerializedName("guestTeamScore")
    public int guestTeamScore; //客队比分

    @SerializedName("guestTeamLogo")
    public String guestTeamLogo; //客队Logo图标
    @SerializedName("guestTeamLogo2")
    public String guestTeamLogo2; //用语双方为相同队伍时，区分主客队
    @SerializedName("hostHalfScore")
    public int hostHalfScore; //主队半场比分

    @SerializedName("guestHalfScore")
    public int guestHalfScore; //客队半场比分

    /**
     * isMatchUnStarted, isMatchLiving, isMatchFinished and isMatchCanceled compare this value with
     * 1, 2, 3 and 4. A value of 0 makes all four return false unless matchStatusCode is 100.
     */
    @SerializedName("matchStatus")
    public int matchStatus; //比赛状态 0 赛程未更新 1 未开赛 2比赛中 3比赛结束 4 赛事取消

    /**
     * isMatchFinished also treats a value of 100 here as finished, whatever matchStatus says.
     */
    @SerializedName("matchStatusCode")
    public int matchStatusCode; //比赛状态码 更为详细的比赛状态

    @SerializedName("matchStatusDesc")
    public String matchStatusDesc; //比赛状态描述

    /**
     * liveFlvUrl, liveM3u8Url and rtmpUrl are the three addresses that getVideoUrl and
     * isHasVideoLiveUrl choose among. animUrl is separate and only feeds isHasAnimLive.
     */
    @SerializedName("liveFlvUrl")
    public String liveFlvUrl; //流地址

    @SerializedName("liveM3u8Url")
    public String liveM3u8Url; //流地址

    @SerializedName("animUrl")
    public String animUrl; //动画地址

    @SerializedName("rtmpUrl")
    public String rtmpUrl;

    /**
     * Only the value 1 counts in whichOneVideoSource and getVideoSources. Any other number,
     * including 2, is treated as no live stream.
     */
    @SerializedName("hasLive")
    public int hasLive; //是否有视频直播 1 是 0 否

    @SerializedName("hostGameScore")
    public String hostGameScore; //主队NBA小节比分

    @SerializedName("guestGameScore")
    public String guestGameScore; //客队NBA小节比分

    @SerializedName("side")
    public int side; //比赛方 0 暂无 1 客 2 主

    @SerializedName("gameScore")
    public String gameScore; //当前小节

    @SerializedName("hostCurrentDisk")
    public String hostCurrentDisk; //主队当前盘数

    @SerializedName("guestCurrentDisk")
    public String guestCurrentDisk; //客队当前盘数

    @SerializedName("leagueName")
    public String leagueName; //联赛名称

    @SerializedName("enLeagueName")
    public String enLeagueName; //联赛英文缩写

    @SerializedName("round")
    public String round; //轮次信息

    @SerializedName("leagueId")
    public String leagueId; //联赛Id

    @SerializedName("seasonId")
    public int seasonId; //赛季Id

    @SerializedName("leagueNick")
    public String leagueNick; //联赛名称（简体）

    @SerializedName("tcLeagueNick")
    public String tcLeagueNick; //联赛名称（繁体）

    @SerializedName("enLeagueNick")
    public String enLeagueNick; //联赛英文缩写

    /**
     * Kept as the raw string from the server. getLeagueLevelColor turns it into a colour int and
     * falls back to grey, so the string accessor is the setter alone.
     */
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor; //联赛的级别颜色

    @SerializedName("leagueLogo")
    public String leagueLogo; //联赛Logo图标

    @SerializedName("sportId")
    public int sportId; //競賽項目Id

    @SerializedName("hasAnchor")
    public int hasAnchor; //该赛事是否有主播 ０ 否 １ 是

    @SerializedName("isReservation")
    public int isReservation; //直播是否已预定

    public long timePlayed; //赛事进行的时间
    public String hostRank; //主队某一时间段内积分排名
    public String hostRankName;

    public String guestRank; //客队某一时间段内积分排名
    public String guestRankName;

    public String groupName; //分组名称
    public String weather; //天气code值
    public int focus; //赛事是否重点关注
    public String roomId; //房间号，通过 ？vid=roomId当参数

    public String vid; //视频号

    /**
     * In whichOneVideoSource a value of 1 here outranks hasLive. Only 1 counts as present in
     * either video helper.
     */
    public int hasVid; //应该以此为准，是否可以直接使用vid获取数据。

    public String temperature; //温度

    public String asiaRate; //亚盘

    @SerializedName("isTest")
    private boolean isTest = false;

    @SerializedName("showImType")
    private String showImType = "1";//0:体育模块隐藏IM图标 1:开启IM图标

    @SerializedName("trendAnim")
    public String trendAnim; //即时动画，是H5地址，内嵌即可。

    /**
     * is45AnimUrl tests this field, and treats the literal text "null" the same as no value.
     */
    @SerializedName("obliqueAnimUrl")
    public String obliqueAnimUrl;

    @SerializedName("m3u8Uri")
    private String m3u8Uri;

    @SerializedName("weatherDesc")
    public String weatherDesc; //天气描述（中文）

    @SerializedName("hasLineup")
    public String hasLineup; //是否有阵容 1-有，0-无

    @SerializedName("hasPlayerStat")
    public String hasPlayerStat; //是否有球员数据 1-有，0-无

    @SerializedName("updateTimestamp")
    private long updateTimestamp;

    /**
     * A boxed Boolean, so an absent key leaves null rather than false. A caller that unboxes the
     * getter result without a null check will throw.
     */
    @SerializedName("footballOvertime")
    private Boolean footballOvertime;
    @SerializedName("footballPenalties")
    private Boolean footballPenalties;
    //0,正常 1，风控
    @SerializedName("periodType")
    private int periodType;
    /**
     * Package-private and unannotated, so Gson fills these four by field name. Outside code
     * reaches them through the getters and setters below.
     */
    int hostOvertime;
    int guestOvertime;
    int hostPenalty;
    int guestPenalty;
    public int neutral;//1 是 0不是 中立场
    public String stadiumName;//球场名字
    @SerializedName("stadiumInfo")
    private String stadiumInfo;

    /**
     * Used by Gson so that the declared defaults of isTest and showImType apply. Parcel
     * restoration goes through the protected constructor instead.
     */
    public MatchItemBean() {
    }

    public int getHostOvertime() {
        return hostOvertime;
    }

    public void setHostOvertime(int hostOvertime) {
        this.hostOvertime = hostOvertime;
    }

    public int getGuestOvertime() {
        return guestOvertime;
    }

    public void setGuestOvertime(int guestOvertime) {
        this.guestOvertime = guestOvertime;
    }

    public int getHostPenalty() {
        return hostPenalty;
    }

    public void setHostPenalty(int hostPenalty) {
        this.hostPenalty = hostPenalty;
    }

    public int getGuestPenalty() {
        return guestPenalty;
    }

    public void setGuestPenalty(int guestPenalty) {
        this.guestPenalty = guestPenalty;
    }

    /**
     * Returns null when the JSON had no footballOvertime key.
     */
    public Boolean getFootballOvertime() {
        return footballOvertime;
    }

    public void setFootballOvertime(Boolean footballOvertime) {
        this.footballOvertime = footballOvertime;
    }

    public Boolean getFootballPenalties() {
        return footballPenalties;
    }


    public void setFootballPenalties(Boolean footballPenalties) {
        this.footballPenalties = footballPenalties;
    }


    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public boolean is45AnimUrl() {
        return !TextUtils.isEmpty(obliqueAnimUrl) && !"null".equalsIgnoreCase(obliqueAnimUrl);
    }

    public String getStadiumInfo() {
        return stadiumInfo;
    }

    public void setStadiumInfo(String stadiumInfo) {
        this.stadiumInfo = stadiumInfo;
    }


    public String getTrendAnim() {
        return trendAnim;
    }

    public void setTrendAnim(String trendAnim) {
        this.trendAnim = trendAnim;
    }

    public String getObliqueAnimUrl() {
        return obliqueAnimUrl;
    }

    public void setObliqueAnimUrl(String obliqueAnimUrl) {
        this.obliqueAnimUrl = obliqueAnimUrl;
    }

    public String getM3u8Uri() {
        return m3u8Uri;
    }

    public void setM3u8Uri(String m3u8Uri) {
        this.m3u8Uri = m3u8Uri;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    /**
     * The full names are declared here among the methods rather than with the other team fields.
     * Their getters wrap the value, but the setters store the raw argument.
     */
    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;

    public String getHostTeamFullName() {
        // Passes the field through DefaultV.stringV instead of returning it directly, unlike the
        // short-name getters such as getHostTeamName.
        return DefaultV.stringV(hostTeamFullName);
    }

    public void setHostTeamFullName(String hostTeamFullName) {
        this.hostTeamFullName = hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return DefaultV.stringV(guestTeamFullName);
    }

    public void setGuestTeamFullName(String guestTeamFullName) {
        this.guestTeamFullName = guestTeamFullName;
    }

    public String getHostTeamName2() {
        return hostTeamName2;
    }

    public String getEnHostTeamName2() {
        return enHostTeamName2;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public String getGuestTeamName2() {
        return guestTeamName2;
    }

    public String getEnGuestTeamName2() {
        return enGuestTeamName2;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamName2(String hostTeamName2) {
        this.hostTeamName2 = hostTeamName2;
    }

    public void setEnHostTeamName2(String enHostTeamName2) {
        this.enHostTeamName2 = enHostTeamName2;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamLogo2(String hostTeamLogo2) {
        this.hostTeamLogo2 = hostTeamLogo2;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setGuestTeamNormalScore(int guestTeamNormalScore) {
        this.guestTeamNormalScore = guestTeamNormalScore;
    }

    public void setHostTeamNormalScore(int hostTeamNormalScore) {
        this.hostTeamNormalScore = hostTeamNormalScore;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public void setGuestTeamName2(String guestTeamName2) {
        this.guestTeamName2 = guestTeamName2;
    }

    public void setEnGuestTeamName2(String enGuestTeamName2) {
        this.enGuestTeamName2 = enGuestTeamName2;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamLogo2(String guestTeamLogo2) {
        this.guestTeamLogo2 = guestTeamLogo2;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public void setLiveFlvUrl(String liveFlvUrl) {
        this.liveFlvUrl = liveFlvUrl;
    }

    public void setLiveM3u8Url(String liveM3u8Url) {
        this.liveM3u8Url = liveM3u8Url;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public void setHostCurrentDisk(String hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(String guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
    }

    public void setEnLeagueNick(String enLeagueNick) {
        this.enLeagueNick = enLeagueNick;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setHostRank(String hostRank) {
        this.hostRank = hostRank;
    }

    public void setGuestRank(String guestRank) {
        this.guestRank = guestRank;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }


    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }

    public String getLiveM3u8Url() {
        return liveM3u8Url;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getSide() {
        return side;
    }

    public String getGameScore() {
        return gameScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public String getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public String getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    /**
     * Like getLeagueNick, getGroupName and getHasPlayerStat, this returns DefaultV.stringV of the
     * field, while the matching setter stores whatever it is given.
     */
    public String getRound() {
        return DefaultV.stringV(round);
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueNick() {
        return DefaultV.stringV(leagueNick);
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public void setTcGuestTeamName(String tcGuestTeamName) {
        this.tcGuestTeamName = tcGuestTeamName;
    }

    public String getTcLeagueNick() {
        return tcLeagueNick;
    }

    public void setTcLeagueNick(String tcLeagueNick) {
        this.tcLeagueNick = tcLeagueNick;
    }

    public String getEnLeagueNick() {
        return enLeagueNick;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public int getSportId() {
        return sportId;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public String getHostRank() {
        return hostRank;
    }

    public String getGuestRank() {
        return guestRank;
    }

    public String getGroupName() {
        return DefaultV.stringV(groupName);
    }

    public String getWeather() {
        return weather;
    }

    public int getFocus() {
        return focus;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVid() {
        return vid;
    }

    public int getHasVid() {
        return hasVid;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, matching each int, long and
     * String call. Moving, adding or dropping one line on only one side shifts every later field
     * and can mismatch the types.
     */
    protected MatchItemBean(Parcel in) {
        matchId = in.readInt();
        matchTime = in.readLong();
        hostTeamId = in.readString();
        enHostTeamName = in.readString();
        tcHostTeamName = in.readString();
        hostTeamName = in.readString();
        hostTeamName2 = in.readString();
        enHostTeamName2 = in.readString();
        hostTeamLogo = in.readString();
        hostTeamLogo2 = in.readString();
        hostTeamScore = in.readInt();
        guestTeamNormalScore = in.readInt();
        hostTeamNormalScore = in.readInt();
        guestTeamId = in.readString();
        guestTeamName = in.readString();
        tcGuestTeamName = in.readString();
        enGuestTeamName = in.readString();
        guestTeamName2 = in.readString();
        enGuestTeamName2 = in.readString();
        guestTeamScore = in.readInt();
        guestTeamLogo = in.readString();
        guestTeamLogo2 = in.readString();
        hostHalfScore = in.readInt();
        guestHalfScore = in.readInt();
        matchStatus = in.readInt();
        matchStatusCode = in.readInt();
        matchStatusDesc = in.readString();
        liveFlvUrl = in.readString();
        liveM3u8Url = in.readString();
        animUrl = in.readString();
        rtmpUrl = in.readString();
        hasLive = in.readInt();
        hostGameScore = in.readString();
        guestGameScore = in.readString();
        side = in.readInt();
        gameScore = in.readString();
        hostCurrentDisk = in.readString();
        guestCurrentDisk = in.readString();
        leagueName = in.readString();
        enLeagueName = in.readString();
        round = in.readString();
        leagueId = in.readString();
        // seasonId has no getter or setter but still travels in the parcel, between leagueId and
        // leagueNick on both sides.
        seasonId=in.readInt();
        leagueNick = in.readString();
        tcLeagueNick = in.readString();
        enLeagueNick = in.readString();
        leagueLevelColor = in.readString();
        leagueLogo = in.readString();
        sportId = in.readInt();
        hasAnchor = in.readInt();
        // Read with readLong because writeToParcel uses writeLong. Reading it as an int would
        // misalign every field after it.
        timePlayed = in.readLong();
        hostRank = in.readString();
        hostRankName = in.readString();
        guestRank = in.readString();
        guestRankName = in.readString();
        groupName = in.readString();
        weather = in.readString();
        focus = in.readInt();
        roomId = in.readString();
        vid = in.readString();
        hasVid = in.readInt();
        temperature = in.readString();
        asiaRate = in.readString();
        // The neutral and stadiumName pair sits between asiaRate and weatherDesc, the same
        // position it has in writeToParcel.
        neutral = in.readInt();
        stadiumName = in.readString();
        weatherDesc = in.readString();
        hasLineup = in.readString();
        hasPlayerStat = in.readString();
        // The last value in the sequence. Anything appended to writeToParcel must also be read
        // after this line.
        updateTimestamp = in.readLong();
    }

    /**
     * Android looks for a static field named CREATOR to rebuild the object. createFromParcel sends
     * every restore through the protected Parcel constructor.
     */
    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            return new MatchItemBean(in);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            return new MatchItemBean[size];
        }
    };

    public String getHostRankName() {
        return hostRankName;
    }

    public void setHostRankName(String hostRankName) {
        this.hostRankName = hostRankName;
    }

    public String getGuestRankName() {
        return guestRankName;
    }

    public void setGuestRankName(String guestRankName) {
        this.guestRankName = guestRankName;
    }

    public int getNeutral() {
        return neutral;
    }

    public void setNeutral(int neutral) {
        this.neutral = neutral;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    /**
     * Only checks that animUrl is non-null and non-empty. Unlike is45AnimUrl, the text "null"
     * counts as present here.
     */
    public boolean isHasAnimLive() {
        return !TextUtils.isEmpty(animUrl);
    }

    /**
     * True when any of the three stream addresses or vid has text. It ignores the hasLive and
     * hasVid flags, so it can disagree with getVideoSources.
     */
    public boolean isHasVideoLive() {
        return isHasVideoLiveUrl() || isHasVideoVidUrl();
    }

    /**
     * Looks at the URLs themselves, not the hasLive flag. For example, hasLive 1 with all three
     * URLs empty gives false.
     */
    public boolean isHasVideoLiveUrl() {
        return !TextUtils.isEmpty(liveFlvUrl) || !TextUtils.isEmpty(liveM3u8Url) || !TextUtils.isEmpty(rtmpUrl);
    }

    public boolean isHasVideoVidUrl() {
        return !TextUtils.isEmpty(vid);
    }

    /**
     * Tries flv, then rtmp, then m3u8, and returns the first non-empty one. With liveFlvUrl empty,
     * rtmpUrl "a" and liveM3u8Url "b", the result is "a". It returns "" rather than null when none
     * is set, so it has text exactly when isHasVideoLiveUrl is true.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(liveFlvUrl)) {
            return liveFlvUrl;
        }

        if (!TextUtils.isEmpty(rtmpUrl)) {
            return rtmpUrl;
        }

        if (!TextUtils.isEmpty(liveM3u8Url)) {
            return liveM3u8Url;
        }

        return "";
    }

    //未开赛
    public boolean isMatchUnStarted() {
        return matchStatus == 1;
    }

    //进行中
    public boolean isMatchLiving() {
        return matchStatus == 2;
    }

    //比赛结束
    public boolean isMatchFinished() {
        // Either test alone is enough. For example, matchStatus 2 with matchStatusCode 100 makes
        // both isMatchLiving and isMatchFinished return true.
        return matchStatus == 3 || matchStatusCode == 100;
    }

    //赛事取消
    public boolean isMatchCanceled() {
        return matchStatus == 4;
    }

    //联赛颜色
    public int getLeagueLevelColor() {
        // Accepts bare hex digits such as "FF0000" or a value already starting with "#"; null,
        // empty or malformed values fall back to a default color.
        if (TextUtils.isEmpty(leagueLevelColor)) {
            return Color.GRAY;
        }
        // A "#" is prepended only when missing. So "FF0000" becomes "#FF0000", "#80FF0000" is
        // parsed as is, and a colour name such as "red" becomes "#red", which parseColor rejects,
        // so the catch returns grey.
        try {
            return Color.parseColor(leagueLevelColor.startsWith("#") ? leagueLevelColor : "#" + leagueLevelColor);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }


    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public void setHasLineup(String hasLineup) {
        this.hasLineup = hasLineup;
    }

    public String getHasPlayerStat() {
        return DefaultV.stringV(hasPlayerStat);
    }

    public void setHasPlayerStat(String hasPlayerStat) {
        this.hasPlayerStat = hasPlayerStat;
    }

    //该场比赛应该以哪个视频源为优先
    /**
     * -1什么都没有
     * 0是视频流
     * 1是码流视频
     */
    public int whichOneVideoSource() {
        // Starts at -1 and lets hasVid win first. hasVid 1 with hasLive 1 gives 1, hasVid 0 with
        // hasLive 1 gives 0, and any other pair, such as 0 and 0 or 2 and 2, stays -1.
        int result = -1;
        if (hasVid == 1) {
            result = 1;
        } else {
            if (hasLive == 1) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * 有几个视频源返回几个，没有视频源返回0
     */
    public int getVideoSources() {
        // Adds one for each flag equal to 1, so the result is 0, 1 or 2. It counts flags, not
        // URLs: hasLive 1 with every stream address empty still adds one.
        int result = 0;
        if (hasLive == 1) {
            result++;
        }
        if (hasVid == 1) {
            result++;
        }
        return result;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the exact order the Parcel constructor reads them. Any change here
        // needs the same change, at the same position and with the same type, in that constructor.
        dest.writeInt(matchId);
        dest.writeLong(matchTime);
        dest.writeString(hostTeamId);
        dest.writeString(enHostTeamName);
        dest.writeString(tcHostTeamName);
        dest.writeString(hostTeamName);
        dest.writeString(hostTeamName2);
        dest.writeString(enHostTeamName2);
        dest.writeString(hostTeamLogo);
        dest.writeString(hostTeamLogo2);
        dest.writeInt(hostTeamScore);
        dest.writeInt(guestTeamNormalScore);
        dest.writeInt(hostTeamNormalScore);
        dest.writeString(guestTeamId);
        dest.writeString(guestTeamName);
        dest.writeString(tcGuestTeamName);
        dest.writeString(enGuestTeamName);
        dest.writeString(guestTeamName2);
        dest.writeString(enGuestTeamName2);
        dest.writeInt(guestTeamScore);
        dest.writeString(guestTeamLogo);
        dest.writeString(guestTeamLogo2);
        dest.writeInt(hostHalfScore);
        dest.writeInt(guestHalfScore);
        dest.writeInt(matchStatus);
        dest.writeInt(matchStatusCode);
        dest.writeString(matchStatusDesc);
        dest.writeString(liveFlvUrl);
        dest.writeString(liveM3u8Url);
        dest.writeString(animUrl);
        dest.writeString(rtmpUrl);
        dest.writeInt(hasLive);
        dest.writeString(hostGameScore);
        dest.writeString(guestGameScore);
        dest.writeInt(side);
        dest.writeString(gameScore);
        dest.writeString(hostCurrentDisk);
        dest.writeString(guestCurrentDisk);
        dest.writeString(leagueName);
        dest.writeString(enLeagueName);
        dest.writeString(round);
        dest.writeString(leagueId);
        // seasonId is written as an int between leagueId and leagueNick, the same position it is
        // read back from.
        dest.writeInt(seasonId);
        dest.writeString(leagueNick);
        dest.writeString(tcLeagueNick);
        dest.writeString(enLeagueNick);
        dest.writeString(leagueLevelColor);
        dest.writeString(leagueLogo);
        dest.writeInt(sportId);
        dest.writeInt(hasAnchor);
        // Written as a long to keep the full width of timePlayed. The constructor's readLong
        // depends on this.
        dest.writeLong(timePlayed);
        dest.writeString(hostRank);
        dest.writeString(hostRankName);
        dest.writeString(guestRank);
        dest.writeString(guestRankName);
        dest.writeString(groupName);
        dest.writeString(weather);
        dest.writeInt(focus);
        dest.writeString(roomId);
        dest.writeString(vid);
        dest.writeInt(hasVid);
        dest.writeString(temperature);
        dest.writeString(asiaRate);
        // neutral, stadiumName, weatherDesc, hasLineup, hasPlayerStat and updateTimestamp close
        // the sequence in this order, and the constructor reads them back in the same order.
        dest.writeInt(neutral);
        dest.writeString(stadiumName);
        dest.writeString(weatherDesc);
        dest.writeString(hasLineup);
        dest.writeString(hasPlayerStat);
        dest.writeLong(updateTimestamp);
    }
}
