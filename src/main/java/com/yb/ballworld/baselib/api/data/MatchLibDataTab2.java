/*
 * A plain holder for one column header of a data table; both of its fields can be read and
 * written.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * 资料库数据表的一个列头：列名与排序状态（0 无，1 默认，其他为升/降序）
 */
public class MatchLibDataTab2 {
    private String statName;
    private int state;

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
