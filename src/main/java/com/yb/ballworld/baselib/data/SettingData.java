/*
 * Pairs an int event type with an int selection flag, parsed by Gson. Instances compare by value,
 * so they work as set or map keys.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 提示声音开启关闭
 */
public class SettingData {

    @SerializedName("eventType")
    private int eventType;
    @SerializedName("isSelect")
    private int isSelect;

    public SettingData() {
    }

    public SettingData(int eventType, int isSelect) {
        this.eventType = eventType;
        this.isSelect = isSelect;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // SettingData.
        if (o == null || getClass() != o.getClass()) return false;
        SettingData that = (SettingData) o;
        // Both fields count, so (1, 1) and (1, 0) are unequal and a set can hold both states of
        // one event type.
        return eventType == that.eventType &&
                isSelect == that.isSelect;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, isSelect);
    }

    @Override
    public String toString() {
        return "SettingData{" +
                "eventType=" + eventType +
                ", isSelect=" + isSelect +
                '}';
    }
}
