/*
 * Holds one detail response in three parts: a list of ProBean, a list of OddInfoBean and one
 * MatchInfoBean. Each part is set and read through plain accessors.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;
import java.util.List;

public class BeforePublishDetailBean implements Serializable {

    private List<ProBean> prophecyList;

    public List<ProBean> getProphecyList() {
        return prophecyList;
    }

    public void setProphecyList(List<ProBean> prophecyList) {
        this.prophecyList = prophecyList;
    }

    private List<OddInfoBean> odds;

    /**
     * Returns the stored list as it is, so it is null until setOdds runs.
     */
    public List<OddInfoBean> getOdds() {
        return odds;
    }

    public void setOdds(List<OddInfoBean> odds) {
        this.odds = odds;
    }

    private MatchInfoBean match;

    public MatchInfoBean getMatch() {
        return match;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }
}
