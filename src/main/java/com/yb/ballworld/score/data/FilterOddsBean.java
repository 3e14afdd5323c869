/*
 * One selectable odds filter option: a key, a display value, a match count, the match ids it
 * covers, and a selected flag that starts false. toMatchIds turns the ids into strings for
 * callers.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class FilterOddsBean {
    @SerializedName("isSelected")
    private boolean isSelected = false;
    //选项的key值
    @SerializedName("selectKey")
    private String selectKey;
    //选项的value值
    @SerializedName("ovalue")
    private String oValue;
    //该选项的赔率比赛总数
    @SerializedName("size")
    private int size;
    //比赛Id列表
    @SerializedName("matchIds")
    private List<Integer> matchIds;


    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The value goes through DefaultV.stringV, while selectKey is returned as stored.
     */
    public String getoValue() {
        return DefaultV.stringV(oValue);
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Integer> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }

    /**
     * Builds a new list, skipping null and non-positive ids; e.g. [12, null, 0, 7] gives ["12",
     * "7"], and a null or empty matchIds gives an empty list, never null.
     */
    public List<String> toMatchIds() {
        List<String> ids = new ArrayList<>();
        if (matchIds != null && !matchIds.isEmpty()) {
            for (Integer item : matchIds) {
                if (item != null && item > 0) {
                    ids.add(String.valueOf(item));
                }
            }
        }
        return ids;
    }
}
