/*
 * Shows one circle's page. The circle id comes in through the intent, and two requests start: one
 * for the circle info and one for the user's freeze state. When the info arrives, the header is
 * filled and a single post list fragment goes into the view pager. The tab selector and the sort
 * toggle change recommendStatus and sort, and refreshData broadcasts them on the event bus so the
 * fragment reloads. Re-clicking a tab and app bar expand or collapse are also broadcast, so the
 * fragment can scroll to the top or enable pull-to-refresh. The publish button checks login and
 * the freeze flag before it opens the post editor.
 */
package com.dq17.ballworld.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.circle.model.api.CircleApi;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.dq17.ballworld.circle.model.entity.CircleSortBean;
import com.yb.ballworld.common.widget.AppBarStateChangeListener;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.view.CommunityNewActivity;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CircleHotItemBean circleBean;
    /**
     * These are the filters sent to the list. recommendStatus "0" is the first tab and "1" any
     * other tab. sort "1" goes with the info_new_notice label and "0" with info_newest_callback,
     * matching the toggle and refreshData.
     */
    private String recommendStatus = "0", sort = "1";

    private LinearLayout topLayout, bottomLayout;
    private ImageView ivCircleBg, ivCircleLogo;
    private TextView tvCircleName, tvCircleDesc, tvTitle;
    private Selector selector;
    private TextView tvSort;
    private LinearLayout llSort;
    private ImageView shPost;
    private CommonTitleBar commonTitleBar;

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;

    /**
     * Set only by the judgeUserFreeze callback. It stays false until that answer arrives, or for
     * good if the request fails, so publishing is not blocked in that time.
     */
    private boolean hasFrozen = false;

    /**
     * Opens the page for one circle; the id travels as the "circle_id" long extra that initData
     * reads.
     */
    public static void launch(Context context, long circleId){
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id",circleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void initView() {
        // Empty bean that getCircleInfo replaces on success. Until then, refreshData and the
        // publish button read this placeholder's fields.
        circleBean = new CircleHotItemBean();
        selector = (Selector) findViewById(R.id.selectorLayout);
        List<String> tabItems = new ArrayList<>();
        tabItems.add(getString(R.string.info_total));
        tabItems.add(getString(R.string.info_jin_tie));
        tvSort = findViewById(R.id.tvSort);
        llSort = findViewById(R.id.llSort);
        selector.setItems(tabItems);
        // Selects the first tab, which matches the default recommendStatus of "0".
        selector.setSelectItemNoAction(0);
        // Label for the default sort "1"; refreshData swaps it whenever sort changes.
        tvSort.setText(getString(R.string.info_new_notice));

        tvTitle = findViewById(R.id.tvTitle);

        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        initTopLayout();
        initBottomLayout();

        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        toolbar = findViewById(R.id.toolbar);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing extra yields -1, and that value is still sent to getCircleInfo.
            long circleId = getIntent().getLongExtra("circle_id", -1);
            getCircleInfo(circleId);
        }
        bindEvent();
    }

    /**
     * Starts two independent requests: the circle info fills the header and builds the fragment,
     * and the freeze check sets hasFrozen. Failures are ignored, so a failed info request leaves
     * the placeholder header and an empty pager.
     */
    private void getCircleInfo(long circleId) {
        new CircleApi().getCircleInfo(circleId, new LifecycleCallback<CircleHotItemBean>(this) {
            @Override
            public void onSuccess(CircleHotItemBean data) {
                circleBean = data;
                initCircleData();
                // The fragment is created only after the info arrives, so its CircleSortBean
                // carries the real circle id.
                addCircleFragment();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
       new CommunityHttpApi().judgeUserFreeze(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hasFrozen = data;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void initTopLayout(){
        ivCircleBg = findViewById(R.id.ivCircleBg);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);
        tvCircleDesc = findViewById(R.id.tvCircleDesc);
    }

    private void initBottomLayout(){
        // Inflated without a parent, so the root layout attributes of the inflated file are not
        // applied; addView gives the view the container's default parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.circle_detail_bottom_layout, null);
        shPost = view.findViewById(R.id.iv_publish);
        bottomLayout.addView(view);
    }

    private void initCircleData() {
        ImgLoadUtil.loadWrap(this, circleBean.backgroundMap, ivCircleBg, R.drawable.ic_circel_default_bg);
        ivCircleLogo.setImageResource(R.drawable.icon_default_match_event);
        tvCircleName.setText(circleBean.circleName);
        tvTitle.setText(circleBean.circleName);
        TextPaint tp = tvTitle.getPaint();
        tp.setFakeBoldText(true);
        tvCircleDesc.setText(circleBean.circleBriefIntroduction);
        // The publish button is made visible here, only after the circle data has loaded.
        shPost.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the pager with one fragment and one empty tab title. The off-screen limit equals the
     * fragment count, which is 1 here.
     */
    private void addCircleFragment() {
        ViewPager mViewPager = findViewById(R.id.viewPager);
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("");
        CircleDetailFragment fragment1 = CircleDetailFragment.newInstance(new CircleSortBean(circleBean.id, recommendStatus, sort));
        fragments.add(fragment1);
        BaseFragmentStateAdapter adapter1 = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments,tabTitles);
        mViewPager.setAdapter(adapter1);
        mViewPager.setOffscreenPageLimit(fragments.size());
    }
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Both the back icon and any title bar action close the page.
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        commonTitleBar.setListener((v, action, extra) -> finish());
        // Each tap flips the selected state: selected means sort "0" and unselected means "1". For
        // example, the first tap selects it, sets "0" and changes the label to
        // info_newest_callback.
        llSort.setOnClickListener(view -> {
            llSort.setSelected(!llSort.isSelected());
            if (llSort.isSelected()) {
                sort = "0";
            } else {
                sort = "1";
            }
            refreshData();
        });
        // Position 0 maps to recommendStatus "0" and every other position maps to "1"; each change
        // reloads the list.
        selector.setOnItemClickListener(position -> {
            if (position == 0) {
                recommendStatus = "0";
            } else {
                recommendStatus = "1";
            }
            refreshData();
        });

        // Re-clicking the current tab posts its position, and the visible fragment then scrolls to
        // the top and refreshes.
        selector.setOnItemReClickListener(position -> {
            LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class)
                    .post(position);
        });

        // Checks run in this order: a logged-out user goes to login, a frozen account gets a
        // toast, and anyone else opens the post editor for this circle.
        shPost.setOnClickListener(view -> {
            if (LoginManager.getUserInfo() == null) {
                NavigateToDetailUtil.toLogin(this);
            } else if (hasFrozen) {
                showToastMsgShort(getString(R.string.info_user_freeze));

            } else {
                CommunityNewActivity.start(this, circleBean.id, circleBean.circleName, circleBean.icon);
            }
        });

        // The toolbar's layout params are captured once and reapplied on every offset change.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -(topLayout.getHeight() / 2)) {
                collapsingToolbarLayout.setTitle(" ");
            } else {
                collapsingToolbarLayout.setTitle(" ");
            }
            toolbar.setLayoutParams(layoutParams);
        });

        // The expanded and collapsed states switch the toolbar's visibility and the status bar
        // mode, and both are posted on the bus so the fragment can allow pull-to-refresh only
        // while expanded. Any other state hides the toolbar without posting.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class)
                            .post(State.EXPANDED);
                } else if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    commonTitleBar.setStatusBarMode(0);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class)
                            .post(State.COLLAPSED);
                } else {
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                }
            }
        });

        // The toolbar becomes the action bar after all listeners are attached.
        setSupportActionBar(toolbar);
    }

    /**
     * Updates the sort label, then posts a new CircleSortBean with the current id and filters.
     * CircleDetailFragment copies that bean into its own and reloads.
     */
    private void refreshData(){
        if("1".equals(sort)){
            tvSort.setText(getString(R.string.info_new_notice));
        }else{
            tvSort.setText(getString(R.string.info_newest_callback));
        }
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).post(new CircleSortBean(circleBean.id, recommendStatus, sort));
    }

}
