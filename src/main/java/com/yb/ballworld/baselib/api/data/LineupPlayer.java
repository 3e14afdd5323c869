/*
 * Row model for a player list driven by a multi-type adapter. Player details and season stats
 * arrive as text or numbers. Rank, order, itmeType, orderIndex and orderStatue have setters, so a
 * screen can sort, number and mark rows after loading.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LineupPlayer implements MultiItemEntity {
    private String picUrl;
    private int rank;
    private int typeId;
    private String typeValue;
    private String name;
    /**
     * Rating and market value are boxed, so they can be null; unboxing them unchecked throws a
     * NullPointerException.
     */
    private Float rating;
    /**
     * Most stats, including goals, minutes and percentages, are strings, so comparing or sorting
     * them needs parsing first.
     */
    private String goals;
    private String assist;
    private String matches;
    private String started;
    private String minutesPlayed;
    private String yellow;
    private String red;
    private String totalShots;
    private String passesPercent;
    private String totalDuels;
    private String mvp;
    /**
     * The unit is held apart in marketvalueUnit.
     */
    private Double marketvalue;
    /**
     * order is a float, so fractional sort keys are kept.
     */
    private float order;
    /** 1 为表头，2 为球员行 */
    private int itmeType = 2;
    private int orderIndex;
    private int orderStatue;
    private String shirtNumber;
    private String cnName;
    private String age;
    private String position;
    private String playerId;
    private String marketvalueUnit;

    /**
     * Getters return fields as stored; unset references are null and unset primitives are 0.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public int getRank() {
        return rank;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getName() {
        return name;
    }

    public Float getRating() {
        return rating;
    }

    public String getGoals() {
        return goals;
    }

    public String getAssist() {
        return assist;
    }

    public String getMatches() {
        return matches;
    }

    public String getStarted() {
        return started;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public String getYellow() {
        return yellow;
    }

    public String getRed() {
        return red;
    }

    public String getTotalShots() {
        return totalShots;
    }

    public String getPassesPercent() {
        return passesPercent;
    }

    public String getTotalDuels() {
        return totalDuels;
    }

    public String getMvp() {
        return mvp;
    }

    public Double getMarketvalue() {
        return marketvalue;
    }

    public float getOrder() {
        return order;
    }

    @Override
    public int getItemType() {
        // The adapter's view type comes straight from itmeType, so changing it with setItmeType
        // switches the row layout.
        return itmeType;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getCnName() {
        return cnName;
    }

    public String getAge() {
        return age;
    }

    public String getPosition() {
        return position;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getMarketvalueUnit() {
        return marketvalueUnit;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    /**
     * The setters store values as given; nothing keeps rank, order and orderIndex consistent with
     * each other.
     */
    public void setOrder(float order) {
        this.order = order;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setItmeType(int itmeType) {
        this.itmeType = itmeType;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }
}
