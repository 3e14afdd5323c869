package com.dq17.ballworld.score.ui.match.score.adapter;

import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

/**
 * 列表
 *
 */
public abstract class IndexSubAdapter extends BaseTableAdapter {


    /**
     * 更新数据
     */
    public abstract void update(List<MatchIndex> list, boolean isBasketballIndex);

    /**
     * 获取当前数据
     */
    abstract public List<MatchIndex> getData();

    /**
     * 取消定时器
     */
    public abstract void cancelAllTimers();
}
