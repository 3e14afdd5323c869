/*
 * Shows a team's honours in a dialog: each row is one tournament with its logo, name and title
 * count. The rows also hold a nested vertical list of the winning years grouped three per line.
 * Years come in as one comma-separated string, and the split length is used as the count.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.HistoryHonor;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {
    public MatchLibTeamDetailInfoHisteryDialogAdapter(List<HistoryHonor> data) {
        super(R.layout.match_lib_team_detail_info_history_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int position) {
        // Years are split on commas; the pattern escapes the comma, which matches a plain comma.
        String years[] = item.getYears().split("\\,");
        ImgLoadUtil.loadOrigin(mContext, item.getTournamentLogo(), ((ImageView) helper.getView(R.id.iv_logo)));
        ((TextView) helper.getView(R.id.tv_teamname)).setText(item.getTournamentName() + "-" + years.length);
        // A new sub-adapter and layout manager are made on each bind, so a recycled row never
        // shows the years of another item.
        MatchLibTeamDetailInfoHisteryDialogSubAdapter subAdapter = new MatchLibTeamDetailInfoHisteryDialogSubAdapter(null);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rc_years);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(subAdapter);
        List<String[]> sub = new LinkedList<>();
        // Holds one line of up to three years; unused slots stay null.
        String[] si = new String[3];
        // group the years into rows of three
        for (int i = 0; i < years.length; i++) {
            int index = i % 3;
            // Spaces are removed so that values like " 2005" after a comma display cleanly.
            si[index] = years[i].replace(" ", "");
            // A line is added when it is full or at the last year, and a new array is started so
            // that stored lines are not overwritten.
            if (index == 2 || i == years.length - 1) {
                sub.add(si);
                si = new String[3];
            }
        }
        subAdapter.setNewData(sub);
    }
}
