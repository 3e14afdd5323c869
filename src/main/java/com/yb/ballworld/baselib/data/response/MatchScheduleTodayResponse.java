/*
 * Splits today's schedule into four buckets (going, uncoming, finished and unknown), each a
 * MathScheduleTodayResponseItem. Alongside them it carries an isEmpty flag, an id list and a size
 * counter. The buckets are set by the constructor or the setters. isEmpty, matchIds and dataSize
 * are not derived from the buckets and change only when a caller writes them.
 */
package com.yb.ballworld.baselib.data.response;

import java.util.ArrayList;

public class MatchScheduleTodayResponse {

    public MathScheduleTodayResponseItem going;
    public MathScheduleTodayResponseItem uncoming;
    public MathScheduleTodayResponseItem finished;
    public MathScheduleTodayResponseItem unknown;
    /**
     * setEmpty writes this field and isEmpty() reads it, and both start from false.
     */
    public boolean isEmpty = false;
    /**
     * Starts as an empty list, so reads need no null check unless a caller assigns null.
     */
    public ArrayList<Integer> matchIds = new ArrayList<>();

    public int dataSize = 0;

    public MatchScheduleTodayResponse(){}
    /**
     * Any bucket may be null. The other fields keep their initial values: false, an empty list and
     * 0.
     */
    public MatchScheduleTodayResponse(MathScheduleTodayResponseItem going, MathScheduleTodayResponseItem uncoming,
                                      MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown){
        this.going = going;
        this.uncoming = uncoming;
        this.finished = finished;
        this.unknown = unknown;
    }

    /**
     * Has the same effect as calling the four-argument constructor.
     */
    public static MatchScheduleTodayResponse convertMatchScheduleTodayResponse(MathScheduleTodayResponseItem going, MathScheduleTodayResponseItem uncoming,
                                                                               MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown){
        return new MatchScheduleTodayResponse(going, uncoming, finished, unknown);
    }

    public MathScheduleTodayResponseItem getGoing() {
        return going;
    }

    public void setGoing(MathScheduleTodayResponseItem going) {
        this.going = going;
    }

    public MathScheduleTodayResponseItem getUncoming() {
        return uncoming;
    }

    public void setUncoming(MathScheduleTodayResponseItem uncoming) {
        this.uncoming = uncoming;
    }

    public MathScheduleTodayResponseItem getFinished() {
        return finished;
    }

    public void setFinished(MathScheduleTodayResponseItem finished) {
        this.finished = finished;
    }

    public MathScheduleTodayResponseItem getUnknown() {
        return unknown;
    }

    public void setUnknown(MathScheduleTodayResponseItem unknown) {
        this.unknown = unknown;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Each bucket prints through MathScheduleTodayResponseItem.toString, which shows only its
     * count. isEmpty is left out of the text.
     */
    @Override
    public String toString() {
        return "MatchScheduleTodayResponse{" +
                "going=" + going +
                ", uncoming=" + uncoming +
                ", finished=" + finished +
                ", unknown=" + unknown +
                ", matchIds=" + matchIds +
                ", dataSize=" + dataSize +
                '}';
    }
}
