/*
 * Declares what an odds-history strategy provides: a title and a name, a string array derived from
 * IndexHistoryData, and a row adapter and a title view, both chosen by an int type.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;

public interface IndexHistoryStrategy {
    String getTitle();
    String getName();
    String[] getMultTV03(IndexHistoryData indexHistory);
    BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int type);
    View getTitleView(Context context, ViewGroup parent,int type);
}
