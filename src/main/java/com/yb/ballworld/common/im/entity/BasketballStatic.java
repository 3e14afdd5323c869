/*
 * Push bean of basketball statistics for both teams, with no logic beyond getters. An int field
 * left unset reads 0, while the private Integer fields stay null, so callers can tell a missing
 * count from a real 0. Only some int fields have getters; the rest are read directly.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 篮球技术统计 of both teams (host/guest): points, shots, three-pointers, free throws, rebounds,
 * assists, steals, blocks, turnovers, possession; the Integer ones are null when not reported.
 */
public class BasketballStatic extends PushBean {
    /**
     * Values come in host and guest pairs, each host field followed by its guest twin.
     */
    public int hostPoint, guestPoint, hostThrow, guestThrow, hostThrowPoint, guestThrowPoint,
            hostThrPntMade, guestThrPntMade, hostPnltyPoint, guestPnltyPoint, hostRbnd, guestRbnd,
            hostOffensiveRebound, guestOffensiveRebound, hostDefensiveRebound, guestDefensiveRebound,
            hostAssist, guestAssist, hostSteal, guestSteal, hostBlckSht, guestBlckSht,
            hostTurnover, guestTurnover, hostPossessionRate, guestPossessionRate,
            hostTwoPointMade, guestTwoPointMade;
    /**
     * Boxed so that absence survives; unboxing one of these into an int without a null check
     * throws NullPointerException.
     */
    private Integer hostThrPnt, guestThrPnt, hostPnlty, guestPnlty, hostThisFoul, guestThisFoul,
            hostRemainingPause, guestRemainingPause;

    public Integer getHostThrPnt() {
        return hostThrPnt;
    }

    public Integer getGuestThrPnt() {
        return guestThrPnt;
    }

    public Integer getHostPnlty() {
        return hostPnlty;
    }

    public Integer getGuestPnlty() {
        return guestPnlty;
    }

    public Integer getHostThisFoul() {
        return hostThisFoul;
    }

    public Integer getGuestThisFoul() {
        return guestThisFoul;
    }

    public Integer getHostRemainingPause() {
        return hostRemainingPause;
    }

    public Integer getGuestRemainingPause() {
        return guestRemainingPause;
    }

    /**
     * These getters return the same public fields, so reading a field directly and reading it
     * through its getter always agree.
     */
    public int getHostThrPntMade() {
        return hostThrPntMade;
    }

    public int getGuestThrPntMade() {
        return guestThrPntMade;
    }

    public int getHostTwoPointMade() {
        return hostTwoPointMade;
    }

    public int getGuestTwoPointMade() {
        return guestTwoPointMade;
    }

    public int getHostPnltyPoint() {
        return hostPnltyPoint;
    }

    public int getGuestPnltyPoint() {
        return guestPnltyPoint;
    }
}
