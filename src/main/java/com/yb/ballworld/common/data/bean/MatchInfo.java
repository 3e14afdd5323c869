/*
 * Holds one match as delivered by the server, with Gson filling most fields through their
 * SerializedName keys, and carries it between Android components as a Parcelable. Besides plain
 * accessors, it derives a few answers from its raw strings. The score getters pass values through
 * DefaultV.string0, and the Twitch list is parsed from twitchLiveUrl on first request and kept.
 * Several checks count or pick among the three push URLs. writeToParcel, readFromParcel and the
 * Parcel constructor must all walk the fields in the same order.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchInfo implements Parcelable {

    /**
     * Unlike most fields it has no SerializedName key. In the parcel it is the first value, stored
     * as a single byte: 1 for true, 0 for false.
     */
    private boolean timeRefresh;

    /**
     * 比赛类型
     */
    @SerializedName("sportId")
    private int matchType;

    /**
     * 赛事ID
     */
    @SerializedName("tournamentId")
    private String leagueId;

    /**
     * 赛事名称
     */
    @SerializedName("tournamentName")
    private String leagueName;
    /**
     * 赛事logo
     * */
    @SerializedName("tournamentLogo")
    private String tournamentLogo;
    /**
     * 比赛ID
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * 比赛开始时间
     */
    @SerializedName("matchTime")
    private long matchTime;

    /**
     * 赛制
     */
    @SerializedName("bo")
    private String bo;

    /**
     * 比赛在 第几局/第几节
     */
    @SerializedName("timePlayed")
    private int timePlayed;

    /**
     * 比赛状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 比赛状态码
     */
    @SerializedName("statusCode")
    private int statusCode;

    /**
     * 动画地址
     */
    @SerializedName("animationUrl")
    private String animationUrl;

    /**
     * 1：有主播直播 0：没有主播直播
     */
    @SerializedName("hasAnchor")
    private int hasAnchor;

    /**
     * 1：有关注的主播 0：没有关注的主播
     */
    @SerializedName("hasFollow")
    private int hasFollow;

    /**
     * 1：有直播 0：没有直播
     */
    @SerializedName("hasLive")
    private int hasLive;

    /**
     * 比赛视频URL 1
     */
    @SerializedName("pushUrl1")
    private String pushUrl1;

    /**
     * 比赛视频URL 2
     */
    @SerializedName("pushUrl2")
    private String pushUrl2;

    /**
     * 比赛视频URL 3
     */
    @SerializedName("pushUrl3")
    private String pushUrl3;
    /**
     * 直播视频地址
     */
    @SerializedName("liveVideo")
    private String liveVideo;

    public String getLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(String liveVideo) {
        this.liveVideo = liveVideo;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public void setTournamentLogo(String tournamentLogo) {
        this.tournamentLogo = tournamentLogo;
    }

    /**
     * 比赛轮数ID列表
     */
    @SerializedName("battleIds")
    private List<String> battleIds;

    /**
     * 当前轮数ID
     */
    @SerializedName("currBattleId")
    private String currBattleId;

    /**
     * 当前轮数所在第几场
     */
    @SerializedName("currBattleTime")
    private String currBattleTime;

    /**
     * 主队当前轮数比分
     */
    @SerializedName("hostBattleScore")
    private String hostBattleScore;

    /**
     * 客队当前轮数比分
     */
    @SerializedName("awayBattleScore")
    private String awayBattleScore;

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
     * 主队名称
     */
    @SerializedName("hostName")
    private String hostName;

    /**
     * 客队名称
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
     * 主队经济领先
     */
    @SerializedName("hostGoldLead")
    private String hostGoldLead;

    /**
     * 客队经济领先
     */
    @SerializedName("awayGoldLead")
    private String awayGoldLead;

    /**
     * 主队盘口赔率
     */
    @SerializedName("hostOdds")
    private String hostOdds;

    /**
     * 客队盘口赔率
     */
    @SerializedName("awayOdds")
    private String awayOdds;
    /**
     * 主队阵营
     */
    @SerializedName("hostSide")
    private int hostSide;
    /**
     * 客队阵营
     */
    @SerializedName("awaySide")
    private int awaySide;

    /**
     * 主队赛事成就列表
     */
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;

    /**
     * 客队赛事成就列表
     */
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;

    /**
     * 由 twitchLiveUrl 解析出的缓存列表
     */
    private List<TwitchBean> twitchBeanList;

    public boolean isTimeRefresh() {
        return timeRefresh;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }


    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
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

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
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

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public String getPushUrl1() {
        return pushUrl1;
    }

    public void setPushUrl1(String pushUrl1) {
        this.pushUrl1 = pushUrl1;
    }

    public String getPushUrl2() {
        return pushUrl2;
    }

    public void setPushUrl2(String pushUrl2) {
        this.pushUrl2 = pushUrl2;
    }

    public String getPushUrl3() {
        return pushUrl3;
    }

    public void setPushUrl3(String pushUrl3) {
        this.pushUrl3 = pushUrl3;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public void setCurrBattleId(String currBattleId) {
        this.currBattleId = currBattleId;
    }

    public String getCurrBattleTime() {
        return currBattleTime;
    }

    public void setCurrBattleTime(String currBattleTime) {
        this.currBattleTime = currBattleTime;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    /**
     * The stored hostScore is passed through DefaultV.string0 rather than returned as is. toString
     * and writeToParcel use the raw field, so they may show a different value than this getter.
     */
    public String getHostScore() {
        return DefaultV.string0(hostScore);
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    /**
     * Same handling as getHostScore: awayScore goes through DefaultV.string0, while the parcel and
     * toString keep the raw field.
     */
    public String getAwayScore() {
        return DefaultV.string0(awayScore);
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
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

    public String getHostGoldLead() {
        return hostGoldLead;
    }

    public void setHostGoldLead(String hostGoldLead) {
        this.hostGoldLead = hostGoldLead;
    }

    public String getAwayGoldLead() {
        return awayGoldLead;
    }

    public void setAwayGoldLead(String awayGoldLead) {
        this.awayGoldLead = awayGoldLead;
    }

    public String getHostOdds() {
        return hostOdds;
    }

    public void setHostOdds(String hostOdds) {
        this.hostOdds = hostOdds;
    }

    public String getAwayOdds() {
        return awayOdds;
    }

    public void setAwayOdds(String awayOdds) {
        this.awayOdds = awayOdds;
    }

    public int getHostSide() {
        return hostSide;
    }

    public void setHostSide(int hostSide) {
        this.hostSide = hostSide;
    }

    public int getAwaySide() {
        return awaySide;
    }

    public void setAwaySide(int awaySide) {
        this.awaySide = awaySide;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    /**
     * twitchLiveUrl holds text that getTwitchLiveUrl parses as a JSON list of TwitchBean, and only
     * that parsed form is exposed. Neither twitchLiveUrl nor bliveUrl has a SerializedName key.
     */
    private String twitchLiveUrl;
    private String bliveUrl;

    /**
     * On the first call it parses twitchLiveUrl into twitchBeanList, then returns that same cached
     * list on later calls. The getter returns List<TwitchBean> while the matching setter takes a
     * String. If jsonToList yields null, nothing is cached and the next call parses again.
     */
    public List<TwitchBean> getTwitchLiveUrl() {
        if (twitchBeanList == null) {
            twitchBeanList = JsonUtil.jsonToList(twitchLiveUrl, TwitchBean.class);
        }
        return twitchBeanList;
    }

    /**
     * Stores only the raw string. The list is built later, the first time getTwitchLiveUrl runs.
     */
    public void setTwitchLiveUrl(String twitchLiveUrl) {
        this.twitchLiveUrl = twitchLiveUrl;
    }

    public String getBliveUrl() {
        return bliveUrl;
    }

    public void setBliveUrl(String bliveUrl) {
        this.bliveUrl = bliveUrl;
    }

    /**
     * True when any video source is present: a non-empty push URL, a non-empty twitchLiveUrl or a
     * non-empty bliveUrl. It checks the raw Twitch string rather than the parsed list, so calling
     * it never triggers a parse.
     */
    public boolean isHasVideoLiveUrl() {
        return isHasNaMiVideoLiveUrl() || isHasTwitchLiveUrl() || !TextUtils.isEmpty(bliveUrl);
    }

    /**
     * Any non-empty push URL counts here, including the literal text "null", which getVideoSources
     * skips. For example, pushUrl1 = "null" with the other two empty gives true here but a count
     * of 0 there.
     */
    public boolean isHasNaMiVideoLiveUrl() {
        return !TextUtils.isEmpty(pushUrl1) || !TextUtils.isEmpty(pushUrl2) || !TextUtils.isEmpty(pushUrl3);
    }

    public boolean isHasTwitchLiveUrl() {
        return !TextUtils.isEmpty(twitchLiveUrl);
    }

    /**
     * Counts the push URLs that are non-empty and are not the word "null" in any letter case, so
     * the result is 0 to 3. Example: pushUrl1 = "a", pushUrl2 = "NULL", pushUrl3 = "" gives 1.
     */
    public int getVideoSources() {
        int videoSource = 0;
        if (!TextUtils.isEmpty(pushUrl1) && !"null".equalsIgnoreCase(pushUrl1)) {
            videoSource++;
        }
        if (!TextUtils.isEmpty(pushUrl2) && !"null".equalsIgnoreCase(pushUrl2)) {
            videoSource++;
        }
        if (!TextUtils.isEmpty(pushUrl3) && !"null".equalsIgnoreCase(pushUrl3)) {
            videoSource++;
        }
        return videoSource;
    }

    /**
     * Returns 1 when pushUrl2 is non-empty, otherwise 2 when pushUrl3 is non-empty, otherwise 0.
     * pushUrl2 wins when both are set, and pushUrl1 is never checked, so 0 also comes back when
     * all three are empty. Example: pushUrl2 = "", pushUrl3 = "b" gives 2.
     */
    public int whichOneVideoSource() {
        if (!TextUtils.isEmpty(pushUrl2)) {
            return 1;
        }
        if (!TextUtils.isEmpty(pushUrl3)) {
            return 2;
        }
        return 0;
    }

    /**
     * Prints the raw fields, including scores before DefaultV.string0. tournamentLogo, liveVideo,
     * bliveUrl and the parsed Twitch list are left out.
     */
    @Override
    public String toString() {
        return "MatchInfo{" +
                "timeRefresh=" + timeRefresh +
                ", matchType=" + matchType +
                ", leagueId='" + leagueId + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", matchId='" + matchId + '\'' +
                ", matchTime=" + matchTime +
                ", bo='" + bo + '\'' +
                ", timePlayed=" + timePlayed +
                ", status=" + status +
                ", statusCode=" + statusCode +
                ", animationUrl='" + animationUrl + '\'' +
                ", hasAnchor=" + hasAnchor +
                ", hasFollow=" + hasFollow +
                ", hasLive=" + hasLive +
                ", pushUrl1='" + pushUrl1 + '\'' +
                ", pushUrl2='" + pushUrl2 + '\'' +
                ", pushUrl3='" + pushUrl3 + '\'' +
                ", battleIds=" + battleIds +
                ", currBattleId='" + currBattleId + '\'' +
                ", currBattleTime='" + currBattleTime + '\'' +
                ", hostBattleScore='" + hostBattleScore + '\'' +
                ", awayBattleScore='" + awayBattleScore + '\'' +
                ", hostScore='" + hostScore + '\'' +
                ", awayScore='" + awayScore + '\'' +
                ", hostId=" + hostId +
                ", awayId=" + awayId +
                ", hostName='" + hostName + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", awayLogo='" + awayLogo + '\'' +
                ", hostGoldLead='" + hostGoldLead + '\'' +
                ", awayGoldLead='" + awayGoldLead + '\'' +
                ", hostOdds='" + hostOdds + '\'' +
                ", awayOdds='" + awayOdds + '\'' +
                ", hostSide=" + hostSide +
                ", awaySide=" + awaySide +
                ", hostAchieveList=" + hostAchieveList +
                ", awayAchieveList=" + awayAchieveList +
                ", twitchLiveUrl=" + twitchLiveUrl +
                '}';
    }

    /**
     * Leaves every field at its Java default: null references, zero numbers and false.
     */
    public MatchInfo() {
    }

    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that readFromParcel and the Parcel constructor read back one
     * for one. Adding, removing or reordering a field here without the same change in both readers
     * shifts every later value. twitchBeanList is not written, because it is rebuilt from
     * twitchLiveUrl on demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.timeRefresh ? (byte) 1 : (byte) 0);
        dest.writeInt(this.matchType);
        dest.writeString(this.leagueId);
        dest.writeString(this.leagueName);
        dest.writeString(this.matchId);
        dest.writeLong(this.matchTime);
        dest.writeString(this.bo);
        dest.writeInt(this.timePlayed);
        dest.writeInt(this.status);
        dest.writeInt(this.statusCode);
        dest.writeString(this.animationUrl);
        dest.writeInt(this.hasAnchor);
        dest.writeInt(this.hasFollow);
        dest.writeInt(this.hasLive);
        dest.writeString(this.pushUrl1);
        dest.writeString(this.pushUrl2);
        dest.writeString(this.pushUrl3);
        dest.writeStringList(this.battleIds);
        dest.writeString(this.currBattleId);
        dest.writeString(this.currBattleTime);
        dest.writeString(this.hostBattleScore);
        dest.writeString(this.awayBattleScore);
        dest.writeString(this.hostScore);
        dest.writeString(this.awayScore);
        dest.writeString(this.hostId);
        dest.writeString(this.awayId);
        dest.writeString(this.hostName);
        dest.writeString(this.awayName);
        dest.writeString(this.hostLogo);
        dest.writeString(this.awayLogo);
        dest.writeString(this.hostGoldLead);
        dest.writeString(this.awayGoldLead);
        dest.writeString(this.hostOdds);
        dest.writeString(this.awayOdds);
        dest.writeInt(this.hostSide);
        dest.writeInt(this.awaySide);
        // The achievement lists go out with writeList. Both readers pair each one with readList
        // into a new ArrayList.
        dest.writeList(this.hostAchieveList);
        dest.writeList(this.awayAchieveList);
        // tournamentLogo and liveVideo come after the lists, so both readers must also read them
        // at this late position.
        dest.writeString(this.tournamentLogo);
        dest.writeString(this.liveVideo);

        dest.writeString(this.twitchLiveUrl);
        dest.writeString(this.bliveUrl);
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor. A field
     * change must be made in writeToParcel, here and in the constructor together.
     */
    public void readFromParcel(Parcel source) {
        this.timeRefresh = source.readByte() != 0;
        this.matchType = source.readInt();
        this.leagueId = source.readString();
        this.leagueName = source.readString();
        this.matchId = source.readString();
        this.matchTime = source.readLong();
        this.bo = source.readString();
        this.timePlayed = source.readInt();
        this.status = source.readInt();
        this.statusCode = source.readInt();
        this.animationUrl = source.readString();
        this.hasAnchor = source.readInt();
        this.hasFollow = source.readInt();
        this.hasLive = source.readInt();
        this.pushUrl1 = source.readString();
        this.pushUrl2 = source.readString();
        this.pushUrl3 = source.readString();
        // createStringArrayList is the reading counterpart of writeStringList in writeToParcel.
        this.battleIds = source.createStringArrayList();
        this.currBattleId = source.readString();
        this.currBattleTime = source.readString();
        this.hostBattleScore = source.readString();
        this.awayBattleScore = source.readString();
        this.hostScore = source.readString();
        this.awayScore = source.readString();
        this.hostId = source.readString();
        this.awayId = source.readString();
        this.hostName = source.readString();
        this.awayName = source.readString();
        this.hostLogo = source.readString();
        this.awayLogo = source.readString();
        this.hostGoldLead = source.readString();
        this.awayGoldLead = source.readString();
        this.hostOdds = source.readString();
        this.awayOdds = source.readString();
        this.hostSide = source.readInt();
        this.awaySide = source.readInt();
        // Each list field gets a fresh ArrayList before readList fills it, so both achievement
        // lists are non-null after reading.
        this.hostAchieveList = new ArrayList<Integer>();
        source.readList(this.hostAchieveList, Integer.class.getClassLoader());
        this.awayAchieveList = new ArrayList<Integer>();
        source.readList(this.awayAchieveList, Integer.class.getClassLoader());
        this.tournamentLogo = source.readString();
        this.liveVideo = source.readString();
        this.twitchLiveUrl = source.readString();
        this.bliveUrl = source.readString();
    }

    /**
     * Called by CREATOR. It reads exactly the order writeToParcel writes, matching readFromParcel
     * step for step.
     */
    protected MatchInfo(Parcel in) {
        this.timeRefresh = in.readByte() != 0;
        this.matchType = in.readInt();
        this.leagueId = in.readString();
        this.leagueName = in.readString();
        this.matchId = in.readString();
        this.matchTime = in.readLong();
        this.bo = in.readString();
        this.timePlayed = in.readInt();
        this.status = in.readInt();
        this.statusCode = in.readInt();
        this.animationUrl = in.readString();
        this.hasAnchor = in.readInt();
        this.hasFollow = in.readInt();
        this.hasLive = in.readInt();
        this.pushUrl1 = in.readString();
        this.pushUrl2 = in.readString();
        this.pushUrl3 = in.readString();
        this.battleIds = in.createStringArrayList();
        this.currBattleId = in.readString();
        this.currBattleTime = in.readString();
        this.hostBattleScore = in.readString();
        this.awayBattleScore = in.readString();
        this.hostScore = in.readString();
        this.awayScore = in.readString();
        this.hostId = in.readString();
        this.awayId = in.readString();
        this.hostName = in.readString();
        this.awayName = in.readString();
        this.hostLogo = in.readString();
        this.awayLogo = in.readString();
        this.hostGoldLead = in.readString();
        this.awayGoldLead = in.readString();
        this.hostOdds = in.readString();
        this.awayOdds = in.readString();
        this.hostSide = in.readInt();
        this.awaySide = in.readInt();
        // As in readFromParcel, a new ArrayList is assigned first, so these fields end up
        // non-null.
        this.hostAchieveList = new ArrayList<Integer>();
        in.readList(this.hostAchieveList, Integer.class.getClassLoader());
        this.awayAchieveList = new ArrayList<Integer>();
        in.readList(this.awayAchieveList, Integer.class.getClassLoader());
        this.tournamentLogo = in.readString();
        this.liveVideo = in.readString();
        this.twitchLiveUrl = in.readString();
        this.bliveUrl = in.readString();
    }

    /**
     * The static factory Android needs to rebuild Parcelables. createFromParcel delegates to the
     * protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel source) {
            return new MatchInfo(source);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };
}
