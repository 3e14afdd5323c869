/*
 * Shows a static help page for the in-app match information settings, with a fixed title and no
 * confirm button. The layout is drawn under the system status bar, so a placeholder view is sized
 * to the status bar height. The status bar is given dark icons and the base class's colors.
 */
package com.yb.ballworld.match.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.match.R;

/**
 * App内比赛信息设置提示
 */
public class MatchTipsActivity extends SystemBarActivity {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_set_tips;
    }

    @Override
    protected void initView() {
        View statusBar = findViewById(R.id.statusbar_new);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The LayoutParams object is changed in place and the view is then made visible, so the
        // placeholder takes up exactly the status bar height.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        statusBar.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) F(R.id.titlebar_title);
        tv_title.setText("APP内比赛信息设置");
        // The shared title bar has a confirm button that has no use on this read-only page, so it
        // is hidden.
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar icons keep them readable on a light status bar; the colors come from the
        // SystemBarActivity getters.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
