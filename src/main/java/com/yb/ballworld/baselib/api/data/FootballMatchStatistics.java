/*
 * Wraps one MatchCompareView.Model as a list row for a multi-type adapter. Every instance reports
 * the same fixed item type, so all statistics rows share one layout.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.widget.MatchCompareView;

/**
 * 统计
 */
public class FootballMatchStatistics implements MultiItemEntity {

    /**
     * A static constant returned for every instance, so the adapter cannot tell statistics rows
     * apart by type.
     */
    public static final int itemType = 1;

    private MatchCompareView.Model data;

    /**
     * The model is stored as given, not copied, and may be replaced later through setData.
     */
    public FootballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    public MatchCompareView.Model getData() {
        return data;
    }

    public void setData(MatchCompareView.Model data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
