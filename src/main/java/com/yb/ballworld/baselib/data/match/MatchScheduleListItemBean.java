/*
 * Holds one match row of a schedule list, filled either by Gson through the names in
 * @SerializedName or by the long constructor, and exposes it through public fields, getters and
 * setters. Beyond storage, it derives display values: initLegelColor fills default league and font
 * colors once from sportType and level, and getLeagueColor and getFontColor run that step lazily
 * before returning. Status helpers compare status or statusCode with ConstantStatusCode, name
 * helpers fall back between full, all and short names, and convertToStatsRequestBean packs the ids
 * a stats request needs. The one-shot color flag is the only state shared between calls, so the
 * order of setting sportType, level and colors versus the first color read decides which defaults
 * appear.
 */
package com.yb.ballworld.baselib.data.match;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.request.MatchScheduleTodayStatsRequestItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.common.utils.DefaultV;

/**
 * Every mapped field except isInitLegelColor, hot and hotValue is public, so code that reads
 * leagueColor or fontColor directly skips the lazy color defaults and sees whatever JSON or a
 * setter left, which may be empty or null.
 */
public class MatchScheduleListItemBean {
    /**
     * 赛程比分推送
     */
    @SerializedName("isScorePush")
    public boolean isScorePush = false;
    /**
     * 赛程即时赔率推送
     */
    @SerializedName("isOddsPush")
    public boolean isOddsPush = false;
    /**
     * 联赛id
     */
    @SerializedName("leagueId")
    public int leagueId;

    /**
     * 0全部1足球2篮球
     */
    @SerializedName("sportType")
    public int sportType;
    /**
     * 联赛名
     */
    @SerializedName("leagueName")
    public String leagueName = "";

    /**
     * Preferred by getAllLeagueName; when it is null or empty the short leagueName is returned
     * instead.
     */
    @SerializedName("allLeagueName")
    public String allLeagueName = "";

    /**
     * 联赛名-英文
     */
    @SerializedName("enLeagueName")
    public String enLeagueName = "";

    /**
     * Unlike the other league names this starts as null, and the long constructor stores it as
     * passed; getTcLeagueName turns null into "".
     */
    @SerializedName("tcLeagueName")
    public String tcLeagueName;
    @SerializedName("leagueLogo")
    public String leagueLogo;
    /**
     * 比赛id
     */
    @SerializedName("matchId")
    public int matchId;
    /**
     * 比赛时间（毫秒时间戳)
     */
    @SerializedName("matchTime")
    public long matchTime;
    /**
     * 主队id
     */
    @SerializedName("hostTeamId")
    public int hostTeamId;
    /**
     * 主队名
     */
    @SerializedName("hostTeamName")
    public String hostTeamName = "";

    @SerializedName("tcHostTeamName")
    public String tcHostTeamName = "";

    /**
     * Read only by replaceTeamName, which copies it over hostTeamName when it is non-empty;
     * guestTeamFullName below does the same for the guest side.
     */
    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;
    /**
     * 主队名-英文
     */
    @SerializedName("enHostTeamName")
    public String enHostTeamName = "";
    /**
     * 客队id
     */
    @SerializedName("guestTeamId")
    public int guestTeamId;
    /**
     * 客队名
     */
    @SerializedName("guestTeamName")
    public String guestTeamName = "";
    @SerializedName("tcGuestTeamName")
    public String tcGuestTeamName = "";
    /**
     * 客队名-英文
     */
    @SerializedName("enGuestTeamName")
    public String enGuestTeamName = "";
    /**
     * 主队得分
     */
    @SerializedName("hostTeamScore")
    public int hostTeamScore;
    /**
     * 客队得分
     */
    @SerializedName("guestTeamScore")
    public int guestTeamScore;
    /**
     * 主队上半场得分
     */
    @SerializedName("hostHalfScore")
    public int hostHalfScore;
    /**
     * 客队上半场得分
     */
    @SerializedName("guestHalfScore")
    public int guestHalfScore;
    /**
     * 赛季id
     */
    @SerializedName("seasonId")
    public int seasonId;
    /**
     * 有无动画直播
     */
    @SerializedName("lmtMode")
    public int lmtMode;
    /**
     * 视频直播 1有 2无
     */
    @SerializedName("hasLive")
    public int hasLive;
    /**
     * 视频直播 1有 2无
     */
    @SerializedName("hasLiveSearch")
    public int hasLiveSearch;
    /**
     * 录像 1有 2无
     */
    @SerializedName("hasVid")
    public int hasVid;
    /**
     * 状态 1未开 2进行中 3完场 4异常
     */
    @SerializedName("status")
    public int status;
    /**
     * Used by isOverTime, while the other state helpers test status instead, so the two can be
     * updated separately.
     */
    @SerializedName("statusCode")
    public int statusCode;
    /**
     * 状态名称
     */
    @SerializedName("statusLable")
    public String statusLable = "";
    /**
     * 开场时间
     */
    @SerializedName("timePlayed")
    public long timePlayed;
    /**
     * May receive a default from initLegelColor when empty, so read it through getLeagueColor if
     * the default is wanted.
     */
    @SerializedName("leagueColor")
    public String leagueColor = "";
    /**
     * 联赛等级颜色
     */
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor = "";
    /**
     * 主队logo
     */
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo = "";
    /**
     * 客队logo
     */
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo = "";
    /**
     * 主队得分时间
     */
    @SerializedName("hostTeamScoreEndTime")
    public long hostTeamScoreEndTime;
    /**
     * 客队得分时间
     */
    @SerializedName("guestTeamScoreEndTime")
    public long guestTeamScoreEndTime;
    @SerializedName("hostCurrentDisk")
    public int hostCurrentDisk;
    @SerializedName("guestCurrentDisk")
    public int guestCurrentDisk;
    /**
     * 赛事阶段id ,篮球使用下一节
     */
    @SerializedName("groupId")
    public int groupId;
    /**
     * 当前阶段比分
     */
    @SerializedName("gameScore")
    public String gameScore = "";
    /**
     * 主队当前阶段得分
     */
    @SerializedName("hostGameScore")
    public String hostGameScore = "";
    /**
     * 客队当前阶段得分
     */
    @SerializedName("guestGameScore")
    public String guestGameScore = "";
    /**
     * 主队角球
     */
    @SerializedName("hostCorner")
    public int hostCorner;
    /**
     * 客队角球
     */
    @SerializedName("guestCorner")
    public int guestCorner;
    /**
     * 0中立，1左，2右
     */
    @SerializedName("side")
    public int side;
    /**
     * 观看人数
     */
    @SerializedName("peopleNum")
    public int peopleNum;
    /**
     * 比赛所处轮次
     */
    @SerializedName("round")
    public String round;
    @SerializedName("homeTeamNormalScore")
    public int homeTeamNormalScore;
    @SerializedName("awayTeamNormalScore")
    public int awayTeamNormalScore;
    /**
     * 主队排名
     */
    @SerializedName("hostTeamRank")
    public String hostTeamRank = "";
    /**
     * 客队排名
     */
    @SerializedName("guestTeamRank")
    public String guestTeamRank = "";
    /**
     * 主队是否显示排名
     */
    @SerializedName("hostTeamShow")
    public boolean hostTeamShow;
    /**
     * 客队是否显示排名
     */
    @SerializedName("guestTeamShow")
    public boolean guestTeamShow;
    /**
     * 亚盘
     */
    @SerializedName("asiaRate")
    public float asiaRate;
    /**
     * 关注状态， 0未关注，1已关注
     */
    @SerializedName("focus")
    public int focus;
    /**
     * 赛事等级： 0未知 1世界杯 2欧冠…
     */
    @SerializedName("level")
    public int level;

    /**
     * 即时比分
     */
    @SerializedName("period")
    public MatchScheduleTodayPeriodBean period;

    /**
     * 阶段比分 (点球大战)
     */
    @SerializedName("penalty")
    public MatchScheduleTodayStatsResponseItemBean penalty;

    /**
     * 即时赔率
     */
    @SerializedName("odds")
    public MatchOddsBean odds;

    /**
     * 推荐类型 1有
     */
    @SerializedName("hasTips")
    public int hasTips;

    /**
     * 攻略类型 1有
     */
    @SerializedName("hasNews")
    public int hasNews;
    /**
     * 主播类型 1有
     */
    @SerializedName("hasAnchor")
    public int hasAnchor;
    /**
     * 热门标记，1有 2无
     */
    @SerializedName("hasHot")
    public int hasHot;
    /**
     * Filled by initLegelColor for football rows when empty; read through getFontColor for the
     * same reason as leagueColor.
     */
    @SerializedName("fontColor")
    public String fontColor = "";
    @SerializedName("isInitLegelColor")
    private boolean isInitLegelColor;
    @SerializedName("jcRound")
    public String jcRound;
    @SerializedName("anchorImg")
    public String anchorImg;
    @SerializedName("anchorId")
    public String anchorId;
    /**
     * Read only by canPlayAnim and getAnimUrl; the long constructor never sets it, so it stays
     * null there unless setAnimUrl is called.
     */
    @SerializedName("animUrl")
    public String animUrl;
    @SerializedName("incrementBean")
    public MatchScheduleIncrementBean incrementBean;

    @SerializedName("updateTimestamp")
    public long updateTimestamp;

    /**
     * Gson uses this no-arg constructor when it creates the object, so a JSON without "level"
     * leaves level at -1, and initLegelColor, which acts only for level > 0, then applies no
     * defaults. Colors are not computed here but on the first getLeagueColor or getFontColor call.
     */
    public MatchScheduleListItemBean() {
        level = -1;
        isInitLegelColor = false;
    }

    /**
     * Copies each argument into its field, swapping null for "" in most String arguments but not
     * in the tc names, jcRound or anchorImg, then applies color defaults. Example: sportType 1,
     * level 5 and empty colors end with leagueColor "#eeeeee" and fontColor "#999999".
     */
    public MatchScheduleListItemBean(int leagueId, int sportType, String leagueName, String tcLeagueName, String enLeagueName, int matchId, long matchTime, int hostTeamId, String hostTeamName, String tcHostTeamName
            , String enHostTeamName, int guestTeamId, String guestTeamName, String tcGuestTeamName, String enGuestTeamName, int hostTeamScore, int guestTeamScore, int hostHalfScore, int guestHalfScore
            , int seasonId, int lmtMode, int hasLive, int hasVid, int status, int statusCode, String statusLable, long timePlayed, String leagueColor, String leagueLevelColor, String hostTeamLogo, String guestTeamLogo
            , long hostTeamScoreEndTime, long guestTeamScoreEndTime, int hostCurrentDisk, int guestCurrentDisk, int groupId, String gameScore, String hostGameScore, String guestGameScore, int hostCorner, int guestCorner
            , int side, int peopleNum, String round, int homeTeamNormalScore, int awayTeamNormalScore, String hostTeamRank, String guestTeamRank, boolean hostTeamShow, boolean guestTeamShow, float asiaRate, int focus
            , MatchScheduleTodayPeriodBean period, MatchScheduleTodayStatsResponseItemBean penalty, MatchOddsBean odds, int hasNews, int hasTips, int hasAnchor, int hasHot, String fontColor, int level, String jcRound, String anchorImg, MatchScheduleIncrementBean incrementBean) {
        this.leagueId = leagueId;
        this.sportType = sportType;
        this.leagueName = leagueName == null ? "" : leagueName;
        this.enLeagueName = enLeagueName == null ? "" : enLeagueName;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.hostTeamId = hostTeamId;
        this.hostTeamName = hostTeamName == null ? "" : hostTeamName;
        this.enHostTeamName = enHostTeamName == null ? "" : enHostTeamName;
        this.guestTeamId = guestTeamId;
        this.guestTeamName = guestTeamName == null ? "" : guestTeamName;
        this.enGuestTeamName = enGuestTeamName == null ? "" : enGuestTeamName;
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
        this.statusLable = statusLable == null ? "" : statusLable;
        this.timePlayed = timePlayed;
        this.leagueColor = leagueColor == null ? "" : leagueColor;
        this.leagueLevelColor = leagueLevelColor == null ? "" : leagueLevelColor;
        this.hostTeamLogo = hostTeamLogo == null ? "" : hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo == null ? "" : guestTeamLogo;
        this.hostTeamScoreEndTime = hostTeamScoreEndTime;
        this.guestTeamScoreEndTime = guestTeamScoreEndTime;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.groupId = groupId;
        this.gameScore = gameScore == null ? "" : gameScore;
        this.hostGameScore = hostGameScore == null ? "" : hostGameScore;
        this.guestGameScore = guestGameScore == null ? "" : guestGameScore;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
        this.side = side;
        this.peopleNum = peopleNum;
        this.round = round == null ? "" : round;
        this.homeTeamNormalScore = homeTeamNormalScore;
        this.awayTeamNormalScore = awayTeamNormalScore;
        this.hostTeamRank = hostTeamRank == null ? "" : hostTeamRank;
        this.guestTeamRank = guestTeamRank == null ? "" : guestTeamRank;
        this.hostTeamShow = hostTeamShow;
        this.guestTeamShow = guestTeamShow;
        this.asiaRate = asiaRate;
        this.focus = focus;
        this.period = period;
        this.penalty = penalty;
        this.odds = odds;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasAnchor = hasAnchor;
        this.hasHot = hasHot;
        this.fontColor = fontColor == null ? "" : fontColor;
        this.level = level;
        this.tcHostTeamName = tcHostTeamName;
        this.tcGuestTeamName = tcGuestTeamName;
        this.tcLeagueName = tcLeagueName;
        this.jcRound = jcRound;
        this.anchorImg = anchorImg;
        this.incrementBean = incrementBean;
        // Must stay after all assignments: the guard flag is raised on the first run, so an
        // earlier call would fix defaults computed from fields not yet set.
        initLegelColor();
    }

    @SerializedName("matchEventBean")
    public MatchEventBean matchEventBean;

    /**
     * Fallback source for getHotValue when hotValue is 0.
     */
    @SerializedName("hot")
    private int hot;
    @SerializedName("hotValue")
    private int hotValue;

    /**
     * True only when status equals ConstantStatusCode.GOING, the same test as isPlaying, and
     * animUrl is neither null nor empty.
     */
    public boolean canPlayAnim() {
        return status == ConstantStatusCode.GOING && !TextUtils.isEmpty(animUrl);
    }

    /**
     * 仅有matchId数据
     */
    public boolean isOnlyMatchId() {
        // TextUtils.isEmpty treats null and "" alike, so a bean from the no-arg constructor with
        // only matchId set passes, since the ints and timePlayed start at 0 and the names at "".
        // Setting any one checked field, for example sportType to 1, makes the result false.
        return sportType == 0 && status == 0
                && TextUtils.isEmpty(hostTeamName) && TextUtils.isEmpty(guestTeamName)
                && hostTeamId == 0 && guestTeamId == 0
                && leagueId == 0 && timePlayed == 0 && TextUtils.isEmpty(leagueName);
    }

    public String getSearchOdds() {
        return searchOdds;
    }

    public void setSearchOdds(String searchOdds) {
        this.searchOdds = searchOdds;
    }

    /**
     * Plain holder with a getter and setter; nothing in this class derives or reads it otherwise.
     */
    @SerializedName("searchOdds")
    public String searchOdds;

    public void initLegelColor() {
        // Returning early keeps later calls from overwriting colors that JSON or setters changed
        // after the first run.
        if (isInitLegelColor) {
            return;
        }
        // The flag is raised before any branch, so a sportType other than 1 or 2, or a level <= 0,
        // still counts as done, and later changes to those fields are not looked at again.
        isInitLegelColor = true;
        if (sportType == 1) {
            //足球
            if (level > 0) {
                // Football: level 1 only fills an empty fontColor with "#ffffff", levels 2 and 3
                // keep both colors as given, and any other positive level fills an empty
                // leagueColor with "#eeeeee" and an empty fontColor with "#999999". A non-empty
                // value is never replaced.
                switch (level) {
                    case 1:
                        //1世界杯
                        if (TextUtils.isEmpty(fontColor)) {
                            fontColor = "#ffffff";
                        }
                        break;
                    case 2:
                        //2欧冠
                        break;
                    case 3:
                        //3欧联杯
                        break;
                    default:
                        if (TextUtils.isEmpty(leagueColor)) {
                            //普通
                            leagueColor = "#eeeeee";
                        }
                        if (TextUtils.isEmpty(fontColor)) {
                            fontColor = "#999999";
                        }
                        break;
                }

            }
        } else if (sportType == 2) {
            //篮球
            if (level > 0) {
                // Basketball never touches fontColor; only level 3 sets a color inside the switch,
                // filling an empty leagueColor with "#E0E0E0".
                switch (level) {
                    case 1:
                        //1NBA
                        break;
                    case 2:
                        //2欧冠
                        break;
                    case 3:
                        //3欧联杯
                        if (TextUtils.isEmpty(leagueColor)) {
                            leagueColor = "#E0E0E0";
                        }
                        break;
                    default:
                        break;
                }
                // Covers level 3 and every level above it. Level 4 with an empty leagueColor ends
                // with "#eeeeee", while level 3 already holds "#E0E0E0" from the switch, so the
                // emptiness test keeps it.
                if (level != 1 && level != 2) {
                    if (TextUtils.isEmpty(leagueColor)) {
                        leagueColor = "#eeeeee";
                    }
                }
            }
        }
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

    public int getLeagueId() {
        return leagueId;
    }


    public int getSportType() {
        return sportType;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * These setters store values as given, null included, unlike the long constructor; they do not
     * rerun initLegelColor or reset its flag.
     */
    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    /**
     * Returns leagueName unchanged, not trimmed as getLeagueName does, so the result is null when
     * both names are null.
     */
    public String getAllLeagueName() {
        if (TextUtils.isEmpty(allLeagueName)) {
            return leagueName;
        }
        return allLeagueName;
    }

    /**
     * A null or empty name yields '\0' instead of reaching charAt(0), which would throw on an
     * empty string.
     */
    public char getFirstChar() {
        String tmp = getAllLeagueName();
        if (TextUtils.isEmpty(tmp)) {
            return '\0';
        }
        return tmp.charAt(0);
    }

    /**
     * char is unsigned, so the lower bound holds for every value and the result rests on the first
     * char being at most 'z' (code 122). "Premier" gives 'P' (80), which is true; a first char
     * such as '中' (U+4E2D) gives false; an empty name gives '\0', which is true.
     */
    public boolean isNumberOrChar() {
        getAllLeagueName();
        return getFirstChar() >= '\0' && getFirstChar() <= 'z';
    }

    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusLable(String statusLable) {
        this.statusLable = statusLable;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setHostTeamScoreEndTime(long hostTeamScoreEndTime) {
        this.hostTeamScoreEndTime = hostTeamScoreEndTime;
    }

    public void setGuestTeamScoreEndTime(long guestTeamScoreEndTime) {
        this.guestTeamScoreEndTime = guestTeamScoreEndTime;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public void setHostCorner(int hostCorner) {
        this.hostCorner = hostCorner;
    }

    public void setGuestCorner(int guestCorner) {
        this.guestCorner = guestCorner;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setHomeTeamNormalScore(int homeTeamNormalScore) {
        this.homeTeamNormalScore = homeTeamNormalScore;
    }

    public void setAwayTeamNormalScore(int awayTeamNormalScore) {
        this.awayTeamNormalScore = awayTeamNormalScore;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public void setHostTeamShow(boolean hostTeamShow) {
        this.hostTeamShow = hostTeamShow;
    }

    public void setGuestTeamShow(boolean guestTeamShow) {
        this.guestTeamShow = guestTeamShow;
    }

    public void setAsiaRate(float asiaRate) {
        this.asiaRate = asiaRate;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setPeriod(MatchScheduleTodayPeriodBean period) {
        this.period = period;
    }

    public void setPenalty(MatchScheduleTodayStatsResponseItemBean penalty) {
        this.penalty = penalty;
    }

    public void setOdds(MatchOddsBean odds) {
        this.odds = odds;
    }

    /**
     * Null becomes "" and surrounding whitespace is trimmed, so "  Serie A " returns "Serie A".
     */
    public String getLeagueName() {
        return leagueName == null ? "" : leagueName.trim();
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    /**
     * Can return null after setHostTeamName(null), and after replaceTeamName it returns the full
     * name instead.
     */
    public String getHostTeamName() {
        return hostTeamName;
    }

    /**
     * Null-safe, unlike getEnGuestTeamName below, which returns the field as it is.
     */
    public String getEnHostTeamName() {
        return enHostTeamName == null ? "" : enHostTeamName;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getHasVid() {
        return hasVid;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusLable() {
        return statusLable;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    /**
     * Runs initLegelColor first, so the first call on a bean may fill an empty leagueColor; every
     * later call just returns the field.
     */
    public String getLeagueColor() {
        initLegelColor();
        return leagueColor;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public long getHostTeamScoreEndTime() {
        return hostTeamScoreEndTime;
    }

    public long getGuestTeamScoreEndTime() {
        return guestTeamScoreEndTime;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public int getGroupId() {
        return groupId;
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

    public int getHostCorner() {
        return hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public int getSide() {
        return side;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getRound() {
        return round;
    }

    public int getHomeTeamNormalScore() {
        return homeTeamNormalScore;
    }

    public int getAwayTeamNormalScore() {
        return awayTeamNormalScore;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public boolean isHostTeamShow() {
        return hostTeamShow;
    }

    public boolean isGuestTeamShow() {
        return guestTeamShow;
    }

    public float getAsiaRate() {
        return asiaRate;
    }

    public int getFocus() {
        return focus;
    }

    public MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public MatchOddsBean getOdds() {
        return odds;
    }

    /**
     * Each of these four helpers compares status with one ConstantStatusCode constant; canPlayAnim
     * reuses the GOING test.
     */
    public boolean isPlaying() {
        return status == ConstantStatusCode.GOING;
    }

    public boolean isWaiting() {
        return status == ConstantStatusCode.UNCOMING;
    }

    public boolean isFinished() {
        return status == ConstantStatusCode.FINISH;
    }

    public boolean isAbnormal() {
        return status == ConstantStatusCode.UNKNOW;
    }

    /**
     * Tests statusCode rather than status; the meaning of the second argument is defined inside
     * ConstantStatusCode.
     */
    public boolean isOverTime() {
        return ConstantStatusCode.isOverTime(statusCode, 1);
    }

    /**
     * Only the value 1 counts; any other lmtMode, including the default 0, means no animation.
     */
    public boolean isHasAnimLive() {
        return lmtMode == 1;
    }

    public boolean isHasVideoLive() {
        // A recording (hasVid == 1) counts as well as a live stream. The field comments use 1 for
        // yes and 2 for no, so the default 0 also reads as no.
        return hasLive == 1 || hasVid == 1;
    }

    public boolean isHasVideoLiveSearch() {
        // Same rule as isHasVideoLive but with hasLiveSearch, so the two results differ only when
        // hasLive and hasLiveSearch differ and hasVid is not 1.
        return hasLiveSearch == 1 || hasVid == 1;
    }

    public MatchScheduleTodayStatsRequestItemBean convertToStatsRequestBean() {
        // Arguments go in the order leagueId, seasonId, groupId, matchId, hostTeamId, guestTeamId;
        // they must keep matching the parameter order of the request bean's constructor, since all
        // are ints and a swap would still compile.
        return new MatchScheduleTodayStatsRequestItemBean(leagueId, seasonId, groupId, matchId, hostTeamId, guestTeamId);
    }

    public String getFontColor() {
        // Same lazy step as getLeagueColor: whichever getter runs first applies the defaults for
        // both colors.
        initLegelColor();
        return fontColor;
    }

    public String getTcLeagueName() {
        return tcLeagueName == null ? "" : tcLeagueName;
    }

    public String getTcHostTeamName() {
        // Null becomes "", though the long constructor may have stored null.
        return tcHostTeamName == null ? "" : tcHostTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName == null ? "" : tcGuestTeamName;
    }

    public void replaceTeamName() {
        // Overwrites the short names in place, so the earlier short names cannot be recovered; a
        // null or empty full name leaves its side unchanged, and the tc and en names are never
        // touched.
        if (!TextUtils.isEmpty(hostTeamFullName)) {
            hostTeamName = hostTeamFullName;
        }
        if (!TextUtils.isEmpty(guestTeamFullName)) {
            guestTeamName = guestTeamFullName;
        }
    }

    public String getJcRound() {
        // Passes jcRound through DefaultV.stringV, the helper getAnchorImg and getAnimUrl also
        // use, rather than the inline null checks of the tc getters.
        return DefaultV.stringV(jcRound);
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getAnchorImg() {
        return DefaultV.stringV(anchorImg);
    }

    public String getAnimUrl() {
        return DefaultV.stringV(animUrl);
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public int getHotValue() {
        // A non-zero hotValue wins; otherwise hot is returned. With hotValue 0 and hot 37 the
        // result is 37, and setHotValue(0) brings back that fallback.
        return hotValue == 0 ? hot : hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    @Override
    public String toString() {
        // Reads raw fields and does not call initLegelColor, so the colors it prints may still be
        // empty, and the printed isInitLegelColor shows whether the defaults have been applied.
        return "MatchScheduleListItemBean{" +
                "isScorePush=" + isScorePush +
                ", isOddsPush=" + isOddsPush +
                ", leagueId=" + leagueId +
                ", sportType=" + sportType +
                ", leagueName='" + leagueName + '\'' +
                ", enLeagueName='" + enLeagueName + '\'' +
                ", tcLeagueName='" + tcLeagueName + '\'' +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", matchId=" + matchId +
                ", matchTime=" + matchTime +
                ", hostTeamId=" + hostTeamId +
                ", hostTeamName='" + hostTeamName + '\'' +
                ", tcHostTeamName='" + tcHostTeamName + '\'' +
                ", hostTeamFullName='" + hostTeamFullName +'\'' +
                ", guestTeamFullName='" + guestTeamFullName +'\'' +
                ", enHostTeamName='" + enHostTeamName + '\'' +
                ", guestTeamId=" + guestTeamId +
                ", guestTeamName='" + guestTeamName + '\'' +
                ", tcGuestTeamName='" + tcGuestTeamName + '\'' +
                ", enGuestTeamName='" + enGuestTeamName + '\'' +
                ", hostTeamScore=" + hostTeamScore +
                ", guestTeamScore=" + guestTeamScore +
                ", hostHalfScore=" + hostHalfScore +
                ", guestHalfScore=" + guestHalfScore +
                ", seasonId=" + seasonId +
                ", lmtMode=" + lmtMode +
                ", hasLive=" + hasLive +
                ", hasLiveSearch=" + hasLiveSearch +
                ", hasVid=" + hasVid +
                ", status=" + status +
                ", statusCode=" + statusCode +
                ", statusLable='" + statusLable + '\'' +
                ", timePlayed=" + timePlayed +
                ", leagueColor='" + leagueColor + '\'' +
                ", leagueLevelColor='" + leagueLevelColor + '\'' +
                ", hostTeamLogo='" + hostTeamLogo + '\'' +
                ", guestTeamLogo='" + guestTeamLogo + '\'' +
                ", hostTeamScoreEndTime=" + hostTeamScoreEndTime +
                ", guestTeamScoreEndTime=" + guestTeamScoreEndTime +
                ", hasTips=" + hasTips +
                ", hasNews=" + hasNews +
                ", hasAnchor=" + hasAnchor +
                ", hasHot=" + hasHot +
                ", fontColor='" + fontColor + '\'' +
                ", hostCurrentDisk=" + hostCurrentDisk +
                ", guestCurrentDisk=" + guestCurrentDisk +
                ", groupId=" + groupId +
                ", gameScore='" + gameScore + '\'' +
                ", hostGameScore='" + hostGameScore + '\'' +
                ", guestGameScore='" + guestGameScore + '\'' +
                ", hostCorner=" + hostCorner +
                ", guestCorner=" + guestCorner +
                ", side=" + side +
                ", peopleNum=" + peopleNum +
                ", round='" + round + '\'' +
                ", homeTeamNormalScore=" + homeTeamNormalScore +
                ", awayTeamNormalScore=" + awayTeamNormalScore +
                ", hostTeamRank='" + hostTeamRank + '\'' +
                ", guestTeamRank='" + guestTeamRank + '\'' +
                ", hostTeamShow=" + hostTeamShow +
                ", guestTeamShow=" + guestTeamShow +
                ", asiaRate=" + asiaRate +
                ", focus=" + focus +
                ", level=" + level +
                ", jcRound='" + jcRound + '\'' +
                ", anchorImg='" + anchorImg + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", animUrl='" + animUrl + '\'' +
                ", period=" + period +
                ", penalty=" + penalty +
                ", odds=" + odds +
                ", searchOdds='" + searchOdds + '\'' +
                ", matchEventBean=" + matchEventBean +
                ", isInitLegelColor=" + isInitLegelColor +
                ", incrementBean=" + incrementBean +
                ", updateTimestamp=" + updateTimestamp +
                ", hotValue=" + hotValue +
                '}';
    }
}
