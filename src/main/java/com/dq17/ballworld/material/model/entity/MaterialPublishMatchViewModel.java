/*
 * Holds the match info, two odds lists, the chosen play type and odd, and the selected odd view
 * models for one match.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

/**
 * 稿件发布的数据。
 */
public class MaterialPublishMatchViewModel {

    private MatchInfoBean match;
    /**
     * jcOdds and odds are separate lists; nothing here keeps playOdd in either of them or keeps
     * selectOdd in step with playType.
     */
    private List<OddInfoBean> jcOdds;
    private List<OddInfoBean> odds;
    private String playType;
    private OddInfoBean playOdd;
    private List<MaterialOddViewModel> selectOdd;

    /**
     * Only getPlayType applies DefaultV; this and the other object getters return the field as
     * stored, which is null until set.
     */
    public List<OddInfoBean> getJcOdds() {
        return jcOdds;
    }

    public void setJcOdds(List<OddInfoBean> jcOdds) {
        this.jcOdds = jcOdds;
    }

    public List<OddInfoBean> getOdds() {
        return odds;
    }

    public void setOdds(List<OddInfoBean> odds) {
        this.odds = odds;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}
