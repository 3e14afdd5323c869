/*
 * Shows a two-column grid of anchors related to the current live room, and reloads it on
 * pull-to-refresh, on error retry, and when the room's tab event posts 排行榜. Each load goes through
 * loadData, which asks LiveAboutVideoVM for videos by the room's anchor id. The observer
 * registered in bindEvent converts each LiveAboutVideo into an AnchorInfo for AnchorsAdapter, or
 * shows the empty or error page. Every response ends in hideLoading, which stops the page spinner,
 * the dialog and the refresh animation. Tapping an item opens that anchor's live room only when
 * the host is PCLiveActivity.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorsAdapter;
import com.dq17.ballworld.main.liveroom.activity.PCLiveActivity;
import com.dq17.ballworld.main.liveroom.vm.LiveAboutVideoVM;
import com.dq17.ballworld.main.widget.LiveRecyclerViewHeader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.LiveAboutVideo;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于视频的主播列表
 */
public class LiveAboutVideoFragment extends BaseRefreshFragment {
    /**
     * Parameters travel in the argument bundle under the key params, and initVM reads them back
     * from there.
     */
    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView rvVideo;
    private AnchorsAdapter adapter;
    private LiveAboutVideoVM mPresenter;
    private LiveRoomParams params;

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveAboutVideoVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        // Falling back to a new LiveRoomParams means params is never null, so later calls such as
        // getAnchorId and getLiveUUID do not throw.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_about_video;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        rvVideo = (RecyclerView) findView(R.id.rv_live_about_video);
        // Two columns per row. The header added below sits in the adapter's header slot rather
        // than among the items that setNewData replaces.
        rvVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //refresh
        initRefreshView();
        // Only pull-to-refresh is active, because loadVideo takes no page argument and there is
        // nothing further to page in.
        enableLoadMore(false);
        enableRefresh(true);
        adapter = new AnchorsAdapter(new ArrayList<>());
        rvVideo.setAdapter(adapter);
        LiveRecyclerViewHeader header = new LiveRecyclerViewHeader(getContext());
        header.setTitleBarText("正在直播");
        header.setTitleBarIcon(R.drawable.ic_anchor_hot_anchor2);
        adapter.addHeaderView(header);
        //error事件
        initReLoadEvent();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads without the dialog because the refresh layout shows its own
        // indicator, which hideLoading stops when a result arrives.
        loadData(false);
    }

    /**
     * 错误或空数据重新加载事件
     */
    private void initReLoadEvent() {
        // Retry from the error or empty placeholder reloads with the loading dialog, just like the
        // first load.
        placeholder.setPageErrorRetryListener(v -> {
            loadData(true);
        });
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        // This one observer handles every getVideo response, whether it came from the first load,
        // a refresh, a retry or the tab event.
        mPresenter.getVideo().observe(this, new LiveDataObserver<List<LiveAboutVideo>>() {
            @Override
            public void onSuccess(List<LiveAboutVideo> liveAboutVideos) {
                hideLoading();
                // A null or empty list shows the empty page and leaves the adapter's earlier items
                // untouched.
                if (liveAboutVideos != null && liveAboutVideos.size() > 0) {

                    // Each video is copied field by field into a new AnchorInfo in the same order.
                    // For example, three videos give three entries, each carrying title, anchor
                    // id, nickname, room image, head image, hot value and hide flag.
                    List<AnchorInfo> list = new ArrayList<>();
                    for (int i = 0; i < liveAboutVideos.size(); i++) {
                        LiveAboutVideo liveAboutVideo = liveAboutVideos.get(i);
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setTitle(liveAboutVideo.getLiveTitle());
                        anchorInfo.setAnchorId(liveAboutVideo.getAnchorId());
                        anchorInfo.setNickName(liveAboutVideo.getNickname());
                        anchorInfo.setRoomImg(liveAboutVideo.getLiveImage());
                        anchorInfo.setHeadImageUrl(liveAboutVideo.getLiveHeadImage());
                        anchorInfo.setAnchorHot(liveAboutVideo.getAnchorHot());
                        anchorInfo.setIsHide(liveAboutVideo.getIsHide());
                        list.add(anchorInfo);
                    }
                    // setNewData replaces the whole data set, so repeated refreshes never append
                    // duplicates.
                    adapter.setNewData(list);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideLoading();
                // Any failure, whatever its errCode, shows the error page, whose retry listener
                // calls loadData(true).
                showPageError("");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AnchorInfo info = null;
                // An exception from getItem or from the cast leaves info null, and the click is
                // then ignored.
                try {
                    info = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info == null) {
                    return;
                }
                // Navigation happens only inside PCLiveActivity; in any other host the tap does
                // nothing. The opened room is tagged with the tab name 相关视频.
                if (getActivity() instanceof PCLiveActivity) {
                    LiveParams liveParams = new LiveParams(info.getAnchorId());
                    liveParams.setTabName("相关视频");
                    LiveLauncher.toLiveActivity(getActivity(), liveParams);
                }
            }
        });

        // The key is suffixed with this room's live UUID, so only tab changes from the same room
        // reach this fragment. The reload then runs without the dialog.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                if ("排行榜".equals(tab)) {
                    loadData(false);
                }
            }
        });

    }


    @Override
    protected void initData() {
        loadData(true);
    }

    /**
     * showLoading is true for the first load and for error retry, and false for refresh and the
     * tab event. Without a view model, nothing is requested and no loading UI starts.
     */
    private void loadData(boolean showLoading) {
        if (mPresenter != null) {
            if (showLoading) {
                showDialogLoading();
            }
            mPresenter.loadVideo(params.getAnchorId());
        }
    }

    /**
     * Called on both success and failure, so whichever indicator started the request is cleared.
     */
    private void hideLoading() {
        hidePageLoading();
        hideDialogLoading();
        stopRefresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
