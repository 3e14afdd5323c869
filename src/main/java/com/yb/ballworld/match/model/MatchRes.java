/*
 * Groups MatchItem lists under three Gson keys, going, uncoming and finish, plus a matchTime
 * string; callers read each list through its getter.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.MatchItem;

import java.util.List;

public class MatchRes  {

    @SerializedName(value = "going")
    private List<MatchItem> going;
    /**
     * The key is spelled uncoming in the JSON, and the field and accessors use the same spelling,
     * so any rename must keep the annotation value.
     */
    @SerializedName(value = "uncoming")
    private List<MatchItem> uncoming;
    @SerializedName(value = "finish")
    private List<MatchItem> finish;

    private String matchTime;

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


    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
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
