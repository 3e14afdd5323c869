/*
 * Click callback for the group helpers: subclasses must implement onItemClick, while
 * onItemChildClick does nothing by default.
 */
package com.dq17.ballworld.main.ui.adapter.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 主播热门赛事，专家推荐，点击回调
 */

public abstract class OnAnchorItemClickListener<T>{

    public abstract void onItemClick(T item, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
