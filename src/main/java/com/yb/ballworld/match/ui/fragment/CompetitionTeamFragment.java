/*
 * Shows a league's team members for one sport in a three-column grid, with a check box that
 * switches the adapter's show-all-members mode. The league id and sport id travel through
 * arguments from newInstance to getIntentData. initData then asks CompetitionTeamVM for the member
 * list, and the observer registered in bindVM either fills the grid or shows the placeholder's
 * empty state. initRecyclerView creates rcvAdapter, which both the check box listener and that
 * observer use.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.model.CompetitionTeamMemberBean;
import com.yb.ballworld.match.ui.adapter.CompetitionTeamRcvAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamVM;

import java.util.List;

/**
 * @Description 赛事球队成员
 */
public class CompetitionTeamFragment extends BaseESportsFragment {

    private CompetitionTeamVM teamVM;
    private CheckBox cbAllTeamMember;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private CompetitionTeamRcvAdapter rcvAdapter;
    /**
     * Stored and read as a long, matching the putLong in newInstance.
     */
    private long leagueId;
    private int sportId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team;
    }

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        Bundle b = new Bundle();
        b.putLong("leagueId", leagueId);
        b.putInt("sportId", sportId);
        CompetitionTeamFragment fragment = new CompetitionTeamFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initView() {
        cbAllTeamMember = findView(R.id.cb_show_all_name);
        recyclerView = findView(R.id.rv_team);
        placeholderView = findView(R.id.pv_placeholder);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        teamVM.getCompetitionMemberList(leagueId, sportId);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Hands the base class the placeholder found in initView; it is null until initView runs.
        return placeholderView;
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive later through setNewData.
        rcvAdapter = new CompetitionTeamRcvAdapter(null, sportId);
        recyclerView.setAdapter(rcvAdapter);
    }

    @Override
    protected void setListener() {
        cbAllTeamMember.setOnCheckedChangeListener((b, checked) -> {
            // Each toggle only forwards the new checked state to the adapter; nothing is reloaded.
            rcvAdapter.setShowTeamMember(checked);
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindVM() {
        super.bindVM();
        teamVM.getCompetitionMemberResult.observe(this, new LiveDataObserver<List<CompetitionTeamMemberBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamMemberBean> data) {
                // Null and empty lists both show the empty state and leave the grid's earlier data
                // as it was.
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                    return;
                }
                rcvAdapter.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure ends in the same empty state, with the explicit "no data" text shown
                // after the base handling.
                super.onFailed(code, msg);
                showPageEmpty("暂无数据");
            }
        });
    }
}
