/*
 * Holds one team's scoring summary for display: identity strings, an average scored and an average
 * conceded, and two lists of per-period values whose order is given by the field comments. All
 * values are strings, stored and returned without checks or copies.
 */
package com.yb.ballworld.baselib.api.entity;

import java.util.List;

public class SingleScoreBean {

    private String teamId;
    private String teamLogo;
    private String teamName;
    //场均得分
    private String getAvg;
    //得分 第一节 第二节 第三节 第四节 加时 总计
    private List<String> getQuarter;

    //场均失分
    private String loseAvg;
    //失分 第一节 第二节 第三节 第四节 加时 总计
    private List<String> loseQuarter;
    /**
     * The doubled get in getGetAvg comes from the field being named getAvg; the same applies to
     * getGetQuarter.
     */
    public String getGetAvg() {
        return getAvg;
    }

    public void setGetAvg(String getAvg) {
        this.getAvg = getAvg;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLoseAvg() {
        return loseAvg;
    }

    public void setLoseAvg(String loseAvg) {
        this.loseAvg = loseAvg;
    }

    public List<String> getGetQuarter() {
        return getQuarter;
    }

    public void setGetQuarter(List<String> getQuarter) {
        this.getQuarter = getQuarter;
    }

    /**
     * Returns the stored list itself, not a copy; nothing here checks that it holds the six
     * entries listed in the field comment.
     */
    public List<String> getLoseQuarter() {
        return loseQuarter;
    }

    public void setLoseQuarter(List<String> loseQuarter) {
        this.loseQuarter = loseQuarter;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }
}
