/*
 * Shows the current user's messages in three tabs: likes, comments or replies, and system
 * messages. initData builds two MyMessageFragment pages that differ only in their type argument, 0
 * or 1, and gives both the logged-in uid as a string. It adds a MySystemMessageFragment as the
 * third page and binds all three to a ViewPager linked to a SlidingTabLayout. Tapping the title
 * bar's left button or left text finishes the activity.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.user.ui.account.fragment.MyMessageFragment;
import com.dq17.ballworld.user.ui.account.fragment.MySystemMessageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的消息
 */
public class UserMyMessageActivity extends SystemBarActivity {


    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private CommonTitleBar commonTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_message;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，
                .statusBarColor(R.color.white)//状态栏背景色
                .navigationBarColor(R.color.white)//底部导航栏
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });

    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Title order follows page order: index 0 is likes, 1 is comments or replies, 2 is system.
        titleList.add("赞我的");
        titleList.add("评论/回复");
        titleList.add("系统");
        // The uid is read from LoginManager when initData runs and converted with String.valueOf
        // before being passed to the fragment.
        fragmentList.add(MyMessageFragment.newInstance(0,String.valueOf(LoginManager.getUid())));
        fragmentList.add(MyMessageFragment.newInstance(1,String.valueOf(LoginManager.getUid())));
        fragmentList.add(new MySystemMessageFragment());
        CommonFragmentStateAdapter fragmentAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewpager.setAdapter(fragmentAdapter);
        // A limit of 3 equals the page count, so all three pages stay in memory while switching
        // tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        xTabLayout.setViewPager(viewpager, titleList);
        // Opens on the likes tab.
        xTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void intTabAndFragment() {
    }
}
