/*
 * Hosts the community tabs: a ViewPager whose pages and titles come from IndexCommunityConfig, a
 * SlidingTabLayout bound to that pager, and a collect entry that opens the collect screen. When
 * the user selects a page, its fragment's initData runs, so each tab loads on demand. There is no
 * data work of its own, since initData and processClick are empty.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

public class CommunityHomeFragment extends BaseRefreshFragment {

    private ViewPager viewPager;
    private SlidingTabLayout xTabLayout;
    /**
     * fragments and titles are parallel lists: the title at index i labels the fragment at index
     * i. Both are filled only in intTabAndFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CommonFragmentStateAdapter adapter;
    private RelativeLayout rlCollect;

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_community;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected void bindEvent() {
        initClickEvent();
    }

    private void initClickEvent() {
        rlCollect.setOnClickListener(view -> {
            try {
                // Navigation failures are caught and printed, so a bad jump does not crash the
                // click.
                NavigateToDetailUtil.navigateToCollect(getContext(),1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initViews() {

        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        intTabAndFragment();
        // rlCollect must be found before initClickEvent runs, because the listener is set on it
        // there without a null check.
        rlCollect = findView(R.id.rl_right_collect);

    }

    private void intTabAndFragment() {
        // Tab order is hot then follow. If both config flags are off, the pager has no pages.
        if (IndexCommunityConfig.isShowHot()) {
            titles.add("热门");
            fragments.add(CommunityHotFragmentNew.newInstance());
        }
        if (IndexCommunityConfig.isShowFollow()) {
            titles.add("关注");
            fragments.add(CommunityFollowFragment.newInstance());
        }
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Because the limit equals the page count, every tab stays alive once created. ViewPager
        // raises a limit below 1 to 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Guards against a selected position outside the fragments list.
                if (position < fragments.size()) {

                    Fragment baseFragment = fragments.get(position);
                    // Only the two known fragment types are told to load. Any other page type is
                    // ignored.
                    if (baseFragment instanceof CommunityHotFragmentNew) {
                        ((CommunityHotFragmentNew) baseFragment).initData();
                    } else if (baseFragment instanceof CommunityFollowFragment) {
                        ((CommunityFollowFragment) baseFragment).initData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
