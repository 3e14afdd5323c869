/*
 * Groups three nested beans, for author, prophecy and match, into one Serializable object; each
 * getter returns its reference as stored, so any part may be null until its setter runs.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

/**
 * 稿件基础信息实体类
 */
public class MaterialDetailResBean implements Serializable {

    /**
     * Java serialization of this object succeeds only if whichever nested beans are set are
     * serializable too.
     */
    private ProphecyAuthorVOBean prophecyAuthorVO;
    private ProphecyVOBean prophecyVO;
    private MatchVOBean match;

    public ProphecyAuthorVOBean getProphecyAuthorVO() {
        return prophecyAuthorVO;
    }

    public void setProphecyAuthorVO(ProphecyAuthorVOBean prophecyAuthorVO) {
        this.prophecyAuthorVO = prophecyAuthorVO;
    }

    public ProphecyVOBean getProphecyVO() {
        return prophecyVO;
    }

    public void setProphecyVO(ProphecyVOBean prophecyVO) {
        this.prophecyVO = prophecyVO;
    }

    public MatchVOBean getMatch() {
        return match;
    }

    public void setMatch(MatchVOBean match) {
        this.match = match;
    }

}
