/*
 * One event entry: status code and name, type id and name, time played, team, and x, y and xy
 * values.
 */
package com.yb.ballworld.baselib.api.data;

public class FootballMatchEventProgressList {
    private int statusCode;
    private String statusName;
    private int typeId;
    private String typeName;
    private int timePlayed;
    private int team;
    private int x;
    private int y;
    /**
     * Only xy and timePlayed have setters, so these two can be overwritten after loading while the
     * rest stay read-only.
     */
    private int xy;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public int getTeam() {
        return team;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getXy() {
        return xy;
    }

    public void setXy(int xy) {
        this.xy = xy;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }
}
