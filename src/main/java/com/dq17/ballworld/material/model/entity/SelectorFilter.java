/*
 * Collects the filter parameters for the expert and prophet list: filter text, sort order, play
 * type, pay type and sport type. The String getters pass their values through DefaultV.stringV
 * rather than returning the raw fields. orderBy is a plain int and stays 0 until it is set.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 专家预言家筛选参数
 */
public class SelectorFilter {

    private String filters;
    private int orderBy;
    private String playType;
    private String payType;
    private String sportType;//专家发布的竞猜所属运动

    public String getFilters() {
        return DefaultV.stringV(filters);
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }


}
