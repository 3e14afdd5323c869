/*
 * Puts two fragments in a ViewPager joined to a SlidingTabLayout. Tab titles pair with the pages
 * by index. The intent's extra picks the first tab.
 */
package com.dq17.ballworld.main.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.main.ui.fragment.MyAttentionRcvFragment;
import com.dq17.ballworld.main.ui.fragment.MyReservationRcvFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The user's followed anchors and match reservations, one tab each. Extra "showType" picks the
 * first tab: 0 followed anchors, 1 reservations.
 */
@Route(path = "/LIVE/MyAnchorListActivity")
public class MyAnchorListActivity extends SystemBarActivity {

    /** Opened from the live tab's reservation badge, on the reservation tab. */
    public static void goMyAnchorListActivity(Fragment fragment, int requestCode) {
        // Does nothing when the fragment has no activity, because the Intent is built from that
        // activity.
        if (fragment == null || fragment.getActivity() == null) return;
        // Started for a result, so the calling fragment's onActivityResult gets requestCode when
        // this screen closes.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MyAnchorListActivity.class)
                .putExtra("showType", 1), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_anchor_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // This order must match the titles array below, because tabs and pages are paired by
        // index.
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(MyAttentionRcvFragment.newInstance(), MyReservationRcvFragment.newInstance()));
        // BaseFragmentStateAdapter serves the fragments from this list to the ViewPager.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{"我的关注", "我的预约"});
        int showType = getIntent().getIntExtra("showType", 0);
        // Any value other than 1, such as 2 or a missing extra that defaults to 0, falls back to
        // the first tab.
        tabLayout.setCurrentTab(showType == 1 ? 1 : 0);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }
}
