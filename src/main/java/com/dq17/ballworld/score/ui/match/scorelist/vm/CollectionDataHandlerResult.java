/*
 * Plain holder pairing a list of adapter items with their match ids; the no-arg constructor leaves
 * both null, the other stores the given references.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionDataHandlerResult {
    public List<MultiItemEntity> datas;
    public ArrayList<Integer> matchIds;

    public CollectionDataHandlerResult() {
    }

    public CollectionDataHandlerResult(List<MultiItemEntity> datas, ArrayList<Integer> matchIds) {
        this.datas = datas;
        this.matchIds = matchIds;
    }
}
