/*
 * Row marking a match time in a multi-item list, holding a display string and the time value, with
 * getItemType fixed at 1.
 */
package com.dq17.ballworld.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchTimeBean implements MultiItemEntity {

    public String value;
    /**
     * This is a boxed Long, so it may be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    public Long matchTime;

    public MatchTimeBean(String value, Long matchTime) {
        this.value = value;
        this.matchTime = matchTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
