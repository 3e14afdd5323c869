/*
 * Shows a team's recent matches through a RecentStrategy that binds the header and each row,
 * reusing the history row layout with its own header layout. As in the history table, three or
 * more matches collapse to two visible rows until expandList(true) is called, and getRawCount
 * gives the full size.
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

public class AnalysisRecentAdapter extends BaseTableAdapter {
    private Context context;
    private RecentStrategy strategy;
    /**
     * Starts empty and is never set to null, because updateData substitutes an empty list, so
     * getCount can call size directly.
     */
    private List<MatchTeamInfo> list=new ArrayList<>();
    private AnalysisHistory recent;
    private boolean expandList=false;
    public AnalysisRecentAdapter(Context context,RecentStrategy strategy) {
        this.context=context;
        this.strategy=strategy;
    }
    @Override
    public int getCount() {
        // Fewer than three matches always show in full; from three upward only two rows show while
        // collapsed, so 4 matches give 2 rows, or 4 when expanded.
        if (list.size() < 3) {
            return  list.size();
        }
        return expandList?list.size():2;
    }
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
            // Rows share the history table's item layout; only the header layout differs.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_analysis_history,parent,false);
        }
        MatchTeamInfo info=list.get(position);
        strategy.setViewVlaue(convertView,recent,info);
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.empty_view_analysis,parent,false);
    }
    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.head_analysis_recent,parent,false);
        }
        // Until data arrives, the header is returned as inflated, without values.
        if (recent!=null){
            strategy.setHeadViewValue(convertView,recent);
        }
        return convertView;
    }
    @Override
    public boolean hasHeadView() {
        return true;
    }
    public void updateData(AnalysisHistory recentBean) {
        // A null bean keeps the old data, and a bean with null matches leaves the list empty.
        if (recentBean!=null){
            recent=recentBean;
            list=recent.getMatches()!=null?recent.getMatches():new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    public void expandList(boolean expandList) {
        // Redraws right away so the visible row count matches the new state.
        this.expandList = expandList;
        notifyDataSetChanged();
    }
}
