/*
 * Per-index-type behaviour the fragment delegates to: turning table rows back into raw data,
 * wrapping incoming rows, building the table adapter, naming the history section and reporting its
 * index type.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.content.Context;

import com.dq17.ballworld.score.ui.match.score.adapter.IndexSubAdapter;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public interface IndexSubStrategy {

    List<MatchIndex> getRawData(List<MatchIndex> indices);
    void wrapData(List<MatchIndex> data, OnRxMainListener<List<MatchIndex>> indexLiveData);
    IndexSubAdapter getAdapter(Context context,int matchType);
    String getIndexHistoryTitle();
    int getIndexType();

}
