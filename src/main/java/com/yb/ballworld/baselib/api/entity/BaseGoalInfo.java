/*
 * Holds a list of GoalInfo entries plus four score totals for host and guest. Each total getter
 * passes its field to DefaultV.stringV with "0" as the fallback argument, while the list getter
 * returns the stored reference directly.
 */
package com.yb.ballworld.baselib.api.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

/**
 * 进球详情
 */
public class BaseGoalInfo {
    private List<GoalInfo> goalStatRateVOS;
    private String hostScoreTotal;
    private String hostLostScoreTotal;
    private String guestScoreTotal;
    private String guestLostScoreTotal;

    /**
     * There is no fallback here: an unset list reads as null, not as an empty list.
     */
    public List<GoalInfo> getGoalStatRateVOS() {
        return goalStatRateVOS;
    }

    public void setGoalStatRateVOS(List<GoalInfo> goalStatRateVOS) {
        this.goalStatRateVOS = goalStatRateVOS;
    }

    /**
     * The "0" fallback passed here differs from the "-" used by BasketFenChaBean, so the two
     * classes present absent totals differently.
     */
    public String getHostScoreTotal() {
        return DefaultV.stringV(hostScoreTotal,"0");
    }

    public void setHostScoreTotal(String hostScoreTotal) {
        this.hostScoreTotal = hostScoreTotal;
    }

    public String getHostLostScoreTotal() {
        return DefaultV.stringV(hostLostScoreTotal,"0");
    }

    public void setHostLostScoreTotal(String hostLostScoreTotal) {
        this.hostLostScoreTotal = hostLostScoreTotal;
    }

    public String getGuestScoreTotal() {
        return DefaultV.stringV(guestScoreTotal,"0");
    }

    public void setGuestScoreTotal(String guestScoreTotal) {
        this.guestScoreTotal = guestScoreTotal;
    }

    public String getGuestLostScoreTotal() {
        return DefaultV.stringV(guestLostScoreTotal,"0");
    }

    public void setGuestLostScoreTotal(String guestLostScoreTotal) {
        this.guestLostScoreTotal = guestLostScoreTotal;
    }
}
