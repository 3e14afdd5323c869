/*
 * Dialog that lists a team's history honors in a vertical RecyclerView and shows the team logo
 * above them. Honors come in through the constructor, and the no-arg constructor starts with an
 * empty list. The logo URL is read from the hosting activity's view model, so the dialog must be
 * shown from a MatchLibTeamDetailActivity whose base info is already loaded, or the cast and
 * lookups fail.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;
import com.yb.ballworld.baselib.api.data.HistoryHonor;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {
    RecyclerView rc_history;
    MatchLibTeamDetailInfoHisteryDialogAdapter adapter;

    List<HistoryHonor>historyHonors;

    public MatchLibTeamDetailInfoHistoryDialog() {
        this(new ArrayList<>());
    }

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor>historyHonors) {
        this.historyHonors = historyHonors;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_info_history;
    }

    @Override
    protected void initView() {
        // Starts empty; initData swaps in the honors list with setNewData.
        adapter = new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
        rc_history =  findView(R.id.rc_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_history.setLayoutManager(layoutManager);
        rc_history.setAdapter(adapter);
        ImageView tv_logo = findView(R.id.tv_logo);
        ImgLoadUtil.loadOrigin(getContext(),((MatchLibTeamDetailActivity)getActivity()).getVm().baseInfo.getData().getLogoUrl(), tv_logo);
    }

    @Override
    protected void initData() {
             adapter.setNewData(historyHonors);
    }

    @Override
    protected void setListener() {

    }
}
