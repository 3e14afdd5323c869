/*
 * Describes one scheduled match in a plan list. It holds the names, scores and logos of both
 * teams, the status code and status name, the round, the start time as a long, and the anchors
 * attached to the match.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class MatchPlanBean {
    private int matchId;
    /**
     * The only field with a setter, so this flag can change in place while every other value stays
     * as received.
     */
    private boolean userIsAppointment;
    private int sportType;
    private int status;
    private String guestTeamName;
    private String hostTeamName;
    private String hostTeamScore;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private String round;
    /**
     * Never assigned in this class, so it stays null unless it is filled from outside these
     * methods.
     */
    private List<AnchorInfoBean> anchorList;
    private long matchTime;
    private String statusName;

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public int getStatus() {
        return status;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getRound() {
        return round;
    }

    public List<AnchorInfoBean> getAnchorList() {
        return anchorList;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
