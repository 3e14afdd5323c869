/*
 * Web fragment that clears the web view's key listener after base setup and reports progress-bar
 * loading as off.
 */
package com.dq17.ballworld.main.ui.fragment;

import com.yb.ballworld.common.base.BaseWebFragment;

public class RegisterInfoWebFragment extends BaseWebFragment {

    @Override
    protected void initView() {
        super.initView();
        baseWebView.setOnKeyListener(null);
    }

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }
}
