/*
 * Wraps one MatchCompareView.Model so a multi-type adapter can show it as a row; the item type is
 * a constant, never taken from the data.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.widget.MatchCompareView;

/**
 * 篮球技术统计的一行（列表类型 2），内容为一组主客对比数据
 */
public class BasketballMatchStatistics implements MultiItemEntity {
    private MatchCompareView.Model data;

    public BasketballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    public MatchCompareView.Model getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
