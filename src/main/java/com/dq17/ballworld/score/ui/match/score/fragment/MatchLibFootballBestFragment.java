/*
 * Hosts the team and player ranking pages as child fragments under two toggle texts. initData
 * takes the season from MatchLibDetailActivity when hosted there, reads sportType and shows the
 * team page. changeFragment creates each child once per tag ("team" with bestType 1, "player" with
 * bestType 2) and then only hides and shows them, so each child keeps its own list, sorting and
 * filters across switches. Season events update seasonId here so a child created later starts with
 * the newest season.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.score.R;

public class MatchLibFootballBestFragment extends BaseRefreshIntervalFragment {
    private MatchLibDetailVM matchLibDetailVM;
    private TextView tvTeam;
    private TextView tvPlayer;

    /**
     * Passed to a child only when it is first created; existing children react to season events
     * themselves.
     */
    private String seasonId = "";
    private int sportType = 0;
    private Fragment currentFragment;

    public static MatchLibFootballBestFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibFootballBestFragment fragment = new MatchLibFootballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_best;
    }

    @Override
    protected void initView() {
        tvTeam = findView(R.id.tvTeam);
        // Text marking the player tab, paired with tvTeam for the selected and white-text state.
        tvPlayer = findView(R.id.tvCountry);
        tvTeam.setSelected(true);
        tvPlayer.setSelected(false);
        tvTeam.setTextColor(getResources().getColor(R.color.white));
        tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void bindEvent() {
        tvTeam.setOnClickListener(v -> {
            // 球队榜点击回调
            changeFragment(1, "team");
            tvTeam.setSelected(true);
            tvPlayer.setSelected(false);
            tvTeam.setTextColor(getResources().getColor(R.color.white));
            tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
        });
        tvPlayer.setOnClickListener(v -> {
            // 球员榜点击回调
            changeFragment(2, "player");
            tvTeam.setSelected(false);
            tvPlayer.setSelected(true);
            tvTeam.setTextColor(getResources().getColor(R.color.color_959db0));
            tvPlayer.setTextColor(getResources().getColor(R.color.white));
        });
        // Only records the season; it does not reload or touch children already created.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发", "收到消息2");
                if (matchLibSeason != null) {
                    seasonId = matchLibSeason.getSeasonId();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Outside MatchLibDetailActivity seasonId stays empty until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity)
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // The team ranking is the page shown first, matching the selected state set in initView.
        changeFragment(1, "team");
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * advanceType becomes the child's bestType and tag identifies the child in the child
     * FragmentManager.
     */
    private void changeFragment(int advanceType, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment matchLibFootballBestChildFragment = fm.findFragmentByTag(tag);
        // A child is created only the first time its tag is requested; later calls reuse it, so
        // its season argument is fixed at that moment.
        if (matchLibFootballBestChildFragment == null) {
            matchLibFootballBestChildFragment = MatchLibFootballBestChildFragment.newInstance(seasonId, sportType, advanceType);
            transaction.add(R.id.fl_best_container, matchLibFootballBestChildFragment, tag);
        }
        // Normally only the previously shown child is hidden; when currentFragment is null, as on
        // the first call or after recreation, every child except the target is hidden, including
        // ones restored by the FragmentManager.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != matchLibFootballBestChildFragment) {
                    transaction.hide(f);
                }
            }
        }
        transaction.show(matchLibFootballBestChildFragment);

        currentFragment = matchLibFootballBestChildFragment;
        // Lets the switch commit even after state was saved, at the cost of the change possibly
        // not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
