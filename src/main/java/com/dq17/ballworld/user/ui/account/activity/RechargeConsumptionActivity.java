/*
 * Shows a two-tab screen: the first tab holds a RechargeFragment and the second a SpendFragment,
 * paged through a NoScrollViewPager bound to a SlidingTabLayout. Callers enter through goActivity,
 * whose two extras are read back in getIntentData to choose the starting tab and what the recharge
 * icon does. initView must fill the view fields before bindEvent and initData use them. titles and
 * fragments must stay in the same order, because the tab at position i shows fragment i.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dq17.ballworld.user.widget.RechargeFragment;
import com.dq17.ballworld.user.widget.SpendFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeConsumptionActivity extends SystemBarActivity {

    private SlidingTabLayout tabAttention;
    private NoScrollViewPager vpAttention;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView ivBack;
    private ImageView ivRecharge;
    /**
     * Index of the tab to open on, 0 when the extra is absent; it goes straight to setCurrentTab,
     * so it must be 0 or 1 to match the two tabs.
     */
    private int indexType;
    private boolean chargeBack; // 点击充值按钮时：false则会转入充值页面，true则会返回上一级页面

    /**
     * 跳转指定页面
     * @param context
     * @param chargeBack 点击充值按钮时：true返回上级页面，false转入充值页面
     * @param indexType 0-充值;1-消费
     */
    public static void goActivity(Context context,boolean chargeBack, int indexType) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeConsumptionActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("chargeBack", chargeBack);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Missing extras open the recharge tab and make the recharge icon route to the
            // recharge page.
            indexType = getIntent().getIntExtra("indexType", 0);
            chargeBack = getIntent().getBooleanExtra("chargeBack", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_recharge_consumption_layout;
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so the content below starts under
        // the system bar area.
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(R.color.white);
        ivBack = findViewById(R.id.iv_attention_back);
        ivRecharge = findViewById(R.id.iv_recharge);
        tabAttention = findViewById(R.id.x_tab_layout_attention);
        vpAttention = findViewById(R.id.vp_attention);
    }

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false会进入充值页面,true则直接返回上级页面
                if(!chargeBack){
                    // Example: goActivity(ctx, false, 0) lands here and opens the recharge page on
                    // top; with chargeBack true the user is instead returned to the screen that
                    // launched this one.
                    RouterIntent.startNotMoneyPage(RechargeConsumptionActivity.this);
                }else{
                    finish();
                }

            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        // Index 0 is recharge and index 1 is spend, matching titles and the 0/1 values of
        // indexType.
        fragments.add(SpendFragment.newInstance(1));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpAttention.setAdapter(adapter);
        tabAttention.setViewPager(vpAttention, titles);
        tabAttention.setCurrentTab(indexType);
        // 仅充值页显示充值按钮
        tabAttention.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the recharge tab, so selecting spend (1) hides the icon and going
                // back shows it again.
                ivRecharge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
