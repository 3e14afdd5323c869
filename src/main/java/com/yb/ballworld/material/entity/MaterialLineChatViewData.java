/*
 * Plain holder for the trend chart; the lists are read side by side, so entry i of dateList labels
 * entry i of winList and of responseList, and the three lists are meant to have the same length.
 */
package com.yb.ballworld.material.entity;

import java.util.List;

/**
 * Points of the trend line chart: one date per point and its win rate and return rate (integer
 * percent strings); type "win" plots the win rates, anything else the return rates.
 */
public class MaterialLineChatViewData {
    private String type;
    private List<String> dateList;
    private List<String> winList;
    private List<String> responseList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getWinList() {
        return winList;
    }

    public void setWinList(List<String> winList) {
        this.winList = winList;
    }

    public List<String> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<String> responseList) {
        this.responseList = responseList;
    }
}
