/*
 * Lets a user pick football or basketball matches for publishing material, after a check of the
 * user's material state. The state arrives through the view model's materialUserData into
 * materialStatus; it is fetched in initData when logged in, again in onResume, after a login
 * event, and when the publish button is tapped before a result. Only status 1 turns on selection
 * in both fragments; any status other than -1, -2 and 1 sends the user to MaterialAuthActivity.
 * isAutoPublish, set from the launch params or by a publish tap, makes a later status of 1 re-run
 * the publish tap automatically.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.MaterialMatchSelectParams;
import com.dq17.ballworld.material.model.vm.MaterialMatchSelectVM;
import com.dq17.ballworld.material.util.EventUtil;
import com.dq17.ballworld.material.view.ui.fragemnt.MaterialBaseSelectFragment;
import com.dq17.ballworld.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.dq17.ballworld.material.view.widget.MaterialPublishTipDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialMatchSelectActivity extends SystemBarActivity {
    /**
     * Prefix of the per-user preference key that records whether the publish tip dialog has been
     * shown.
     */
    private static final String KEY_MATERIAL_PUBLISH_TIP = "KEY_MATERIAL_PUBLISH_TIP";

    private CommonTitleBar titleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private ImageView shEdit;
    private MaterialMatchSelectVM mPresenter;
    /**
     * Starts at -2 and is replaced by each state result; -1 and -2 make a publish tap refetch, 1
     * allows selection, other values lead to authentication.
     */
    private int materialStatus = -2;
    /**
     * Turned true by the status-1 publish path and exposed through enableSelect().
     */
    private boolean enableSelect;
    private MaterialFootBallSelectFragment footBallSelectFragment;
    private MaterialFootBallSelectFragment basketBallSelectFragment;
    /**
     * When true, a status result of 1 triggers shEdit.performClick() so publishing resumes without
     * a second tap.
     */
    private boolean isAutoPublish = false;

    public static void start(Activity activity, MaterialMatchSelectParams params) {
        if (activity != null) {
            Intent intent = new Intent(activity, MaterialMatchSelectActivity.class);
            intent.putExtra("params", params);
            // If an instance already exists in the task it is brought to the front instead of a
            // new one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("params");
            // Only a MaterialMatchSelectParams extra sets auto-publish; anything else leaves it
            // false.
            if (serializableExtra instanceof MaterialMatchSelectParams) {
                isAutoPublish = ((MaterialMatchSelectParams) serializableExtra).isPublish();
            }
        }
        mPresenter = getViewModel(MaterialMatchSelectVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_match_layout;
    }

    @Override
    protected void initView() {
        titleBar = F(R.id.titlebar);
        shEdit = findViewById(R.id.iv_publish);
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);

        List<Fragment> list = new ArrayList<>();

        MaterialParams materialParams = new MaterialParams();
        // Index matches the tab position; sport type "1" goes with the football tab and "2" with
        // basketball below.
        materialParams.setIndex(0);
        materialParams.setSportType("1");

        MaterialParams materialParams2 = new MaterialParams();
        materialParams2.setIndex(1);
        materialParams2.setSportType("2");

        footBallSelectFragment = MaterialFootBallSelectFragment.newInstance(materialParams);
        basketBallSelectFragment = MaterialFootBallSelectFragment.newInstance(materialParams2);
        list.add(footBallSelectFragment);
        list.add(basketBallSelectFragment);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.info_football));
        titles.add(getString(R.string.info_basketball));

        CommonFragmentStateAdapter mAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        xTabLayout.setViewPager(viewPager, titles);
        // Called directly so the tab strip shows page 0 as selected from the start.
        xTabLayout.onPageSelected(0);
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_second);
        titleBar.getRightImageButton().setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.top_icon_saixuan_skin));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the fetch while still at -2, leaving the first request to initData, and once
        // status is 1.
        if (materialStatus != 1 && materialStatus != -2) {
            mPresenter.getMaterialState(getUserId_2());
        }
    }

    @Override
    protected void bindEvent() {
        // The right button forwards to the visible fragment's filter action; the left button
        // closes the screen.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                // 点击了“筛选”
                getCurrentFragment().onFilterButtonClick();
            } else if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                // 点击了返回键
                finish();
            }
        });
        shEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NavigateToDetailUtil.isLogin()) {
                    Logan.i("0xMaterial/publish", "materialStatus=" + materialStatus);
                    // No usable status yet: request it again and show the no-network toast; the
                    // early return means isAutoPublish is not set on this path.
                    if (materialStatus == -1 || materialStatus == -2) {
                        mPresenter.getMaterialState(getUserId_2());
                        showToastMsgShort(getString(R.string.info_refresh_no_net));
                        return;
                    }
                    if (materialStatus == 1) {
                        // Hiding the button and enabling selection in both fragments switches the
                        // screen into publish mode.
                        shEdit.setVisibility(View.GONE);
                        enableSelect = true;
                        footBallSelectFragment.setAdapterEnableSelect();
                        basketBallSelectFragment.setAdapterEnableSelect();

                        // The tip shows once per user id; with no user the key ends in an empty
                        // string.
                        String tipKey = KEY_MATERIAL_PUBLISH_TIP + getUserId_2();
                        if (!SpUtil.getBoolean(tipKey, false)) {
                            showTip();
                            SpUtil.put(tipKey, true);
                        }
                    } else {
                        MaterialAuthActivity.launch(MaterialMatchSelectActivity.this);
                    }
                } else {
                    NavigateToDetailUtil.toLogin(MaterialMatchSelectActivity.this);
                }
                // Set after the login or auth redirects too, so the next status result of 1
                // resumes the publish tap.
                isAutoPublish = true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visibility hints are set on both fragments by hand so only the page on screen is
                // marked visible.
                if (position == 0) {
                    footBallSelectFragment.setUserVisibleHint(true);
                    basketBallSelectFragment.setUserVisibleHint(false);
                } else if (position == 1) {
                    footBallSelectFragment.setUserVisibleHint(false);
                    basketBallSelectFragment.setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A new login may change the material state, so it is fetched again.
                mPresenter.getMaterialState(getUserId_2());
            }
        });

        mPresenter.materialUserData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> booleanLiveDataResult) {
                materialStatus = booleanLiveDataResult.getData();
                // Example: launched with isPublish true, a result of 1 clicks shEdit, which hides
                // it and enables selection without user input.
                if (materialStatus == 1 && isAutoPublish) {
                    shEdit.performClick();
                }
            }
        });

        EventUtil.registerFinishMatchEvent(this, event -> {
            // Closes this screen when another part posts a finish event with isFinishMatch() true.
            if (event != null && event.isFinishMatch()) {
                finish();
            }
        });

        // The key includes this instance's hashCode so only events for this activity arrive;
        // point.x is compared with the current page and point.y is the count passed to
        // updateFilterButton.
        LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + hashCode(), Point.class).observe(this, new Observer<Point>() {
            @Override
            public void onChanged(Point point) {
                if (point != null && point.x == viewPager.getCurrentItem()) {
                    updateFilterButton(point.y);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first state request runs only for a logged-in user whose status is not yet 1.
        if (LoginManager.isLogin() && materialStatus != 1) {
            mPresenter.getMaterialState(getUserId_2());
        }
    }

    @Override
    protected void processClick(View v) {
    }

    private String getUserId_2() {
        // Returns the uid as text, or "" when no user or uid is available.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            return userInfo.getUid() + "";
        }
        return "";
    }

    private void showTip() {
        new MaterialPublishTipDialog(this).show();
    }

    private MaterialBaseSelectFragment getCurrentFragment() {
        // Tab 1 is basketball; any other tab falls back to football.
        if (xTabLayout.getCurrentTab() == 1) {
            return basketBallSelectFragment;
        }
        return footBallSelectFragment;
    }

    /**
     * 更新筛选按钮颜色
     */
    private void updateFilterButton(int count) {
        // A positive count tints the filter icon; zero or less clears the tint with a transparent
        // filter.
        if (count > 0) {
            if (titleBar.getRightImageButton() != null) {
                titleBar.getRightImageButton().setColorFilter(Color.parseColor("#efeff2"));
            }
        } else {
            if (titleBar.getRightImageButton() != null) {
                titleBar.getRightImageButton().setColorFilter(Color.TRANSPARENT);
            }
        }
    }

    public void refreshStatus() {

        // Public hook to re-run initData, printing and swallowing any exception it throws.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean enableSelect() {
        return enableSelect;
    }
}
