/*
 * Shows head-to-head history rows through a HistoryStrategy, which binds both the header and each
 * row; the adapter holds the data and controls how many rows are visible. With three or more
 * matches the list collapses to two rows until expandList(true) is called, and getRawCount exposes
 * the full size alongside it.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHistoryAdapter extends BaseTableAdapter {
    private Context context;
    private HistoryStrategy strategy;
    private List<MatchTeamInfo> list=new ArrayList<>();
    private AnalysisHistory history;
    private boolean expandList=false;
    public AnalysisHistoryAdapter(Context context,HistoryStrategy strategy) {
        this.context=context;
        this.strategy=strategy;
    }
    @Override
    public int getCount() {
        // For example, 2 matches give 2 rows either way, while 5 matches give 2 rows collapsed and
        // 5 expanded.
        if (list.size() < 3) {
            return  list.size();
        }
        return expandList?list.size():2;
    }
    /**
     * Ignores the collapse state, so comparing it with getCount tells whether rows are hidden.
     */
    public int getRawCount() {
        return  list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_analysis_history,parent,false);
        }
        MatchTeamInfo info=list.get(position);
        strategy.setViewVlaue(convertView,history,info);
        return convertView;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.head_analysis_history,parent,false);
        }
        if (history != null){
            strategy.setHeadViewValue(convertView,history);
        }
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.empty_view_analysis,parent,false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }
    public void updateData(AnalysisHistory historyBean) {
        // Rejecting null matches keeps the list non-null, which getCount relies on because it
        // calls size without a check.
        if (historyBean != null && historyBean.getMatches() != null){
            history=historyBean;
            list=historyBean.getMatches();
            notifyDataSetChanged();
        }
    }

    public void expandList(boolean expandList) {
        // Redraws immediately so the row count follows the new state.
        this.expandList = expandList;
        notifyDataSetChanged();
    }
}
