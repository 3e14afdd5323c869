/*
 * Shows a tabbed ranking screen: a tab strip drives a ViewPager of rank lists. There are two fixed
 * lists, plus a third web tab when the service settings give a non-empty SSR URL. The title row is
 * pushed below the status bar, and a lamp image swings back and forth without end.
 */
package com.dq17.ballworld.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.main.liveroom.fragment.LiveRankAnchorFragment;
import com.dq17.ballworld.main.liveroom.fragment.LiveRankFansFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.H5WebFragment;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.main.R;
import com.yb.ballworld.skin.ServiceSettingManager;

import java.util.ArrayList;

public class LiveRankActivity extends SystemBarActivity {
    /**
     * Paired with fragments by index, since setViewPager labels each page from this list.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;
    private RelativeLayout rlTopBgContainer;

    public static void goLiveRankActivity(Activity activity) {
        // A null activity is ignored.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, LiveRankActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override
    protected void initView() {
        View rlTitle = findView(R.id.rlTitle);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        // The status bar height as top margin keeps the title row below the status bar.
        layoutParams.topMargin = statusBarHeight;
        rlTitle.setLayoutParams(layoutParams);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
        tabLayout.setGradientIndicatorDrawable(R.drawable.bg_indicator_shape_white);
        titles.add("人气主播榜");
        titles.add("壕气达人榜");
        fragments.add(LiveRankAnchorFragment.newInstance());//主播排行榜
        fragments.add(LiveRankFansFragment.newInstance());//粉丝排行
        // The third tab is added only with a non-empty URL, so there are 2 or 3 tabs; its title
        // and fragment are added together to keep the indexes aligned.
        if (!TextUtils.isEmpty(ServiceSettingManager.getInstance().getSsrUrl())) {
            titles.add("世界杯大V主播榜");
            fragments.add(H5WebFragment.newInstance(ServiceSettingManager.getInstance().getSsrUrl()));//世界杯排行
        }

        BaseFragmentStateAdapter baseFragmentStateAdapter =
                new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(baseFragmentStateAdapter);
        tabLayout.setViewPager(viewpager, titles);
        // Opens on the first tab.
        tabLayout.setCurrentTab(0);

        ImageView imageView = (ImageView) findView(R.id.ivLight);
        Animation animation = shakeAnimation();
        imageView.startAnimation(animation);

        rlTopBgContainer = (RelativeLayout) findViewById(R.id.rl_live_rank_top_container);
        rlTopBgContainer.setBackgroundResource(R.drawable.iocn_beijingtu);
    }


    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Rotates about the view's horizontal centre and top edge. CycleInterpolator(1) drives one
     * sine cycle per run, so the angle goes 0 to +20 to 0 to -20 to 0 degrees over 2000 ms,
     * repeating forever.
     */
    private static Animation shakeAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0f);
        rotateAnimation.setInterpolator(new CycleInterpolator(1.0f));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }
}
