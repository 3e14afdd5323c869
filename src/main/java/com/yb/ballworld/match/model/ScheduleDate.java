/*
 * One entry of the date strip, with its selection state toggled on the client.
 */
package com.yb.ballworld.match.model;

/**
 * A day of the date strip; showDateIv shows the calendar icon instead of the text.
 */
public class ScheduleDate {
    private String dateStr;
    private boolean selected;
    /**
     * No setter, so it keeps whatever value the instance was given.
     */
    private boolean showDateIv;

    public String getDateStr() {
        return dateStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowDateIv() {
        return showDateIv;
    }
}
