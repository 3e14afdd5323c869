/*
 * Private message screen with a bottom tab strip above a paging container; tapping a tab, or the
 * title bar's right button for the second tab, changes which tab is marked selected. initView
 * finds the views and selects tab 0, and bindEvent gives each child of ll_bottom_tab a click
 * listener that carries its own index.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.CommonViewPager;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 私信
 */
public class PrivateMessageActivity extends SystemBarActivity {

    private CommonViewPager containerVp;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CommonTitleBar commonTitleBar;
    private LinearLayout ll_bottom_tab;

    @Override
    public int getLayoutId() {
        return R.layout.user_private_message;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        containerVp = (CommonViewPager) findViewById(R.id.vp_main_container);
        ll_bottom_tab = (LinearLayout) findViewById(R.id.ll_bottom_tab);
        changeBottomTabSelect(0);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON
                        || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    // The right title bar button moves the selection to the second tab.
                    changeBottomTabSelect(1);
                }
            }
        });

        for (int i = 0; i < ll_bottom_tab.getChildCount(); i++) {
            // Copies the loop index into a final local so that each lambda captures its own tab
            // position.
            final int position = i;
            ll_bottom_tab.getChildAt(i).setOnClickListener(v -> changeBottomTabSelect(position));
        }

    }

    @Override
    protected void initData() {
    }

    /**
     * Keeps every fragment alive by setting the offscreen limit to the list size, and turns off
     * swiping so the page changes only from code.
     */
    private void initViewPager(List<Fragment> fragmentList) {
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);
        containerVp.setAdapter(commonFragmentAdapter);
        containerVp.setOffscreenPageLimit(fragmentList.size());
        containerVp.setCanScroll(false);
    }


    /**
     * Selects the tapped child and clears the other one: position 0 clears child 1, and position 1
     * clears child 0, which fits a strip of two tabs.
     */
    private void changeBottomTabSelect(int position) {
        ll_bottom_tab.getChildAt(position).setSelected(true);
        ll_bottom_tab.getChildAt(Math.abs(position - 1)).setSelected(false);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }
}
