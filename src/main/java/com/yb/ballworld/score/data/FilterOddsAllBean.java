/*
 * Gson model for the odds filters: the dxRate and asiaRate keys each map to a list of
 * FilterOddsBean options, and the getters return the stored lists, which stay null when a key is
 * missing.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterOddsAllBean {
    @SerializedName("dxRate")
    private List<FilterOddsBean> dxRate;
    @SerializedName("asiaRate")
    private List<FilterOddsBean> asiaRate;

    public List<FilterOddsBean> getDxRate() {
        return dxRate;
    }

    public void setDxRate(List<FilterOddsBean> dxRate) {
        this.dxRate = dxRate;
    }

    public List<FilterOddsBean> getAsiaRate() {
        return asiaRate;
    }

    public void setAsiaRate(List<FilterOddsBean> asiaRate) {
        this.asiaRate = asiaRate;
    }
}
