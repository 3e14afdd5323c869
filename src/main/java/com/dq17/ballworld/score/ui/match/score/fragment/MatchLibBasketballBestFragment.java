/*
 * Hosts a team ranking and a player ranking as child fragments, switched by two tab labels, with
 * team shown by default. Each child is created on its first selection from the season id and sport
 * type held at that moment; after that it is only hidden or shown. The season id comes from the
 * host activity in initData and is updated from the season-select event. Children that already
 * exist follow season changes through their own subscription.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.score.R;

/**
 * <p>
 * Description:最佳 容器
 */
public class MatchLibBasketballBestFragment extends BaseRefreshIntervalFragment {

    private MatchLibDetailVM matchLibDetailVM;

    private TextView tvTeam;
    private TextView tvPlayer;

    //球队/球员
    private Fragment currentFragment;

    public static MatchLibBasketballBestFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", type);
        MatchLibBasketballBestFragment fragment = new MatchLibBasketballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int sportType = 0;
    private String seasonId = "";

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_best;
    }

    @Override
    protected void initView() {
        tvTeam = findView(R.id.tvTeam);
        tvPlayer = findView(R.id.tvCountry);

        //默认球队
        tvTeam.setSelected(true);
        // The team tab starts selected to match initData, which shows the team child first.
        tvTeam.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void bindEvent() {
        tvTeam.setOnClickListener(v -> {

            //1 球队
            changeFragment(1, "team");
            tvTeam.setSelected(true);
            tvPlayer.setSelected(false);
            tvTeam.setTextColor(getResources().getColor(R.color.white));
            tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
        });
        tvPlayer.setOnClickListener(v -> {

            //2 球员
            changeFragment(2, "player");
            tvTeam.setSelected(false);
            tvPlayer.setSelected(true);
            tvTeam.setTextColor(getResources().getColor(R.color.color_959db0));
            tvPlayer.setTextColor(getResources().getColor(R.color.white));
        });

        // Keeps seasonId current, so a child created later starts with the latest season selected.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, event -> {
            Log.d("打印赛季选择器消息分发", "收到消息11");
            if (event != null) {
                seasonId = event.getSeasonId();
            }
        });
    }

    @Override
    protected void initData() {
        // The season id is read only when the host is MatchLibDetailActivity; otherwise it stays
        // empty until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }

        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        //默认 球队
        changeFragment(1, "team");
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Looks up the child by tag and creates and adds it only if it is absent, so switching tabs
     * keeps each child's loaded data and sort. Every other child is hidden and only the chosen one
     * is shown. The commit allows state loss, so switching still works after the host has saved
     * its state.
     */
    private void changeFragment(int type, String tag) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            // The type passed here becomes the child's bestType: 1 for teams, 2 for players.
            fragment = MatchLibBasketballBestChildFragment.newInstance(seasonId, sportType, type);
            ft.add(R.id.fl_best_container, fragment, tag);
        }
        for (Fragment child : manager.getFragments()) {
            if (child != fragment) {
                ft.hide(child);
            }
        }
        ft.show(fragment);
        currentFragment = fragment;
        ft.commitAllowingStateLoss();
    }
}
