/*
 * Describes one selectable statistic column for a team archive view, mapped from JSON with Gson. A
 * stat type and name pair with a column number and name, plus a selection flag.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class TeamArchive {
    @SerializedName("statType")
    private int statType;
    @SerializedName("statName")
    private String statName;
    @SerializedName("column")
    private int column;
    @SerializedName("columnName")
    private String columnName;
    @SerializedName("selectEnable")
    private boolean selectEnable;//false: 表示状态未选中  可操作选中

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public int getStatType() {
        return statType;
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }

    /**
     * Returns false when the key is absent, since Gson leaves the boolean at its default.
     */
    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    @Override
    public String toString() {
        // Wraps both name fields in single quotes, so a null name prints as 'null' rather than an
        // empty pair, which helps tell the two apart in logs.
        return "TeamArchive{" +
                "statType=" + statType +
                ", statName='" + statName + '\'' +
                ", column=" + column +
                ", columnName='" + columnName + '\'' +
                ", selectEnable=" + selectEnable +
                '}';
    }
}
