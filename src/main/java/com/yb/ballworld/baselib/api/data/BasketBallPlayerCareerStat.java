/*
 * Public-field record of a player's season stats: most values as text, playing time as a float,
 * plus a list item type.
 */
package com.yb.ballworld.baselib.api.data;

public class BasketBallPlayerCareerStat {
    public int itemType;
    public String points;
    public String rebounds;
    public String assists;
    public String blocks;
    public String steals;
    public String turnovers;
    public String personalFouls;
    public float playerTime;
    public String seasonName;
}
