/*
 * Gson-mapped stat tab made of a stat type and name, a single column value and a list of column
 * names. Every getter routes its field through DefaultV, using stringV for the strings and listV
 * for the list.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MatchLibDataTab {
    @SerializedName("statType")
    private String statType;
    @SerializedName("statName")
    private String statName;
    @SerializedName("column")
    private String column;
    @SerializedName("columnName")
    private List<String> columnName;

    public String getStatType() {
        return DefaultV.stringV(statType);
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public String getStatName() {
        return DefaultV.stringV(statName);
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public String getColumn() {
        return DefaultV.stringV(column);
    }

    public void setColumn(String column) {
        this.column = column;
    }

    /**
     * columnName maps the JSON key of the same name to a List, while column is a single String;
     * the setter stores the list exactly as passed.
     */
    public List<String> getColumnName() {
        return DefaultV.listV(columnName);
    }

    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }
}
