/*
 * Hosts two tabs, recent results and upcoming fixtures. Each tab is a
 * CompetetionTeamRecentMatchFragment built from this fragment's league and sport ids with a true
 * or false flag. The pager is built in initData, which needs the ids from getIntentData and the
 * views from initView.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamMatchFragment extends BaseESportsFragment {
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private int leagueId;
    private int sportId;
    @Override
    protected int getLayoutId() {
        return R.layout.competetion_team_match_fragment;
    }

    public static CompetetionTeamMatchFragment newInstance(int leagueId,int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId",leagueId);
        args.putInt("sportId",sportId);
        CompetetionTeamMatchFragment fragment = new CompetetionTeamMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_match_sub);
        tabLayout = findView(R.id.stl_tabLayout);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Titles match the fragments below by index: the true instance is "近期赛果" (recent results)
        // and the false one is "未来赛程" (upcoming fixtures).
        String[] titles = new String[]{"近期赛果","未来赛程"};
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId,sportId,true));
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId,sportId,false));
        // The child fragment manager ties both pages to this fragment's lifecycle.
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        // Setting the offscreen limit to the page count keeps both tabs created while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setScroll(false);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // The pager is built here because it needs leagueId and sportId for the child fragments.
        initViewPager();
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void observeEvent() {
    }
}
