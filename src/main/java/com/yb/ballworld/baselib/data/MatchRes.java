/*
 * Gson target for a schedule response that arrives already split into in-progress, upcoming and
 * finished MatchItem lists. Each list is stored and returned as the same reference and stays null
 * when its key is missing.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 赛程
 */
public class MatchRes {


    @SerializedName("going")
    private List<MatchItem> going;
    /**
     * The JSON key is spelled uncoming, and the annotation must keep that spelling for the list to
     * fill.
     */
    @SerializedName("uncoming")
    private List<MatchItem> uncoming;
    @SerializedName("finish")
    private List<MatchItem> finish;

    public List<MatchItem> getGoing() {
        return going;
    }

    public void setGoing(List<MatchItem> going) {
        this.going = going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public void setUncoming(List<MatchItem> uncoming) {
        this.uncoming = uncoming;
    }

    public List<MatchItem> getFinish() {
        return finish;
    }

    public void setFinish(List<MatchItem> finish) {
        this.finish = finish;
    }

    @Override
    public String toString() {
        return "MatchRes{" +
                "going=" + going +
                ", uncoming=" + uncoming +
                ", finish=" + finish +
                '}';
    }
}
