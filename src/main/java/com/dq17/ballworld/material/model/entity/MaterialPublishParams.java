/*
 * Collects chosen matches and a fromMatchSelect flag; its setters return this for chaining.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于发布界面和比赛选择界面的参数
 */
public class MaterialPublishParams implements Serializable {
    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect = false;

    public MaterialPublishParams() {
        // Starting with an empty list, and letting setMatchList refuse null, keeps getMatchList
        // from ever returning null.
        matchList = new ArrayList<>();
    }

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public MaterialPublishParams setMatchList(List<MaterialPublishMatch> matchList) {
        // Null or empty input keeps the current list: after setMatch(a), setMatchList(empty) still
        // leaves [a], while setMatchList([b, c]) replaces it with [b, c].
        if (matchList == null || matchList.isEmpty()) return this;
        // The caller's list is kept by reference, so a later setMatch appends to that same list
        // object.
        this.matchList = matchList;
        return this;
    }

    public MaterialPublishParams setMatch(MaterialPublishMatch match) {
        if (match != null) {
            // This appends rather than replaces; calling it twice with a and b gives [a, b].
            matchList.add(match);
        }
        return this;
    }

    public MaterialPublishParams setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
        return this;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }
}
