/*
 * Hosts three ranking tabs for one league in a pager that cannot be swiped. Team and player
 * rankings are always present; the third tab is a map ranking for CS and a hero ranking for any
 * other sport. leagueId and sportId come from the arguments set by newInstance and are passed on
 * to the child fragments, which are built in initData.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataRankingFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private long leagueId;
    private int sportId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_leaderboard;
    }

    public static DataRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        DataRankingFragment fragment = new DataRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findView(R.id.vp_match_sub);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Without arguments both ids keep their default of 0 and the tabs are still built with
        // those values.
        if (bundle == null)
            return;
        leagueId = bundle.getLong("leagueId");
        sportId = bundle.getInt("sportId");
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        String[] titles;
        if (sportId == MatchEnum.CS.code){
            // Titles are paired with pages by index, so this order must match the order of
            // list.add calls below.
            titles = new String[]{"战队榜", "选手榜", "地图榜"};
            list.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            list.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            list.add(MapRankingFragment.newInstance(leagueId));
        }else {
            titles = new String[]{"战队榜", "选手榜", "英雄榜"};
            list.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            list.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            list.add(HeroRankingFragment.newInstance(leagueId, sportId));
        }
        CommonVpStateAdapter vpAdapter = new CommonVpStateAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(vpAdapter);
        // A limit equal to the page count keeps all three children alive, so switching tabs does
        // not rebuild them or reload their data.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager,titles);
        tabLayout.setSnapOnTabClick(true);
        // Swiping is off, so pages change only through tab taps, which with snapping jump straight
        // to the page.
        viewPager.setScroll(false);
    }

    @Override
    protected void initData() {
        initViewPager();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {

    }

}
