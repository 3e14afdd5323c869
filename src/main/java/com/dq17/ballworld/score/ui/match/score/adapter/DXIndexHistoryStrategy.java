/*
 * Supplies the over/under variant of the index-history pieces: three summary strings, an inflated
 * title row, a row adapter and two tab labels. Callers reach it through the IndexHistoryStrategy
 * interface, so each method returns the same shapes as the other strategies.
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

public class DXIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public String[] getMultTV03(IndexHistoryData itemData) {
        // The array always has three slots. When itemData is null they stay null, so callers get
        // nulls rather than an empty array.
        String str[]=new String[3];
        if (itemData!=null) {
            str[0] = itemData.getWin() + "大";
            str[1] = itemData.getDraw() + "走" ;
            str[2] = itemData.getLose() + "小";

        }
        return str;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int position) {
        // attachToRoot is false, so the caller adds the returned view. Both labels of this shared
        // title layout are overwritten here.
        View titleView = LayoutInflater.from(context).inflate(R.layout.title_index_history_rangqiu_layout, parent, false);
        TextView tv_center = titleView.findViewById(R.id.tv_center);
        TextView tv_pan_kou = titleView.findViewById(R.id.tv_pan_kou);
        tv_pan_kou.setText("大小终盘");
        tv_center.setText("主队 比分 客队");
        return titleView;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int showType) {
        return new IndexHistoryDXAdapter(showType);
    }

    @Override
    public String getName() {
        return "大小";
    }

    @Override
    public String getTitle() {
        return "历史相同大小";
    }
}
