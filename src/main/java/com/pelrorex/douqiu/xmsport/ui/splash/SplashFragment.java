/*
 * Fragment that shows fragment_splash_layout and leaves view setup, event binding and data loading
 * empty.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import com.pelrorex.douqiu.R;
import com.yb.ballworld.common.base.BaseFragment;

public class SplashFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
