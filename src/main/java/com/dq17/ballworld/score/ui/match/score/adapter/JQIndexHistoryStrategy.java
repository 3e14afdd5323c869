/*
 * Index-history strategy for corners (角球). It supplies the tab name, the title, the three labelled
 * result counts, the header view and the row adapter. Row binding is handed to
 * IndexHistoryDXAdapter.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.adapter.IndexHistoryDXAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;

public class JQIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public String getName() {
        return "角球";
    }

    @Override
    public String getTitle() {
        return "历史相同角球";
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        // Always three slots, in win, draw, lose order, suffixed with 大, 走 and 小. When data is
        // null, the array holds three nulls.
        String[] tv03 = new String[3];
        if (data != null) {
            tv03[0] = data.getWin() + "大";
            tv03[1] = data.getDraw() + "走";
            tv03[2] = data.getLose() + "小";
        }
        return tv03;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int viewType) {
        // Inflates the shared handicap title layout and only relabels its centre and line columns.
        // attachToRoot is false, so the caller decides where the view is attached.
        View titleView = LayoutInflater.from(context).inflate(R.layout.title_index_history_rangqiu_layout, parent, false);
        TextView hostName = titleView.findViewById(R.id.tv_center);
        TextView tv_pan_kou = titleView.findViewById(R.id.tv_pan_kou);
        tv_pan_kou.setText("大小终盘");
        hostName.setText("主队 比分 客队");
        return titleView;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int layout) {
        // Each call builds a new adapter using the row layout the caller passes in.
        return new IndexHistoryDXAdapter(layout);
    }
}
