/*
 * Plain holder of sport type, sport status, match date and current index; toString prints all four
 * fields for logging.
 */
package com.dq17.ballworld.score.ui.match.manager;

public class CurrMatchBean {
    public int sportType;
    public int sportStatus;
    public String matchDate;
    public int currIndex;

    @Override
    public String toString() {
        return "CurrMatchBean{" +
                "sportType=" + sportType +
                ", sportStatus=" + sportStatus +
                ", matchDate='" + matchDate + '\'' +
                ", currIndex=" + currIndex +
                '}';
    }
}
