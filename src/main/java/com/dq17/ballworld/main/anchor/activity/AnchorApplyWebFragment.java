/*
 * Web fragment for the anchor application form. It moves the inherited loading placeholder up from
 * the bottom, forwards page titles to its host activity over LiveEventBus, and steps back through
 * web history before closing the host.
 */
package com.dq17.ballworld.main.anchor.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseWebFragment;
import com.yb.ballworld.main.R;

public class AnchorApplyWebFragment extends BaseWebFragment {

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing placeholder view throws and is caught here, and params that are not
        // FrameLayout params are skipped; either way the default margin stays.
        try {
            View view = placeholderView.findViewById(R.id.ll_place_holder_loading_container);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_37);
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setPageTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The key carries the activity's hashCode, so only the AnchorApplyWebActivity hosting
            // this fragment, which observes the same key, receives the title.
            LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + activity.hashCode(), String.class).post(title);
        }
    }

    /**
     * Called by AnchorApplyWebActivity.onBackPressed when no JS back callback is set; it goes back
     * one page if it can, or else finishes the host.
     */
    public void back() {
        if (baseWebView != null && baseWebView.canGoBack()) {
            baseWebView.goBack();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
