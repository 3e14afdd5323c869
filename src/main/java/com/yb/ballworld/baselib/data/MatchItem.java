/*
 * Models one row of a match schedule list as parsed by Gson, where each private field takes the
 * JSON key in its @SerializedName. Several keys land under different Java names: sportId becomes
 * matchType, and tournamentId and tournamentName become leagueId and leagueName. It implements
 * MultiItemEntity so a multi-type list adapter can ask getItemType which row layout to use.
 * Accessors store and return fields unchanged, except that the bo and score getters route through
 * DefaultV.string0, and nothing keeps related fields consistent with each other.
 */
package com.yb.ballworld.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.List;

/**
 * 赛程列表
 */
public class MatchItem implements MultiItemEntity {


    /**
     * Row-kind constants for callers. This class never sets itemType to them itself; itemType
     * comes only from the JSON key or setItemType.
     */
    public static final int ITEM_DEFAULT = 0;
    public static final int ITEM_FINISH = 1;
    public static final int ITEM_STATE = 2;

    /**
     * 主播属性
     */
    private String anchorId;
    private String headImgUrl;


    /**
     * Read by getItemType; a missing JSON key leaves it 0.
     */
    @SerializedName("itemType")
    private int itemType;

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }

    /**
     * Filled from the matchStatusStr key or the setter; no code here derives it from status or
     * statusCode.
     */
    @SerializedName("matchStatusStr")
    private String matchStatusStr;//状态中文名称

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    /**
     * Likewise a prepared time text, kept apart from the numeric matchTime and never computed from
     * it here.
     */
    @SerializedName("matchTimeStr")
    private String matchTimeStr;//比赛时间

    /**
     * A free-form String, separate from the int itemType that drives getItemType.
     */
    @SerializedName("itemState")
    private String itemState;
    /**
     * 比赛类型 1 足球 2 篮球 3 棒球 4 网球 5 电竞
     */
    @SerializedName("sportId")
    private int matchType;
    /**
     * 赛程id
     */
    @SerializedName("matchId")
    private String matchId;
    /**
     * 比赛开始时间
     */
    @SerializedName("matchTime")
    private long matchTime;
    /**
     * BO赛制
     */
    @SerializedName("bo")
    private String bo;
    /**
     * 赛事状态 0 未开赛 1轮空 2 所有比赛完成 3 半场 4 正在进行 5 取消
     */
    @SerializedName("status")
    private int status;
    /**
     * 状态码 返回比赛进行中，每个球类有单独对应状态信息
     */
    @SerializedName("statusCode")
    private int statusCode;
    /**
     * 已进行时间
     */
    @SerializedName("timePlayed")
    private int timePlayed;
    /**
     * 主队比分
     */
    @SerializedName("hostScore")
    private String hostScore;
    /**
     * 客队比分
     */
    @SerializedName("awayScore")
    private String awayScore;
    /**
     * 主队分组赛局比分，用于电竞
     */
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    /**
     * 客队分组赛局比分，用于电竞
     */
    @SerializedName("awayBattleScore")
    private String awayBattleScore;

    /**
     * 主队经济领先，用于电竞
     */
    @SerializedName("hostGoldLead")
    private int hostGoldLead;
    /**
     * 客队经济领先，用于电竞
     */
    @SerializedName("awayGoldLead")
    private int awayGoldLead;
    /**
     * 主队id
     */
    @SerializedName("hostId")
    private String hostId;
    /**
     * 客队id
     */
    @SerializedName("awayId")
    private String awayId;
    /**
     * 主队名
     */
    @SerializedName("hostName")
    private String hostName;
    /**
     * 客队名
     */
    @SerializedName("awayName")
    private String awayName;
    /**
     * 主队logo
     */
    @SerializedName("hostLogo")
    private String hostLogo;
    /**
     * 客队logo
     */
    @SerializedName("awayLogo")
    private String awayLogo;
    /**
     * 联赛id
     */
    @SerializedName("tournamentId")
    private String leagueId;
    /**
     * 联赛名
     */
    @SerializedName("tournamentName")
    private String leagueName;
    /**
     * 赢家
     */
    @SerializedName("winner")
    private int winner;
    /**
     * 0非在线 其他 在线
     */
    @SerializedName("lmtMode")
    private int lmtMode;
    /**
     * 是否加入推送
     */
    @SerializedName("isScorePush")
    public boolean isScorePush = false;
    /**
     * 是否有动画 0无 大于0 有
     */
    @SerializedName("hasLive")
    private int hasLive;

    /**
     * 主播频道
     */
    @SerializedName("hasAnchor")
    private int hasAnchor;
    /**
     * 关注
     */
    @SerializedName("hasFollow")
    private int hasFollow;
    /**
     * 球队变更信息
     */
    @SerializedName("teamChange")
    public int teamChange = 0;

    /**
     * 主队荣耀分布
     */
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    /**
     * 客队荣耀分布
     */
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;

    /**
     * 联赛图标
     */
    @SerializedName("tournamentLogo")
    private String tournamentLogo;

    /**
     * hot, isScorePush and teamChange are public fields with initializers. Gson builds the object
     * through the implicit no-argument constructor, so those defaults stay when the key is absent.
     */
    @SerializedName("hot")
    public int hot = 0;

    /**
     * Overrides the value parsed from itemType; the new value is what getItemType reports next.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This is the MultiItemEntity contract: the list adapter calls it per position and picks the
     * layout registered for the returned int.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    /**
     * Backed by the sportId key. The field comment numbers sports 1 for football to 5 for esports,
     * which differs from MatchEnum codes such as 101 for CS:GO.
     */
    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Start time as a long from the matchTime key. MatchDataItem stores its matchTime as a String,
     * so the two are not interchangeable without parsing.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Returns DefaultV.string0 applied to the stored text rather than the text itself. toString
     * prints the raw field, so the two can differ.
     */
    public String getBo() {
        return DefaultV.string0(bo);
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    /**
     * Kept as set. status and statusCode are separate ints, and no code here keeps them consistent
     * with each other or with matchStatusStr.
     */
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

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * Same DefaultV.string0 handling as getBo; the setter stores the argument untouched.
     */
    public String getHostScore() {
        return DefaultV.string0(hostScore);
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getAwayScore() {
        return DefaultV.string0(awayScore);
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    /**
     * Follows the same string0 route as the plain scores.
     */
    public String getHostBattleScore() {
        return DefaultV.string0(hostBattleScore);
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public String getAwayBattleScore() {
        return DefaultV.string0(awayBattleScore);
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    /**
     * Filled from the tournamentId key, not a leagueId key, so a JSON body that uses leagueId
     * leaves this null.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Filled from the tournamentName key.
     */
    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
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

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this item. It is
     * null when the JSON omitted the key.
     */
    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    /**
     * Same sharing rule as getHostAchieveList.
     */
    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public void setTournamentLogo(String tournamentLogo) {
        this.tournamentLogo = tournamentLogo;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getHostGoldLead() {
        return hostGoldLead;
    }

    public void setHostGoldLead(int hostGoldLead) {
        this.hostGoldLead = hostGoldLead;
    }

    public int getAwayGoldLead() {
        return awayGoldLead;
    }

    public void setAwayGoldLead(int awayGoldLead) {
        this.awayGoldLead = awayGoldLead;
    }

    /**
     * Leaves out anchorId, headImgUrl, itemState, matchStatusStr, matchTimeStr, isScorePush,
     * teamChange, tournamentLogo, hot and both gold leads, so those never appear in its text.
     */
    @Override
    public String toString() {
        return "MatchItem{" +
                "itemType=" + itemType +
                ", matchType=" + matchType +
                ", matchId='" + matchId + '\'' +
                ", matchTime=" + matchTime +
                ", bo=" + bo +
                ", status=" + status +
                ", statusCode=" + statusCode +
                ", timePlayed=" + timePlayed +
                ", hostScore=" + hostScore +
                ", awayScore=" + awayScore +
                ", hostBattleScore=" + hostBattleScore +
                ", awayBattleScore=" + awayBattleScore +
                ", hostId='" + hostId + '\'' +
                ", awayId='" + awayId + '\'' +
                ", hostName='" + hostName + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", awayLogo='" + awayLogo + '\'' +
                ", leagueId='" + leagueId + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", winner=" + winner +
                ", lmtMode=" + lmtMode +
                ", hasLive=" + hasLive +
                ", hasAnchor=" + hasAnchor +
                ", hasFollow=" + hasFollow +
                ", hostAchieveList=" + hostAchieveList +
                ", awayAchieveList=" + awayAchieveList +

                '}';
    }
}
