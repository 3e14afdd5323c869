/*
 * Embeds the recordings list inside a parent screen: pull-to-refresh is disabled and the content
 * and placeholder are painted white. Like AnchorDynamicLIveFragment, it uses LiveEventBus channels
 * named with params.getParentHashCode(). It listens for a refresh-start request, and it posts
 * load-more start, load-more end and refresh end with params.getIndex(). The end events come from
 * the base class hooks, which run after each presenter result.
 */
package com.dq17.ballworld.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;

public class AnchorRecordLiveFragment extends AnchorRecordFragment {
    public static AnchorRecordLiveFragment newInstance(AnchorZoneParams params) {
        AnchorRecordLiveFragment fragment = new AnchorRecordLiveFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // With pull-to-refresh off, refreshes come only from the parent's bus event or the
            // placeholder retry.
            enableRefresh(false);
            recyclerView.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getPlaceholderView().setLayoutParams(layoutParams);
            int padding = (int) getResources().getDimension(R.dimen.dp_40);
            getPlaceholderView().setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getTop() + padding, getPlaceholderView().getRight(), getPlaceholderView().getBottom());
            // Inside the try, so a missing layout_content view skips only the remaining
            // recoloring.
            findView(R.id.layout_content).setBackgroundColor(Color.WHITE);
            getPlaceholderView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Subscribed after super.bindEvent, so the presenter observers are already in place when a
        // parent-triggered refresh returns.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(),  Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRefreshData();
            }
        });
    }

    @Override
    protected void onLoadMoreData() {
        // Posts the start before super asks the presenter for the next page.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
        super.onLoadMoreData();
    }

    @Override
    protected void onloadMorefinish() {
        super.onloadMorefinish();
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
    }
}
