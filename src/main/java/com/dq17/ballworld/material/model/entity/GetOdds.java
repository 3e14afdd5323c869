/*
 * Wraps a single list of OddInfoBean, which getOdds returns unchanged and which is null until set.
 */
package com.dq17.ballworld.material.model.entity;

import java.util.List;

public class GetOdds {
    private List<OddInfoBean> odds;

    public List<OddInfoBean> getOdds() {
        return odds;
    }

    public void setOdds(List<OddInfoBean> odds) {
        this.odds = odds;
    }
}
