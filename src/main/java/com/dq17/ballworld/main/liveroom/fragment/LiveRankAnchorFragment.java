/*
 * Hosts the anchor ranking boards as three swipeable tabs. initView builds three
 * LiveRankAnchorDataFragment pages with loadType 2, 3 and 0 under week, month and total titles,
 * binds them through BaseFragmentStateAdapter and attaches the SlidingTabLayout to the pager.
 * bindEvent then toggles two divider views as the selected page changes.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:主播排行榜页面
 *
 */
public class LiveRankAnchorFragment extends BaseFragment{

    private ViewPager viewPager;
    private View viewLine1, viewLine2;

    public static LiveRankAnchorFragment newInstance() {

        Bundle args = new Bundle();

        LiveRankAnchorFragment fragment = new LiveRankAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_rank;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        viewLine1 = findViewById(R.id.view_line_1);
        viewLine2 = findViewById(R.id.view_line_2);
        viewPager = findView(R.id.viewpager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are added in pairs so tab index and page index stay aligned; this
        // order sets which loadType each tab requests.
        titleList.add("周榜"); fragmentList.add(LiveRankAnchorDataFragment.newInstance(2));
        titleList.add("月榜"); fragmentList.add(LiveRankAnchorDataFragment.newInstance(3));
        titleList.add("总榜"); fragmentList.add(LiveRankAnchorDataFragment.newInstance(0));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        BaseFragmentStateAdapter mAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, titleList);
        tabLayout.setSnapOnTabClick(false);

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Line one shows only on page 2 and line two only on page 0; page 1 hides both.
                // Before any page change the layout's own visibility applies, since this callback
                // fires only on a selection change.
                boolean isLine1 = i == 2 ? true : false;
                boolean isLine2 = i == 0 ? true : false;
                viewLine1.setVisibility(isLine1 ? View.VISIBLE : View.GONE);
                viewLine2.setVisibility(isLine2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
