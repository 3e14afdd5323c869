/*
 * Shows two tabbed pages, subscribed and purchased material, for the user id passed in the
 * "user_id" extra. getIntentData stores the id. initData then wraps it in a MaterialParams, builds
 * both pages through ARouter routes in the information module, and binds them to a ViewPager
 * linked to a SlidingTabLayout. Tapping the title bar's left button or left text finishes the
 * activity.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的资料
 */
public class UserMyMaterialActivity extends SystemBarActivity {


    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private CommonTitleBar commonTitleBar;
    /**
     * Read from "user_id", with 0 as the default when the extra is missing.
     */
    private long user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meterial;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        // This indicator is later replaced in initData, so it only shows until the pages are
        // bound.
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        user_id = getIntent().getLongExtra("user_id", 0);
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
        titleList.add("订阅");
        titleList.add("购买");
        MaterialParams params = new MaterialParams();
        // The id is passed as a string; for example, 1024L becomes "1024", and a missing extra
        // gives "0".
        params.setUserId(user_id + "");
        // Both pages receive the same params object under the "params" key; navigation() returns
        // Object, so the result is cast to Fragment.
        Fragment fragment1 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").withSerializable("params", params).navigation();
        Fragment fragment2 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment").withSerializable("params", params).navigation();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        CommonFragmentStateAdapter fragmentAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewpager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (2) keeps both pages alive while switching tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Titles are matched to pages by index, so titleList order must follow fragmentList order.
        xTabLayout.setViewPager(viewpager, titleList);
        xTabLayout.setCurrentTab(0);
        // Replaces the indicator drawable set in initView, so this gradient is the one that
        // remains.
        xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_2); //设置指示器颜色
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void intTabAndFragment() {
    }
}
