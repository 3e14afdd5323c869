/*
 * Table adapter whose rows and header are filled by a FeatureStrategy; the adapter only inflates
 * layouts and passes the current AnalysisHistory and the row item along. updateData stores the
 * history for the header and its match list for the rows, then triggers a redraw.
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

public class AnalysisFeatureAdapter extends BaseTableAdapter {
    private Context context;
    private FeatureStrategy strategy;
    /**
     * Replaced by the history's match list, which may be null; getCount treats null as zero rows.
     */
    private List<MatchTeamInfo> list=new ArrayList<>();
    private AnalysisHistory feature;
    public AnalysisFeatureAdapter(Context context,FeatureStrategy strategy) {
        this.context=context;
        this.strategy=strategy;
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.head_analysis_feature,parent,false);
        }
        // Before the first updateData there is no data, so the inflated header is returned
        // unfilled.
        if (feature!=null){
            strategy.setHeadViewValue(convertView,feature);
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
            convertView= LayoutInflater.from(context).inflate(R.layout.item_analysis_feature,parent,false);
        }
        MatchTeamInfo info=list.get(position);
        // The strategy receives the whole history along with the row, so it can bind the row
        // against shared match context.
        strategy.setViewVlaue(convertView,feature,info);
        return convertView;
    }

    public void updateData(AnalysisHistory featureBean) {
        // A null bean is ignored and the previous data stays shown.
        if (featureBean != null){
            feature=featureBean;
            list=feature.getMatches();
            notifyDataSetChanged();
        }
    }
}
