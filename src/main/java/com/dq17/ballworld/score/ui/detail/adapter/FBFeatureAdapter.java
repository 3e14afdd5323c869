/*
 * Table adapter for a team's recent-match schedule, built on AnaCommonAdapter and showing at most
 * two matches. updateData(AnalysisHistory) stores the history and passes its match list to the
 * base class's updateData. After that, getCount and setView read rows from the inherited list.
 * Each row shows the date, league, gap in days, and host and guest names. The header layout needs
 * no binding.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.score.R;

public class FBFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    private AnalysisHistory history;

    @Override
    protected int getHeadViewLayoutId() {
        return R.layout.item_fb_ana_feature_title;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.item_fb_ana_feature;
    }

    @Override
    protected void setView(int position, View v, ViewGroup parent, MatchTeamInfo item) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        TextView tv_01 = v.findViewById(R.id.tv_01);
        TextView tv_02 = v.findViewById(R.id.tv_02);
        TextView tv_03 = v.findViewById(R.id.tv_03);
        TextView tv_05 = v.findViewById(R.id.tv_05);
        TextView tv_06 = v.findViewById(R.id.tv_06);
        tv_01.setText(millisToDate(item.getMatchTime()));
        tv_02.setText(item.getLeagueName());
        // The gap gets the day suffix "天", so 3 shows as "3天".
        tv_03.setText(item.getTimeInterval() + "天");
        tv_05.setText(item.getHostTeamName() );
        tv_06.setText(item.getGuestTeamName());
    }


    @Override
    protected void setHeadView(View v, ViewGroup parent) {

    }

    public void updateData(AnalysisHistory history) {

        // A null history is replaced with a new AnalysisHistory. The base update then receives
        // that object's matches instead of dereferencing null.
        if (history == null) {
            history = new AnalysisHistory();
        }
        this.history = history;
        updateData(history.getMatches());
    }

    @Override
    public int getCount() {
        if (list != null && !list.isEmpty()) {
            // Caps the rows at two: 5 matches show 2, 1 shows 1, and a null or empty list shows 0.
            return Math.min(list.size(), 2);
        }
        return 0;
    }
}
