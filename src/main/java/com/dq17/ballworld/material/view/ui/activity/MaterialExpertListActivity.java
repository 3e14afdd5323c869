/*
 * Shows four ranking tabs of expert lists in a ViewPager, opening on the tab passed by the static
 * launcher. The launcher stores the index as the "tabIndex" extra, getIntentData reads it back,
 * and initView builds titles and fragments in matching order before selecting that tab. Header
 * buttons go back, open subscriptions after a login check, or open search; leaving by back posts a
 * subscription refresh event.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.view.ui.fragemnt.CelebrityFragment;
import com.dq17.ballworld.material.view.ui.fragemnt.ExpertCelebrityFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

public class MaterialExpertListActivity extends SystemBarActivity {

    private int tabIndex ;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * A null activity makes this a no-op; inputTabIndex should be 0 to 3 to match the tabs built
     * in initView.
     */
    public static void toMaterialExpertListActivity(Activity activity,int inputTabIndex){
        if (activity ==null){
            return;
        }
        Intent intent = new Intent(activity,MaterialExpertListActivity.class);
        intent.putExtra("tabIndex",inputTabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        // Defaults to tab 0 when the extra is absent.
        tabIndex = intent.getIntExtra("tabIndex",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_expert_list_layout;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // The placeholder view is sized to the status bar height so the header sits below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(R.color.color_d7d7d7);
        // The activity itself is the click listener; processClick branches on these three ids.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.iv_follow).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        tabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_second_keep);
        // Titles and fragments are appended in the same order so tab i shows fragment i; the
        // ExpertCelebrityFragment arguments 1 to 3 belong to tabs 1 to 3.
        titles.add(AppUtils.getString(R.string.info_ming_jia_rank));
        titles.add(AppUtils.getString(R.string.info_win_rank));
        titles.add(AppUtils.getString(R.string.info_hui_bao_rank));
        titles.add(AppUtils.getString(R.string.info_lian_hong_rank));
        fragments.add(CelebrityFragment.newInstance());
        fragments.add(ExpertCelebrityFragment.newInstance(1));
        fragments.add(ExpertCelebrityFragment.newInstance(2));
        fragments.add(ExpertCelebrityFragment.newInstance(3));
        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps all four fragments alive when switching tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(baseFragmentStateAdapter);
        tabLayout.setViewPager(viewpager, titles);
        // Selected only after setViewPager, once the tabs exist.
        tabLayout.setCurrentTab(tabIndex);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (R.id.ivBack == id) {
            onBackPressed();
        } else if (R.id.iv_follow == id) {
            if (NavigateToDetailUtil.isLogin()) {
                // Requires login first; otherwise the login screen opens instead of subscriptions.
                MySubscribeActivity.goMySubscribeActivity(mContext,103);
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        } else if (R.id.iv_search == id) {
            MaterialSpecialSearchActivity.lunch(this);
        }
    }

    @Override
    public void onBackPressed() {
        // ivBack also comes through here, so every back exit posts an empty string on the
        // subscription refresh key before finishing.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY").post("");
        super.onBackPressed();
    }

    @Override
    protected void initData() {

    }
}
