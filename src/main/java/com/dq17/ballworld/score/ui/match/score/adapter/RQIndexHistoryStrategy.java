/*
 * Supplies the handicap (让球) variant of IndexHistoryStrategy. It provides the win/push/lose
 * summary strings, an inflated title view, a row adapter, and the tab name and title texts.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.adapter.IndexHistoryRQAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;

public class RQIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        // With null data, all three slots stay null. Otherwise, counts 5, 2 and 3 become "5赢",
        // "2走" and "3输".
        String[] multi = new String[3];
        if (data != null) {
            multi[0] = data.getWin() +"赢";
            multi[1] = data.getDraw() + "走";
            multi[2] = data.getLose() + "输";
        }
        return multi;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int type) {
        // The view is inflated against parent without attaching it, so the caller adds the
        // returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.title_index_history_rangqiu_layout, parent, false);
        TextView tv_center = view.findViewById(R.id.tv_center);
        tv_center.setText("主队 比分 客队");
        return view;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int sportId) {
        // Each call returns a new IndexHistoryRQAdapter built for the given sportId.
        return new IndexHistoryRQAdapter(sportId);
    }

    @Override
    public String getName() {
        return "让球";
    }

    @Override
    public String getTitle() {
        return "历史相同让球";
    }
}
