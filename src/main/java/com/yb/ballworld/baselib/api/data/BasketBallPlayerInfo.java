/*
 * Basketball player profile: names, logos, team and position are public fields, and the draft pick
 * is an int. The combined height-or-weight text and the salary are private, with getters only.
 */
package com.yb.ballworld.baselib.api.data;

public class BasketBallPlayerInfo {
    public String teamLogo;
    public String countryLogo;
    public String birthdate;
    public int draftPick;
    public String playerLogo;
    public String cnPlayerName;
    public String enPlayerName;
    public String shirtNumber;
    public String position;
    public String teamId;
    private String bodyHeightOrBodyWeight;
    private String salary;

    public String getBodyHeightOrBodyWeight() {
        return bodyHeightOrBodyWeight;
    }

    public String getSalary() {
        return salary;
    }
}
