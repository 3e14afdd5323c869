/*
 * Hosts the fans ranking as three swipeable tabs, each a LiveRankFansDataFragment with its own
 * board type. initView pairs the titles list with the fragments list by index, so the week, month
 * and total tabs load types 2, 3 and 0. bindEvent toggles two divider views as the selected page
 * changes.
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

public class LiveRankFansFragment extends BaseFragment {
    private ViewPager viewPager;
    private View viewLine1;
    private View viewLine2;

    public static LiveRankFansFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveRankFansFragment fragment = new LiveRankFansFragment();
        fragment.setArguments(bundle);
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
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("周榜");
        titles.add("月榜");
        titles.add("总榜");
        // Titles and fragments are matched by position. Reordering one list without the other
        // mislabels a board, and onPageSelected below assumes this same order.
        fragments.add(LiveRankFansDataFragment.newInstance(2));
        fragments.add(LiveRankFansDataFragment.newInstance(3));
        fragments.add(LiveRankFansDataFragment.newInstance(0));
        viewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(false);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // By position, viewLine1 shows only on the total tab (2) and viewLine2 only on the
                // week tab (0); the month tab hides both. Before any page change, visibility comes
                // from the layout, because this callback fires only when the selection changes.
                boolean isVisibleMonth = position == 2;
                boolean isVisibleWeek = position == 0;
                viewLine1.setVisibility(isVisibleMonth ? View.VISIBLE : View.GONE);
                viewLine2.setVisibility(isVisibleWeek ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
