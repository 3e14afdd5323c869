/*
 * Hosts two swipeable tabs for match data, head-to-head history and recent form. Each tab is a
 * child fragment built from the same MatchInfo that was read from the arguments. It has no view
 * model, listeners or loading of its own, because all data work happens inside the child
 * fragments.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DotaDataESportsFragment extends BaseESportsFragment {

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment fragment = new DotaDataESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MatchInfo matchInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // A bundle that lacks the key yields an empty MatchInfo, so the child factories never
        // receive null from that path.
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_data;
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        initViewPager();
    }

    private void initViewPager() {
        // Title order must match the order in which the fragments are added below, since the tab
        // layout pairs them by position.
        String[] titleList = new String[]{"历史交手", "近期数据"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DotaDataHistoryESportsFragment.newInstance(matchInfo));
        fragments.add(DotaDataRecentESportsFragment.newInstance(matchInfo));
        // Child fragments use the child fragment manager so they follow this fragment's lifecycle.
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titleList);
        // Tapping a tab jumps straight to its page instead of scrolling through the pages between.
        tabLayout.setSnapOnTabClick(true);
        // The limit equals the page count (2), so both pages stay alive and are not rebuilt when
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {

    }
}
