/*
 * Noble membership centre. It loads the tab configuration through VipHomeVM and builds one
 * VipDataFragment per VipData item in a ViewPager tied to a SlidingTabLayout. initData stores an
 * optional VipHomeParam from the launch intent in the view model before loading starts; the param
 * later picks the initial tab. Whenever the config or the user's VIP info arrives, the header
 * text, each fragment's user info and the selected tab are refreshed from
 * mPresenter.getUserVipInfo(). Both back paths set RESULT_OK before finishing, for the fragment
 * that launched the screen for a result.
 */
package com.dq17.ballworld.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.main.ui.fragment.VipDataFragment;
import com.dq17.ballworld.main.vm.VipHomeVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.live.data.entity.VipData;
import com.yb.ballworld.baselib.data.live.data.entity.VipHomeParam;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 贵族中心
 */
public class VipHomeActivity extends SystemBarActivity {
    private RelativeLayout rlBack;
    private TextView tvVipState;
    private TextView tvVipTime;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Only a Fragment owner can start the screen, and it uses startActivityForResult so the result
     * returns to that fragment; a null owner or any other owner is ignored.
     */
    public static void lunch(LifecycleOwner lifecycleOwner, int requestCode, VipHomeParam param) {
        if (lifecycleOwner == null)
            return;
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            Intent intent = new Intent(fragment.getActivity(), VipHomeActivity.class);
            // initData reads this back with getSerializableExtra and ignores it unless it is a
            // VipHomeParam.
            intent.putExtra("param", param);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    private VipHomeVM mPresenter;

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(VipHomeVM.class);
        mPresenter.setOwner(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_home;
    }

    private PlaceholderView placeholder;

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        // The status view is sized to the status bar height and tinted, filling the space under
        // the status bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);
        statusView.setBackgroundResource(R.color.color_d7d7d7);

        rlBack = findViewById(R.id.rlBack);
        tvVipState = findView(R.id.tvVipState);
        tvVipTime = findView(R.id.tvVipTime);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);

        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        rlBack.setOnClickListener(v -> backAction());
        // Retrying after an error reruns initData, which reloads the configuration.
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        mPresenter.liveVipConfig.observe(this, liveVipConfig -> {
            hidePageLoading();
            if (liveVipConfig != null && liveVipConfig.isSuccessed()) {
                // A null or empty list of items shows the empty page; a null or failed result
                // shows the error page instead.
                if (liveVipConfig.getData() == null || liveVipConfig.getData().isEmpty()) {
                    showPageEmpty("");
                    return;
                }
                showVipState();

                for (VipData item : liveVipConfig.getData()) {
                    titles.add(item.getName());
                    fragments.add(VipDataFragment.newInstance(item));
                }
                if (titles.isEmpty() || fragments.isEmpty()) {
                    showPageEmpty("");
                    return;
                }
                // There is one adapter page per VipData item, in the same order as titles.
                BaseFragmentStateAdapter pagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                // Setting the offscreen limit to the page count keeps every tab's fragment loaded
                // instead of recreating it when it scrolls away.
                viewPager.setOffscreenPageLimit(fragments.size());
                // 按标签数均分屏幕宽度
                float width = DisplayUtil.getScreenWidth(getContext()) * 1f / titles.size();
                tabLayout.setTabWidth(width);

                tabLayout.setViewPager(viewPager, titles);
                // The pager and tabs are bound before setCurTab runs, because setCurrentTab
                // selects by index among the bound tabs.
                freshFragmentUserVipInfo();
                setCurTab();
            } else {
                showPageError("");
            }
        });

        // User VIP info can arrive separately from the config; each successful result refreshes
        // the header, the fragments and the selected tab again.
        mPresenter.liveUserVipData.observe(this, new Observer<LiveDataResult<UserVipInfo>>() {
            @Override
            public void onChanged(LiveDataResult<UserVipInfo> vipInfoLiveDataResult) {
                if (vipInfoLiveDataResult != null && vipInfoLiveDataResult.isSuccessed()) {
                    showVipState();
                    freshFragmentUserVipInfo();
                    setCurTab();
                }
            }
        });
    }

    /**
     * Pushes the view model's current user VIP info into each VipDataFragment; nothing happens
     * until both the info and the fragments exist.
     */
    private void freshFragmentUserVipInfo() {
        try {
            UserVipInfo userVipInfo = mPresenter.getUserVipInfo();
            if (userVipInfo == null || fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof VipDataFragment) {
                    ((VipDataFragment) fragment).setUserVipInfo(userVipInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVipState() {
        UserVipInfo info = mPresenter.getUserVipInfo();
        // The header falls back to the join prompt when there is no info, the user is not VIP, or
        // the expiry time is not in the future.
        if (info == null || !info.isVip() || !isVipValidity(info)) {
            tvVipState.setText("成为贵族，万众瞩目");
            tvVipTime.setVisibility(View.GONE);
            return;
        }

        String vipNameStr = "您的贵族身份为：";
        String content = vipNameStr + info.getName();
        tvVipState.setText(content);
        String timeStr = "截止日期：";
        String expireDate = info.getExpireDate();

        // The expiry is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy/MM/dd"; if parsing or
        // formatting fails, the raw string is shown.
        Date date = TimeUtil.getDateByFormat(expireDate, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            String format2 = TimeUtil.getStringByFormat(date, "yyyy/MM/dd");
            if (!TextUtils.isEmpty(format2)) {
                expireDate = format2;
            }
        }
        timeStr += expireDate;
        tvVipTime.setText(timeStr);
        tvVipTime.setVisibility(View.VISIBLE);
    }

    private boolean isVipValidity(UserVipInfo info) {
        // The expiry is parsed with the same pattern, and membership counts as valid only when it
        // is strictly later than the current time.
        long mills = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", info.getExpireDate());
        long currTime = System.currentTimeMillis();
        return mills > currTime;

    }

    /**
     * Picks the tab in this order: the param's tab name, then the user's VIP name, then the last
     * tab. For example, with titles [A, B, C] and VIP name "B", index 1 is chosen; an unknown name
     * gives index 2.
     */
    private void setCurTab() {
        String curTab = "";
        if (mPresenter.getParam() != null) {
            VipHomeParam vipHomeParam = mPresenter.getParam();
            curTab = vipHomeParam.getTabName();
        }
        if (TextUtils.isEmpty(curTab)) {
            UserVipInfo info = mPresenter.getUserVipInfo();
            if (info != null) {
                curTab = info.getName();
            }
        }
        int index = -1;
        if(!TextUtils.isEmpty(curTab)) {
            index = titles.indexOf(curTab);
        }
        if(index == -1){
            index = titles.size()-1;
        }
        tabLayout.setCurrentTab(index);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable param = intent.getSerializableExtra("param");
            if (param instanceof VipHomeParam) {
                mPresenter.setParam((VipHomeParam) param);
            }
        }
        showPageLoading();
        // The result arrives through the liveVipConfig observer set up in bindEvent.
        mPresenter.loadNobilityConfig();
    }

    @Override
    public void onBackPressed() {
        // backAction sets the result and finishes before the default back handling runs.
        backAction();
        super.onBackPressed();
    }

    private void backAction() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void refreshUserVipInfo() {
        // The liveUserVipData observer in bindEvent applies any successful result posted there.
        mPresenter.refreshUserVipInfo();
    }
}
