/*
 * Pairs a cup group name with its list of LeagueCupStat rows; both are only read here.
 */
package com.yb.ballworld.baselib.api.entity;

import java.util.List;

public class LeagueCup {
    private String groupName;
    private List<LeagueCupStat> stat;

    public String getGroupName() {
        return groupName;
    }

    public List<LeagueCupStat> getStat() {
        return stat;
    }
}
