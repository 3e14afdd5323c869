/*
 * Abstract base for the e-sports fragments. bindEvent wires listeners, then view models. It turns
 * on lazy loading and supplies a fixed empty-page message for match lists.
 */
package com.yb.ballworld.match.base;

import android.app.Activity;

import com.yb.ballworld.common.base.BaseRefreshFragment;

/**
 * Base of the e-sports fragments: setListener wires the views, bindVM observes the view models.
 * The page loads when first resumed; later resumes call loadOnResume.
 */
public abstract class BaseESportsFragment extends BaseRefreshFragment {

    protected abstract void setListener();

    protected void bindVM() {
    }

    @Override
    protected void bindEvent() {
        setListener();
        bindVM();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Same as showPageEmpty, with a fixed no-match text.
     */
    public void showPageEmptyMatch() {
        showPageEmpty("暂无比赛数据");
    }

    /**
     * getActivity, so this is null while the fragment is not attached.
     */
    public Activity getBaseActivity() {
        return getActivity();
    }
}
