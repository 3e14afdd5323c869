/*
 * Pairs one round label with its list of bo strings, both exposed as public fields; the
 * constructor takes the list first, then the round.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoundItem implements Serializable {
    @SerializedName("round")
    public String round;

    @SerializedName("boList")
    public List<String> boList;

    public RoundItem(List<String> bo, String round) {
        this.boList = bo;
        this.round = round;
    }
}
