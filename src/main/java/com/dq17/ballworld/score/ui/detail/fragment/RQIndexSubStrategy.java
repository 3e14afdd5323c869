/*
 * Index strategy for index type 1: it builds a YaPanAdapter that is told this type, passes lists
 * through wrapData unchanged, and uses a history title from a string resource.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.content.Context;

import com.dq17.ballworld.score.ui.match.score.adapter.IndexSubAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.YaPanAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RQIndexSubStrategy implements IndexSubStrategy {


    @Override
    public String getIndexHistoryTitle() {
        return AppUtils.getString(R.string.score_history_same_pan);
    }

    @Override
    public IndexSubAdapter getAdapter(Context context, int adapterType) {
        // getIndexType() passes 1, so the shared adapter class knows which index it renders.
        return new YaPanAdapter(context, adapterType,getIndexType());
    }

    @Override
    public void wrapData(List<MatchIndex> list, OnRxMainListener<List<MatchIndex>> listener) {
        if (null == listener) {
            return;
        }
        // The same list is returned at once on the caller's thread, and a null listener means
        // nothing happens.
        listener.onMainThread(list);
    }

    @Override
    public List<MatchIndex> getRawData(List<MatchIndex> list) {
        // Copies the input, so the caller's list is untouched, then removes null entries and max,
        // min and avg aggregate rows; a null input gives an empty list.
        List<MatchIndex> ret = new ArrayList<>();
        if (null != list) {
            ret.addAll(list);
            if (ret.size() > 0) {
                Iterator<MatchIndex> iterator = ret.iterator();
                while (iterator.hasNext()) {
                    MatchIndex matchIndex = iterator.next();
                    if (null == matchIndex || matchIndex.isMaxBookId() || matchIndex.isMinBookId() || matchIndex.isAvgBookId()) {
                        iterator.remove();
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int getIndexType() {
        return 1;
    }

}
