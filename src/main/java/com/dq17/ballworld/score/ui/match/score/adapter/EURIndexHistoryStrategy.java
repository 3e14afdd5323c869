/*
 * Supplies the European-odds variant of the index-history pieces through the IndexHistoryStrategy
 * interface: win/draw/lose summary strings, a title row, a row adapter and two tab labels.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.adapter.IndexHistoryEurAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;

public class EURIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public String[] getMultTV03(IndexHistoryData itemData) {
        // The array always has three slots, and they stay null when itemData is null. Otherwise
        // each count gets a suffix, so a win count of 5 becomes "5胜".
        String str[]=new String[3];
        if (itemData!=null) {
            str[0] = itemData.getWin() + "胜";
            str[1] = itemData.getDraw() + "平" ;
            str[2] = itemData.getLose() + "负";
        }
        return str;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int position) {
        // This layout has only the centre header to set. attachToRoot is false, so the caller
        // attaches the view.
        View titleView = LayoutInflater.from(context).inflate(R.layout.title_index_history_eur_layout, parent, false);
        TextView tv_center = titleView.findViewById(R.id.tv_center);
        tv_center.setText("主队 比分 客队");
        return titleView;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int showType) {
        return new IndexHistoryEurAdapter(showType);
    }

    @Override
    public String getName() {
        return "欧赔";
    }

    @Override
    public String getTitle() {
        return "历史相同欧赔";
    }
}
