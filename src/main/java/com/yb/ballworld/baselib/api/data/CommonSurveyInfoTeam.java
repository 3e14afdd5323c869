/*
 * Pairs a team's id, logo and name with a champion count, as public Serializable fields set once
 * by the constructor.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class CommonSurveyInfoTeam implements Serializable {
    public int championNum;
    public int teamId;
    public String teamLogo;
    public String teamName;

    public CommonSurveyInfoTeam(int championNum, int teamId, String teamLogo, String teamName) {
        this.championNum = championNum;
        this.teamId = teamId;
        this.teamLogo = teamLogo;
        this.teamName = teamName;
    }
}
