/*
 * Identifies one player by id, name and logo, with a count and its unit text, all set through the
 * constructor.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class SoccerSurveyInfoPlayer implements Serializable {

    public int eventNum;

    public int playerId;

    public String playerLogo;

    public String playerName;

    public String eventNumUnit;

    public SoccerSurveyInfoPlayer(int eventNum, int playerId, String playerLogo, String playerName, String eventNumUnit) {
        this.eventNum = eventNum;
        this.playerId = playerId;
        this.playerLogo = playerLogo;
        this.playerName = playerName;
        this.eventNumUnit = eventNumUnit;
    }
}
