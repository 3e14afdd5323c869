/*
 * One event of the text live feed, used as a multi-type list row. getItemType returns itemType, so
 * the same bean can render either as a content line or as a score line. It carries the event text,
 * two time values, the team side, both scores, overtime, the goal and type ids and the period. It
 * also holds a selection index together with a list of integer items.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 文字直播的一条事件；itemType 0 为内容，1 为比分状态行
 */
public class MatchPhraseBean implements MultiItemEntity {
    private int id;
    /**
     * There are two time fields: time is a display string and occurTime is an int. Each has its
     * own setter, so both must be updated together when an event is edited.
     */
    private String time;
    private int occurTime;
    private String cnText;
    private String section;
    /**
     * An int side marker; this class fixes no values for it.
     */
    private int team;
    /**
     * Scores are kept as strings, so a blank or non-numeric score can arrive and must be parsed
     * with care.
     */
    private String hostScore;
    private String guestScore;
    private int overTime;
    private String goalType;
    private String typeId;
    private int period;
    /**
     * Boxed, so it can be null; unboxing a null value into an int throws a NullPointerException.
     */
    private Integer selectIndex;
    private List<Integer> selectItems;
    private int itemType;
    private boolean live;

    public int getPeriod() {
        return period;
    }

    public int getOccurTime() {
        return occurTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getCnText() {
        return cnText;
    }

    public int getTeam() {
        return team;
    }

    public List<Integer> getSelectItems() {
        return selectItems;
    }

    public Integer getSelectIndex() {
        return selectIndex;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getGoalType() {
        return goalType;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSelectIndex(Integer selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setSelectItems(List<Integer> selectItems) {
        this.selectItems = selectItems;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
