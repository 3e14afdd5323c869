/*
 * Event carrying a ranking type and a data time range, both set by the constructor.
 */
package com.dq17.ballworld.material.model.entity;

public class RankRefreshEvent {
    public String rankType, dataRange;//榜单类型,数据时间段

    public RankRefreshEvent(String rankType, String dataRange) {
        this.rankType = rankType;
        this.dataRange = dataRange;
    }
}
