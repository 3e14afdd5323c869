/*
 * Holds red-card, yellow-card and corner counts for both teams of one match, and turns the card
 * counts into a 0, 1 or 2 badge count per side. The badge getters recompute from the current
 * counts on every call, so a setter change shows up on the next call. getShowHostRy and
 * getShowAwayRy also store their result in a field. getShowGusetRy only returns its result.
 */
package com.yb.ballworld.baselib.data.response;

public class MatchScheduleTodayStatsResponseItemBean {

    public int matchId;

    public int hostYellow;
    public int guestYellow;
    public int hostRed;
    public int guestRed;
    public int hostCorner;
    public int guestCorner;

    //红黄牌标记：0:不显示；1：显示一个；2：显示两个
    public int showHostRy = 0;
    /**
     * Written only by getShowAwayRy, so reading the field before that call gives 0.
     */
    public int showAwayRy = 0;
    public int showGuestRy = 0;

    public MatchScheduleTodayStatsResponseItemBean(){}
    public MatchScheduleTodayStatsResponseItemBean(int matchId, int hostYellow, int guestYellow,
                                                   int hostRed, int guestRed, int hostCorner, int guestCorner){
        this.matchId = matchId;
        this.hostYellow = hostYellow;
        this.guestYellow = guestYellow;
        this.hostRed = hostRed;
        this.guestRed = guestRed;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
    }

    /**
     * Gives 2 when both reds and yellows are above 0, 1 when only one kind is, and 0 otherwise.
     * Counts above 1 don't raise the result. Example: hostRed 1 and hostYellow 3 give 2, while
     * hostRed 0 and hostYellow 3 give 1. Negative counts are treated as none.
     */
    public int getShowHostRy() {
        this.showHostRy = 0;
        if (this.getHostRed() > 0 && this.getHostYellow() > 0) {
            this.showHostRy = 2;
        } else if (this.getHostRed() > 0 || this.getHostYellow() > 0) {
            this.showHostRy = 1;
        }
        return this.showHostRy;
    }

    /**
     * Applies the same rule to the guest counts; for example guestRed 2 and guestYellow 0 give 1.
     * The field is reset to 0 first so that an earlier result can't survive.
     */
    public int getShowAwayRy() {
        this.showAwayRy = 0;
        if (this.getGuestRed() > 0 && this.getGuestYellow() > 0) {
            this.showAwayRy = 2;
        } else if (this.getGuestRed() > 0 || this.getGuestYellow() > 0) {
            this.showAwayRy = 1;
        }
        return this.showAwayRy;
    }

    /**
     * Gives the same result as getShowAwayRy but writes no field.
     */
    public int getShowGusetRy() {
        if (this.getGuestRed() > 0 && this.getGuestYellow() > 0) {
            return 2;
        }
    	if (this.getGuestRed() > 0 || this.getGuestYellow() > 0) {
    		return 1;
    	}
    	return 0;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getHostYellow() {
        return hostYellow;
    }

    public void setHostYellow(int hostYellow) {
        this.hostYellow = hostYellow;
    }

    public int getGuestYellow() {
        return guestYellow;
    }

    public void setGuestYellow(int guestYellow) {
        this.guestYellow = guestYellow;
    }

    public int getHostRed() {
        return hostRed;
    }

    public void setHostRed(int hostRed) {
        this.hostRed = hostRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public void setGuestRed(int guestRed) {
        this.guestRed = guestRed;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public void setHostCorner(int hostCorner) {
        this.hostCorner = hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public void setGuestCorner(int guestCorner) {
        this.guestCorner = guestCorner;
    }
}
