/*
 * Shows a basketball team's coach card and player list, both fed by the host activity's shared
 * view model. initData requests the coach and the season's lineup at once, and a separate observer
 * renders each result. The coach observer fills the ll_coach block or hides it. The player
 * observer puts a header item of type 1 in front of the list, hands the list to the adapter and
 * switches between the RecyclerView and the empty placeholder.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.Coach;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {
    private int teamId;
    private String seasonId = "";
    private int sportId;
    /**
     * The adapter starts with no data; each player emission replaces its whole list through
     * setNewData.
     */
    MatchLibTeamDetailLineupBasketBallAdapter leftAdapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);
    RecyclerView rc_player;
    PlaceholderView placeholderView;
    private MatchLibTeamDetailVM vm;

    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupBasketBallFragment fragment = new MatchLibTeamDetailLineupBasketBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // The values set by newInstance act as defaults, so a missing key keeps the value
            // already held.
            teamId = args.getInt("teamId", teamId);
            sportId = args.getInt("sportId", sportId);
        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public void initVM() {
        // Casting the host to MatchLibTeamDetailActivity ties this fragment to that activity and
        // its view model.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_lineup_basketball;
    }

    @Override
    protected void initView() {
        SmartRefreshLayout smartRefreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        rc_player = findView(R.id.rc_player);
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rc_player.setAdapter(leftAdapter);
        placeholderView = findView(R.id.placeholder);

    }

    @Override
    protected void bindEvent() {
        vm.coach.observe(this, coachLiveDataResult -> {
            Coach data = coachLiveDataResult.getData();
            // A null coach, or one whose getCnName value is empty, hides the whole coach block and
            // skips the rest.
            if (data == null || TextUtils.isEmpty(data.getCnName())) {
                findView(R.id.ll_coach).setVisibility(View.GONE);
                return;
            }
            // The logo is loaded only when a picture URL exists; otherwise the image from the
            // layout stays.
            if (!TextUtils.isEmpty(coachLiveDataResult.getData().getPicUrl())) {
                ImgLoadUtil.loadOrigin(mContext, coachLiveDataResult.getData().getPicUrl(), findView(R.id.iv_coach_logo));
            }
            ((TextView) findView(R.id.tv_coach_name)).setText(coachLiveDataResult.getData().getCnName());
            // Age and nationality are joined with "、"; with a null age and a set nationality, the
            // text starts with the separator.
            String infoText = coachLiveDataResult.getData().getAge() == null ? "" : coachLiveDataResult.getData().getAge() + "岁";
            infoText = coachLiveDataResult.getData().getNationality() == null ? infoText : infoText + "、" + coachLiveDataResult.getData().getNationality();
            ((TextView) findView(R.id.tv_coach_remark)).setText(infoText);
            // Only the part before the first space is kept, so a date followed by a time shows
            // just the date; an empty start shows "--".
            String timeText = TextUtils.isEmpty(coachLiveDataResult.getData().getStart()) ? "--" : coachLiveDataResult.getData().getStart().split(" ")[0];
            ((TextView) findView(R.id.tv_coach_start)).setText(timeText + "起执教");
            ((TextView) findView(R.id.tv_coach_win)).setText("胜率" + coachLiveDataResult.getData().getWinRate() + "%");

        });

        vm.teamDataBasketPlayer.observe(this, teamDataBasketPlayerListLiveDataResult -> {

            // A null list and an empty list both show the empty placeholder, but only a non-null
            // list, even an empty one, replaces the adapter data.
            if (teamDataBasketPlayerListLiveDataResult.getData() != null) {
                if (teamDataBasketPlayerListLiveDataResult.getData().size()==0){
                    rc_player.setVisibility(View.GONE);
                    placeholderView.showEmpty("暂无数据");
                }else {
                    placeholderView. hideLoading();
                    rc_player.setVisibility(View.VISIBLE);
                }
                List<TeamDataBasketPlayer> data1 = new LinkedList<>();

                // header row
                TeamDataBasketPlayer teamDataBasketPlayer1 = new TeamDataBasketPlayer();
                // Item type 1 marks the inserted first entry, so the adapter gets one more item
                // than the player list: n players give n + 1 items.
                teamDataBasketPlayer1.setItemType(1);
                data1.add(teamDataBasketPlayer1);

                data1.addAll(teamDataBasketPlayerListLiveDataResult.getData());

                leftAdapter.setNewData(data1);
            }else {
                rc_player.setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            }

        });
    }

    @Override
    protected void initData() {
        // The season id comes from the host activity rather than the arguments. The coach and
        // lineup requests run independently, and each one updates only its own observer.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.getCoach(teamId, sportId);
        vm.getLineupBasketBallPlayer(teamId, seasonId);
    }


}
