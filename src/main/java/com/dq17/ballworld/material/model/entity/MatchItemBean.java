/*
 * Holds one match row for display: scores, team names and logos, the league name, time texts and a
 * state code, plus view flags for detail mode, the small right-side hint and finished state.
 * Getters return the plain fields unchanged, so String values may be null, and roomId and sportId
 * are public fields without accessors.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class MatchItemBean implements Serializable {

    /**
     * Scores are Strings rather than numbers, so a caller that needs numbers must check for null
     * and parse them.
     */
    private String guestScore;// "guestScore": null       (客队得分)
    private String hostScore;// "hostScore": null          (主队分数)
    private String id;// "id": "2"                          (id)
    /**
     * This is also a String, so any countdown arithmetic must parse it first; for example, "12"
     * parses to 12 minutes.
     */
    private String leftTime;// "leftTime": "12"            (距离比赛开时间 单位分钟)
    private String rightTime;// "rightTime": null          (文案---比赛周期的时间)
    private String matchName;// "matchName": "测试联赛5"     (联赛名称)
    private String hostTeamName;// "hostTeamName": "都银黄灰B" (主队名称)
    private String guestTeamName;// "guestTeamName": "waokuwa"(客队名称)
    private String guestTeamLogoUrl;// "guestTeamLogoUrl": "" (客队Logo)
    private String hostTeamLogoUrl;// "hostTeamLogoUrl": ""   (主队Logo)
     /**
      * A freshly built bean reads 0 here, the waiting state, until setState runs.
      */
     private int state;       // (0 等待比赛 1 比赛进行中，2 比赛结束 3 比赛取消 4延期 )

    /**
     * The three flags below default to false, so a bean built without setting them is a full,
     * non-detail row with no right hint and an unfinished match.
     */
    private boolean isDetail;// 是否从详情页过来的简短条目

    private boolean isShowRightSmall;// 是否显示右侧小的提示文案

    private boolean isFinishMatch;// 比赛是否完赛

    /**
     * These are public and unguarded, so any code can write them directly; both start at 0.
     */
    public int roomId;
    public int sportId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public  boolean isDetail() {
        return isDetail;
    }

    public  void setDetail(boolean detail) {
        isDetail = detail;
    }

    public boolean isShowRightSmall() {
        return isShowRightSmall;
    }

    public void setShowRightSmall(boolean showRightSmall) {
        isShowRightSmall = showRightSmall;
    }

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getRightTime() {
        return rightTime;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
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

    public String getHostTeamLogoUrl() {
        return hostTeamLogoUrl;
    }

    public void setHostTeamLogoUrl(String hostTeamLogoUrl) {
        this.hostTeamLogoUrl = hostTeamLogoUrl;
    }

    public String getGuestTeamLogoUrl() {
        return guestTeamLogoUrl;
    }

    public void setGuestTeamLogoUrl(String guestTeamLogoUrl) {
        this.guestTeamLogoUrl = guestTeamLogoUrl;
    }
}
