/*
 * Groups the lucky boxes of one response with an open count, a clickable count, and the current
 * and next box. getBoxes never returns null. When the list is absent it builds a new empty
 * ArrayList on each call without storing it, so items added to that returned list are lost.
 * current and next are returned as stored and may be null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxGroup {
    @SerializedName("boxes")
    private List<LuckyBox> boxes;
    /**
     * The JSON key is spelled opentCount, and the field and its accessors use the same spelling,
     * so the payload must use exactly that key.
     */
    @SerializedName("opentCount")
    private int opentCount;//打开数量
    @SerializedName("enableCount")
    private int enableCount;//可点击数量
    @SerializedName("current")
    private LuckyBox current;//当前
    @SerializedName("next")
    private LuckyBox next;

    public LuckyBox getCurrent() {
        return current;
    }

    public void setCurrent(LuckyBox current) {
        this.current = current;
    }

    public int getOpentCount() {
        return opentCount;
    }

    public void setOpentCount(int opentCount) {
        this.opentCount = opentCount;
    }

    public List<LuckyBox> getBoxes() {
        return null == boxes ? new ArrayList<>() : boxes;
    }

    public void setBoxes(List<LuckyBox> boxes) {
        this.boxes = boxes;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public LuckyBox getNext() {
        return next;
    }

    public void setNext(LuckyBox next) {
        this.next = next;
    }
}
