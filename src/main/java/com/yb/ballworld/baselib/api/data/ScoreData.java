/*
 * Backs a grouped standings list in which each group supplies rows whose layout type comes from
 * indexType through getItemType.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 积分榜的一个分组：组名、该组积分行与升降级说明；indexType 1 为组标题行，2 为组数据
 */
public class ScoreData implements MultiItemEntity {
    public String groupName;
    private List<Promotion> promotions;
    private List<ScoreDataBean> stat;
    private int indexType;

    public ScoreData() {
    }

    /**
     * Sets only the name and the row type and leaves promotions and stat null, so a row built here
     * carries no data lists.
     */
    public ScoreData(String groupName, int indexType) {
        this.groupName = groupName;
        this.indexType = indexType;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public List<ScoreDataBean> getStat() {
        return stat;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    @Override
    public int getItemType() {
        return indexType;
    }
}
