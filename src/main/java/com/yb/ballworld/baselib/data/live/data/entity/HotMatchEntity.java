/*
 * Read-only match entry: a thumbnail vid, two team names, a long matchId and a sportId string, all
 * at their defaults unless filled from outside. matchId is numeric while sportId is text.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class HotMatchEntity {
    private String thumbVid;
    private String hostTeamName;
    private String guestTeamName;
    private long matchId;
    private String sportId;

    public String getThumbVid() {
        return thumbVid;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }
}
