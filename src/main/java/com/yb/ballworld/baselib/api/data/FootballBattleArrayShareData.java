/*
 * Collects everything shown on a shareable match image. That covers team names and logos, league,
 * round, score, kickoff time, referee, coaches, formations, goalkeepers and outfield players for
 * each side, plus a download address. The text getters for names, logos, league, round, referee
 * and download address pass their value through DefaultV.stringV. The getters for scores, coaches,
 * formations, goalkeepers and player lists return the raw field, so those can be null when never
 * set. Every field is filled through setters; the class computes nothing itself.
 */
package com.yb.ballworld.baselib.api.data;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

/**
 * @description 图片分享数据
 */
public class FootballBattleArrayShareData {
    /**
     * 主队logo
     */
    private String hostLogo;
    /**
     * 主队名字
     */
    private String hostName;
    /**
     * 客队logo
     */
    private String guestLogo;
    /**
     * 客队名字
     */
    private String guestName;
    /**
     * 联赛
     */
    private String league;
    /**
     * 第几轮
     */
    private String round;
    /**
     * 主队分数
     */
    private String hostTeamScore;
    /**
     * 客队分数
     */
    private String guestTeamScore;
    /**
     * 时间
     */
    private long time;

    /**
     * refereeName has no Javadoc like its neighbours; its getter goes through DefaultV.stringV
     * like the other display strings.
     */
    private String refereeName;

    /**
     * 应用下载地址
     */
    private String appDownloadUrl;

    /**
     * 主队教练
     */
    private String hostCoachName;
    /**
     * 客队教练
     */
    private String guestCoachName;

    /**
     * 主队阵型
     */
    private String hostFormation;
    /**
     * 客队阵型
     */
    private String guestFormation;
    /**
     * 主队门将
     */
    private MatchLineupItemBean hostPos0;
    /**
     * 客队门将
     */
    private MatchLineupItemBean guestPos0;
    /**
     * 主队球员
     */
    private List<MatchLineupItemBean> hostList;
    /**
     * 客队球员
     */
    private List<MatchLineupItemBean> guestList;

    public String getHostLogo() {
        // Returns the field through DefaultV.stringV rather than directly, unlike the score and
        // coach getters further down.
        return DefaultV.stringV(hostLogo);
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return DefaultV.stringV(hostName);
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestLogo() {
        return DefaultV.stringV(guestLogo);
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getGuestName() {
        return DefaultV.stringV(guestName);
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getLeague() {
        return DefaultV.stringV(league);
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getRound() {
        return DefaultV.stringV(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * No DefaultV wrapping here, so an unset score comes back null; callers that print it must
     * handle that themselves.
     */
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

    /**
     * time is a long with no unit conversion in this class; it defaults to 0 when never set.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRefereeName() {
        return DefaultV.stringV(refereeName);
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public String getAppDownloadUrl() {
        return DefaultV.stringV(appDownloadUrl);
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    /**
     * Returned raw, like the formation getters, so null reaches the caller when no coach was set.
     */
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

    /**
     * The goalkeeper is kept apart from hostList, so a renderer that wants the full eleven has to
     * combine the two.
     */
    public MatchLineupItemBean getHostPos0() {
        return hostPos0;
    }

    public void setHostPos0(MatchLineupItemBean hostPos0) {
        this.hostPos0 = hostPos0;
    }

    public MatchLineupItemBean getGuestPos0() {
        return guestPos0;
    }

    public void setGuestPos0(MatchLineupItemBean guestPos0) {
        this.guestPos0 = guestPos0;
    }

    /**
     * The list is returned as stored, not copied, so changes made by the caller show up in this
     * object.
     */
    public List<MatchLineupItemBean> getHostList() {
        return hostList;
    }

    public void setHostList(List<MatchLineupItemBean> hostList) {
        this.hostList = hostList;
    }

    public List<MatchLineupItemBean> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<MatchLineupItemBean> guestList) {
        this.guestList = guestList;
    }
}
