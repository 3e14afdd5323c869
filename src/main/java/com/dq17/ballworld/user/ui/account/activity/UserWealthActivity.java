/*
 * Shows the user's wealth rankings in a tab strip over a pager. The anchor account read from
 * LoginManager decides the tabs. When it is present, an anchor ranking tab comes before the wallet
 * ranking tab; otherwise only the wallet tab exists and the strip's indicator is made invisible.
 * initView sizes a spacer to the status bar height and builds the tabs from the userAnchor field,
 * so that field must already be set when it runs.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.user.ui.account.fragment.AnchorFragment;
import com.dq17.ballworld.user.ui.account.fragment.WalletFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

public class UserWealthActivity extends SystemBarActivity {

    private ImageView ivBack;
    private SlidingTabLayout tabLayout;
    private ViewPager vpWealth;
    /**
     * Kept parallel to fragments; the tab strip pairs each title with the page at the same index.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private UserAnchor userAnchor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_wealth;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userAnchor = LoginManager.getUserAnchor();
    }

    @Override
    protected void initView() {
        // The spacer view is given the exact status bar height, so the views laid out after it
        // start below the status bar area.
        View statusBarView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        ivBack = findViewById(R.id.ivBack);
        tabLayout = findViewById(R.id.wealth_tab_layout);
        vpWealth = findViewById(R.id.vp_wealth);

        if (userAnchor != null) {
            titles.add(AppUtils.getString(R.string.user_anchor_rank));
            fragments.add(AnchorFragment.newInstance());
        } else {
            // Colour value 0 is fully transparent, which hides the indicator under the single
            // wallet tab.
            tabLayout.setIndicatorColor(0);
        }
        titles.add(AppUtils.getString(R.string.user_money_rank));
        // The flag is true exactly when no anchor tab was added, so WalletFragment learns whether
        // it is the only page.
        fragments.add(WalletFragment.newInstance(userAnchor == null));

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(),
                fragments);
        // ViewPager raises a limit below 1 to 1, so one neighbouring page is still kept on each
        // side.
        vpWealth.setOffscreenPageLimit(0);
        vpWealth.setAdapter(adapter);
        tabLayout.setViewPager(vpWealth, titles);
        // Tab 0 is the anchor ranking when that tab exists, and the wallet ranking otherwise.
        tabLayout.setCurrentTab(0);

    }

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
