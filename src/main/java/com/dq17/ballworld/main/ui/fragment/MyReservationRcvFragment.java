/*
 * Shows the logged-in user's reserved matches in a list grouped under sticky date headers, loading
 * pages through MyReservationVM and rendering the results it publishes on refreshData and
 * loadMoreData. Each loaded item gets a yyyy-MM-dd date string derived from its match time and is
 * marked as reserved, and that date drives the group headers. Tapping a row opens a live room or
 * the match detail page. Tapping the reservation button on a status "1" item asks for
 * confirmation, then cancels the reservation, removes the row, broadcasts the new state over
 * LiveEventBus and lowers the view model's total count. An anchor selection dialog, built in
 * initView and dismissed in onDestroyView, lets the user pick one of a match's anchors.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.widget.AnchorReservationSelectDialog;
import com.dq17.ballworld.main.ui.adapter.MyReservationRcvAdapter;
import com.dq17.ballworld.main.vm.MyReservationVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约比赛列表页
 */
public class MyReservationRcvFragment extends BaseRcvFragment {

    /**
     * ViewModel
     */
    private MyReservationVM mPresenter;

    /**
     * RecyclerView 适配器
     */
    private MyReservationRcvAdapter adapter = new MyReservationRcvAdapter(new ArrayList<MatchInfo>());

    /**
     * 多主播选择弹窗
     */
    private AnchorReservationSelectDialog anchorSelectorDialog;

    /**
     * 获取当前页面实例
     */
    public static MyReservationRcvFragment newInstance() {
        return new MyReservationRcvFragment();
    }

    /**
     * 关联ViewModel
     */
    @Override
    public void initVM() {
        // mPresenter is null until this runs, and the refresh, load-more, click and observer code
        // all dereference it.
        mPresenter = getViewModel(MyReservationVM.class);
    }

    /**
     * 关联布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reservation;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        super.initView();

        // The dialog is created once per view and reused for every match; its item click dismisses
        // it first and then opens the chosen anchor's live room.
        anchorSelectorDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (anchorSelectorDialog != null) {
                        anchorSelectorDialog.dismiss();
                    }

                    AnchorInfo2 info = (AnchorInfo2) adapter.getData().get(position);
                    if (info != null && !TextUtils.isEmpty(info.getAnchorId())) {
                        // Room status "1" builds LiveParams from the anchor id alone; any other
                        // status also passes the "主播" argument.
                        if ("1".equals(info.getRoomStatus())) {
                            LiveLauncher.toLiveActivity(getActivity(),
                                    new LiveParams(info.getAnchorId()));
                        } else {
                            LiveLauncher.toLiveActivity(getActivity(), new LiveParams(info.getAnchorId(), "主播"));
                        }
                    } else {
                        // A null entry or an empty anchor id shows a failure toast instead of
                        // navigating.
                        showToastMsgShort("网络出了小差，连接失败~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //按比赛日期设置分组标题
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration
                .Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The group name is the matchDate set in bindEvent, so items returning the
                        // same date fall under one header; a failed lookup yields an empty name.
                        String time = "";
                        try {
                            time = adapter.getData().get(position).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return time;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // A new header view is inflated on every call, and caching is turned off
                        // below.
                        View mTitle = getLayoutInflater().inflate(R.layout.item_time_title_anchor, null, false);
                        try {
                            String time = adapter.getData().get(position).getMatchDate();
                            ((TextView) mTitle).setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return mTitle;
                    }
                })
                .setGroupHeight(DensityUtil.dip2px(getContext(), 20))
                .setCacheEnable(false)
                .build();

        recyclerView.addItemDecoration(decoration);
        try {
            // Only the placeholder background is changed here; if the lookup throws, the default
            // look stays.
            getPlaceholderView().findViewById(R.id.placeholderLayout).setBackgroundColor(0xFFF8FAFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataCount() {
        mPresenter.getTotalCount();
    }

    /**
     * 刷新数据
     */
    @Override
    protected void refreshData() {
        // Without user info no request is sent: the loading indicator is hidden and the empty page
        // asks the user to log in.
        if (LoginManager.getUserInfo() != null) {
            mPresenter.refresh();
        } else {
            hidePageLoading();
            showPageEmpty("想知道预约的比赛，请先登录");
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * 适配器
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * 条目子控件点击回调
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int id = view.getId();
        // The button leads to the cancel confirmation only when status is "1" and the item is
        // marked reserved; otherwise the tap is forwarded to the row click listener, so it acts
        // like tapping the row.
        if (R.id.tvReservation == id) {
            MatchInfo info = (MatchInfo) baseQuickAdapter.getData().get(i);
            if ("1".equals(info.getStatus()) && info.isUserIsAppointment()) {//待比赛
                showReservationDialog(view, i);
            } else {
                //不能取消预约时，直接走主条目的点击事件
                if (baseQuickAdapter.getOnItemClickListener() != null)
                    baseQuickAdapter.getOnItemClickListener().onItemClick(baseQuickAdapter, view, i);
                return;
            }
        } else if (R.id.layoutAnchors == id) {
            try {
                MatchInfo info = (MatchInfo) baseQuickAdapter.getData().get(i);
                if (info != null) {
                    // The dialog is shown only when the match has anchors; with none, status "3"
                    // gets one toast and every other status another.
                    if (anchorSelectorDialog != null && !info.getAnchors().isEmpty()) {
                        anchorSelectorDialog.show(info);
                    } else {
                        if ("3".equals(info.getStatus())) {
                            showToastMsgShort("该比赛已结束");
                        } else {
                            showToastMsgShort("暂无主播开播");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击条目
     */
    @Override
    protected void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            MatchInfo item = (MatchInfo) baseQuickAdapter.getData().get(i);
            String id = getAnchorId(item);
            // A live room opens only when status is "2" and a nonzero numeric anchor id is found;
            // otherwise match detail opens with matchId and sportType parsed to ints. For example,
            // status "2" with anchorId "0" and an empty anchors list gives "" from getAnchorId, so
            // match detail opens.
            if ("2".equals(item.getStatus()) && !TextUtils.isEmpty(id)
                    && StringParser.toInt(id) != 0) {
                LiveLauncher.toLiveActivity(getActivity(), new LiveParams(id));
            } else {
                RouterIntent.startMatchDetailActivity(getActivity(),
                        StringParser.toInt(item.getMatchId()),
                        StringParser.toInt(item.getSportType()),
                        "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the item's own anchorId unless it is empty or parses to 0; then it falls back to the
     * view model's getHotAnchorId over the anchors list, or to "" when there are no anchors.
     */
    private String getAnchorId(MatchInfo item) {
        String id = item.getAnchorId();
        if (TextUtils.isEmpty(id) || StringParser.toInt(id) == 0) {
            if (item.getAnchors() == null || item.getAnchors().isEmpty()) {
                id = "";
            } else {
                List<AnchorInfo2> anchorInfo2s = item.getAnchors();
                id = mPresenter.getHotAnchorId(anchorInfo2s);
            }
        }
        return id;
    }

    /**
     * 处理预约逻辑
     */
    private void postAppointment(View view, int position) {
        // The position was captured when the dialog opened, so it points at the right item only
        // while the list is unchanged.
        MatchInfo matchInfo = adapter.getData().get(position);
        // The button stays disabled until the callback re-enables it, on success or failure, which
        // blocks repeated taps while the request is pending.
        view.setEnabled(false);
        // This is only reached through the confirmation in onItemChildClick, where the item is
        // marked reserved, so the value is true and the request cancels; the same value selects
        // the toast text.
        boolean userIsAppointment = matchInfo.isUserIsAppointment();
        mPresenter.postAppointment(userIsAppointment, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String msg) {
                view.setEnabled(true);
                showToastMsgShort(userIsAppointment ? "取消成功" : "预约成功");

                // The flag is flipped before the broadcast so the event carries the new state.
                matchInfo.setUserIsAppointment(!userIsAppointment);

                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                // Listeners on this key receive the match id and its new reservation state.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);

                // The row is dropped because this list holds only reserved matches.
                adapter.getData().remove(matchInfo);
                adapter.notifyDataSetChanged();

                // The total is decremented locally. For example, a total of 1 becomes 0 and the
                // empty page is shown; a total of 3 becomes 2 and the list stays.
                mPresenter.setTotalCount(mPresenter.getTotalCount() - 1);
                if (mPresenter.getTotalCount() < 1) {
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    setDataCount();
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                view.setEnabled(true);
                // The server's message is preferred; when it is empty, a generic failure text for
                // the attempted action is shown.
                showToastMsgShort(TextUtils.isEmpty(errMsg) ?
                        (userIsAppointment ? "取消失败" : "预约失败") : errMsg);
            }
        });
    }

    /**
     * 显示取消预约对话框
     */
    private void showReservationDialog(View view, int position) {
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "",
                "确定取消预约本场比赛？");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    // Confirming dismisses the dialog and then sends the request; cancelling only
                    // dismisses it.
                    postAppointment(view, position);
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确认");
    }

    /**
     * ViewModel数据监听
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();

        //刷新数据
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<MatchInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchInfo>> result) {
                // Loading state is ended before the null check, so it finishes even when the
                // result is null.
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MatchInfo> list = result.getData();
                    if (list != null && list.size() > 0) {
                        // Each item gets matchDate formatted from matchTime parsed as a long,
                        // which the sticky headers group on, and is marked reserved, since
                        // everything listed here is a reservation.
                        for (int i = 0, j = list.size(); i < j; i++) {
                            MatchInfo info = list.get(i);
                            info.setMatchDate(TimeUtil.getStringByFormat(StringParser.toLong(info.getMatchTime()),
                                    "yyyy-MM-dd"));
                            info.setUserIsAppointment(true);
                        }
                        // A non-empty page replaces the data and enables load more; an empty or
                        // null page shows the empty state and disables it.
                        adapter.setNewData(list);
                        enableLoadMore(true);
                    } else {
                        showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                        enableLoadMore(false);
                    }

                    setDataCount();
                } else {
                    // The MIN_VALUE error code, or any error while the network is connected,
                    // clears the list and shows the empty page; only an error while offline shows
                    // the error page with its message.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        adapter.setNewData(new ArrayList<MatchInfo>());
                        enableLoadMore(false);
                        showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                    } else if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        adapter.setNewData(new ArrayList<MatchInfo>());
                        enableLoadMore(false);
                        showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        //加载更多
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<MatchInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchInfo>> result) {
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MatchInfo> list = result.getData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0, j = list.size(); i < j; i++) {
                            MatchInfo info = list.get(i);
                            info.setMatchDate(TimeUtil.getStringByFormat(StringParser.toLong(info.getMatchTime()),
                                    "yyyy-MM-dd"));
                            info.setUserIsAppointment(true);
                        }

                        // New items are appended to the existing list; replaceData is used only
                        // when the adapter has no list.
                        if (adapter.getData() == null) {
                            adapter.replaceData(list);
                        } else {
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    setDataCount();
                } else {
                    // Only the MAX_VALUE error code marks the refresh layout as having no more
                    // data; other failures just end the load through onDataLoadComplete.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away, so it is not left showing over a
        // destroyed view.
        if (anchorSelectorDialog != null) {
            anchorSelectorDialog.dismiss();
        }
        super.onDestroyView();
    }
}
