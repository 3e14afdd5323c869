/*
 * Lists a team's matches on top of AnaCommonAdapter, showing at most two rows. Each row shows the
 * date, the league, the interval in days, and both team names. The team whose id matches strTeamId
 * gets the normal color and the other is dimmed. updateData(AnalysisHistory) keeps the whole
 * history object and forwards its matches to the inherited updateData.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

public class AnaFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    private String strTeamId;
    /**
     * The last history passed to updateData, with null replaced by an empty object.
     */
    private AnalysisHistory history;

    public AnaFeatureAdapter(String strtTeamId) {
        this.strTeamId = strtTeamId;
    }

    @Override
    protected void setView(int position, View convertView, ViewGroup parent, MatchTeamInfo matchTeamInfo) {

        if (matchTeamInfo == null) {
            return;
        }

        TextView tvDate = convertView.findViewById(R.id.tv_01);
        TextView tvLeague = convertView.findViewById(R.id.tv_02);
        TextView tvInterval = convertView.findViewById(R.id.tv_03);
        TextView tvHostName = convertView.findViewById(R.id.tv_05);
        TextView tvGuestName = convertView.findViewById(R.id.tv_06);

        tvDate.setText(millisToDate(matchTeamInfo.getMatchTime()));
        tvLeague.setText(matchTeamInfo.getLeagueName());
        tvInterval.setText(matchTeamInfo.getTimeInterval() + AppUtils.getString(R.string.score_day));
        tvHostName.setText(matchTeamInfo.getHostTeamNameLen4());
        tvGuestName.setText(matchTeamInfo.getGuestTeamNameLen4());
        // Each name is checked on its own, so both names are dimmed when neither team id equals
        // strTeamId. A null team id in the data throws here.
        tvHostName.setTextColor(matchTeamInfo.getHostTeamId().equals(strTeamId) ? 0xFF333333 : 0xFF959DB0);
        tvGuestName.setTextColor(matchTeamInfo.getGuestTeamId().equals(strTeamId) ? 0xFF333333 : 0xFF959DB0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.item_fb_ana_feature;
    }

    @Override
    protected int getHeadViewLayoutId() {
        return R.layout.item_fb_ana_feature_title;
    }

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Capped at two rows whatever the list size, so five matches show two rows and one match
        // shows one.
        return Math.min(list.size(), 2);
    }

    @Override
    protected void setHeadView(View headView, ViewGroup parent) {

    }

    public void updateData(AnalysisHistory historys) {
        if (historys == null) {
            historys = new AnalysisHistory();
        }
        this.history = historys;
        updateData(historys.getMatches());
    }
}
