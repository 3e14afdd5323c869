/*
 * Hosts the day and week anchor ranking pages in a ViewPager, with a two-item Selector kept in
 * step as the page changes. The anchor id comes from the LiveRoomParams in the arguments, with an
 * empty LiveRoomParams used when none was passed. Each page is an AnchorRankDayWeekFragment of
 * type 0 or 1. Selecting a page reloads it. A tab-change event on this room's event channel
 * reloads both pages when the ranking tab is chosen.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.main.vm.AnchorRankVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFragment extends BaseRefreshFragment {
    private Selector selectorView;
    private ViewPager viewPager;
    private LiveRoomParams params;
    /**
     * Cleared and rebuilt in initView; loadData expects it to hold the day page at index 0 and the
     * week page at index 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    private AnchorRankVM mPresenter;

    @Override
    public void initVM() {
        //MVP,MVVM放这里
        mPresenter = getViewModel(AnchorRankVM.class);
        // Must run before bindEvent and initView, which read params without a null check.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_rank;
    }

    @Override
    protected void initView() {
        // Clearing first means the getLocalData call on the next line finds no pages and requests
        // nothing; each page makes its own first request from its arguments.
        fragments.clear();
        getLocalData();
        viewPager = findView(R.id.vp_anchor_rank);
        selectorView = findView(R.id.selector_view);
        selectorView.setItems(new String[]{"日榜", "周榜"});
        fragments.add(AnchorRankDayWeekFragment.newInstance(params.getAnchorId(), 0));
        fragments.add(AnchorRankDayWeekFragment.newInstance(params.getAnchorId(), 1));
        AnchorRankFragment.FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps both pages alive, so switching tabs does not destroy and rebuild a page.
        viewPager.setOffscreenPageLimit(fragments.size()); //预加载
        viewPager.setCurrentItem(0);

        // Marks the first tab without firing its click listener, so no extra page change is
        // triggered.
        selectorView.setSelectItemNoAction(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectorView.setSelectItemNoAction(position);
                try {
                    Fragment fragment = fragments.get(position);
                    if (fragment != null && fragment instanceof AnchorRankDayWeekFragment) {
                        // The page's type is set again from its position before reloading: 0 for
                        // the day list, 1 for the week list.
                        if (position == 0) {
                            //日榜
                            ((AnchorRankDayWeekFragment) fragment).setType(0);
                            ((AnchorRankDayWeekFragment) fragment).loadData(true);
                        } else {
                            //周榜
                            ((AnchorRankDayWeekFragment) fragment).setType(1);
                            ((AnchorRankDayWeekFragment) fragment).loadData(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        selectorView.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // Moving the pager fires onPageSelected, which keeps the tab in step and reloads
                // the page.
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    protected void bindEvent() {

        //监听排行榜tab 触发事件
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabName) {

                if ("排行榜".equals(tabName)) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getLocalData();

    }

    @Override
    protected void processClick(View v) {

    }

    private void getLocalData() {
        loadData();
    }

    private void loadData() {
        try {

            if (fragments != null && !fragments.isEmpty()) {
                // Assumes both pages exist; any failure is caught and printed, and nothing is
                // reloaded.
                AnchorRankDayWeekFragment f1 = (AnchorRankDayWeekFragment) fragments.get(0);
                f1.setType(0);
                f1.loadData(true);

                AnchorRankDayWeekFragment f2 = (AnchorRankDayWeekFragment) fragments.get(1);
                f2.setType(1);
                f2.loadData(true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        /**
         * Keeps the same list object as the fragment, so rebuilding that list changes what the
         * adapter returns.
         */
        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
