/*
 * Abstract base for anchor hall tabs: it binds a shared layout with placeholders, a two-column
 * grid RecyclerView and a SmartRefreshLayout whose load more starts off. Subclasses get helpers
 * that open match detail, a live room or an information page. Reselecting the tab, signalled on a
 * key tied to this instance's hash code, scrolls to the top and refreshes. Opening a live room
 * records the time, and returning from it more than three minutes later sets enableRefresh.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播大厅基类
 * */
public abstract class BaseAnchorFragment extends BaseRefreshFragment {
    protected HomePlaceholderView placeholder;
    protected RecyclerView recyclerView;
    protected HomePlaceholderView empty_view;
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to true in onActivityResult after a long stay in a live room; nothing in this class sets
     * it back.
     */
    protected boolean enableRefresh;
    protected boolean isFirstCreate = true;
    protected Handler handler = new LifecycleHandler(this);
    /**
     * Time in milliseconds when startAnchorLive opened a live room, compared on return in
     * onActivityResult.
     */
    protected long startTime;
    /**
     * Request code for live-room launches, so onActivityResult can tell those returns from others.
     */
    protected static final int REQUEST_CODE_TO_LIVE_DETAIL = 10003;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_base_anchor;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        placeholder = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        empty_view = (HomePlaceholderView)findView(R.id.empty_view);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        smartRefreshLayout.setEnableLoadMore(false);
        // Two equal columns for the anchor cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Called after the header and footer are installed and load more is off.
        initRefreshView();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // The key ends in this fragment's hash code, so only this instance reacts; it scrolls to
        // the first item, then starts an automatic refresh.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + hashCode(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (null != recyclerView) {
                    try {
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (smartRefreshLayout != null) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Both ids must be integer strings; a null or non-numeric value throws NumberFormatException,
     * which is caught, so no screen opens and no trace is sent.
     */
    protected void startMatchActivity(String matchId, String matchType) {
        try {
            RouterIntent.startMatchDetailActivity(getContext(), Integer.valueOf(matchId), Integer.valueOf(matchType));
            sendTrace(matchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launched for a result with REQUEST_CODE_TO_LIVE_DETAIL, and startTime is recorded so
     * onActivityResult can measure the stay.
     */
    protected void startAnchorLive(String anchorId) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setFlag(131072);
        params.setRequestCode(BaseAnchorFragment.REQUEST_CODE_TO_LIVE_DETAIL);
        LiveLauncher.toLiveActivity(BaseAnchorFragment.this, params);
        startTime = System.currentTimeMillis();
    }

    /**
     * newsID is used as the route path, and sportId is passed under the "NEWS_ID" key.
     */
    protected void startInformation(String newsID, String sportId) {
        ARouter.getInstance()
                .build(newsID)
                .withString("NEWS_ID", sportId)
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(getActivity(), 0);
    }

    /**
     * Sends the match id to the match-enter count endpoint; both callbacks are empty, so success
     * and failure are ignored.
     */
    protected void sendTrace(String matchId) {
        LiveHttpApi api = new LiveHttpApi();
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        api.getRequest(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_MATCH_ENTER_COUNT, params, String.class, new LifecycleCallback<String>(BaseAnchorFragment.this) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning 200000 ms after launch exceeds 180000 and sets enableRefresh; 120000 ms leaves
        // it unchanged.
        if (requestCode == BaseAnchorFragment.REQUEST_CODE_TO_LIVE_DETAIL) {//从直播间回来判断时间
            long l = System.currentTimeMillis();
            if (l - startTime > 180000L) {
                enableRefresh = true;
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
