/*
 * Shows an anchor's upcoming matches as a pull-to-refresh list under sticky date headers, and lets
 * a logged-in user book a match from a row. initView reads AnchorZoneParams from the "params"
 * argument and passes the anchor id to the view model, so initVM must already have set mPresenter
 * by then. bindEvent observes the view model's refreshData, stamps each row with a yyyy-MM-dd date
 * for the header decoration, and picks the empty or error page. LiveEventBus keys that end in the
 * parent's hash code carry refresh and load-more signals between this list and its host, tagged
 * with this tab's index. A successful booking is broadcast so other instances reload.
 */
package com.dq17.ballworld.main.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.widget.AnchorReservationSelectDialog;
import com.dq17.ballworld.main.ui.adapter.AnchorReservationAdapter;
import com.dq17.ballworld.main.vm.AnchorReservationVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorReservationRcvFragment")
public class AnchorReservationRcvFragment extends BaseRcvFragment {
    /**
     * Anchor picker dialog whose item click opens that anchor's live room; dismissed in
     * onDestroyView so it does not outlive the view.
     */
    private AnchorReservationSelectDialog anchorSelectorDialog;
    /**
     * Created with the field, so the header decoration, the observers and setRvBG can read its
     * data before the first result arrives.
     */
    private AnchorReservationAdapter adapter = new AnchorReservationAdapter(new ArrayList());
    private AnchorReservationVM mPresenter;
    /**
     * User id of the zone owner, compared with the logged-in uid so a user cannot book their own
     * broadcast.
     */
    private String userId;
    /**
     * Set only when arguments exist, yet loadMoreData and bindEvent read it to build event keys.
     */
    private AnchorZoneParams zoneParams;

    @Override
    protected void initView() {
        super.initView();
        PlaceholderView placeholderView = getPlaceholderView();

        // The inner placeholder layout may be missing; the exception is printed and the
        // placeholder keeps its default background.
        try {
            View view = placeholderView.findViewById(R.id.placeholderLayout);
            view.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        placeholderView.setClickable(false);
        ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();

        Bundle arguments = getArguments();
        if (null != arguments) {
            Serializable serializable = arguments.getSerializable("params");
            if (serializable instanceof AnchorZoneParams) {
                zoneParams = (AnchorZoneParams) serializable;
            } else {
                // An empty params object keeps the getter calls below free of null checks when the
                // argument is missing or of another type.
                zoneParams = new AnchorZoneParams();
            }
            String anchorId = zoneParams.getAnchorId();
            userId = zoneParams.getUserId();
            if(!TextUtils.isEmpty(anchorId))
                mPresenter.setAnchorId(anchorId);
            // From "zone" the placeholder fills the parent and pull refresh stays on; when
            // embedded elsewhere, pull refresh is off, the placeholder wraps its content and is
            // pushed down by dp_40.
            if ("zone".equals(zoneParams.getFrom())) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                placeholderView.setLayoutParams(lp);
            } else {
                enableRefresh(false);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                placeholderView.setLayoutParams(lp);
                int paddingTop = (int) getResources().getDimension(R.dimen.dp_40);
                placeholderView.setPadding(getPlaceholderView().getPaddingLeft(),
                        getPlaceholderView().getTop() + paddingTop,
                        getPlaceholderView().getRight(),
                        getPlaceholderView().getBottom());
            }

        }

        // Closes the dialog first, then opens the live room of the clicked anchor; a room with
        // status "1" opens as is, any other status opens with the anchor tab selected.
        anchorSelectorDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (anchorSelectorDialog != null) anchorSelectorDialog.dismiss();
                    AnchorInfo2 anchorInfo = (AnchorInfo2) adapter.getData().get(position);
                    // With a null entry or empty anchor id there is no room to open, so a
                    // connection-failure toast is shown instead.
                    if (anchorInfo == null || TextUtils.isEmpty(anchorInfo.getAnchorId())) {
                        showToastMsgShort("网络出了小差，连接失败~");
                        return;
                    }
                    if ("1".equals(anchorInfo.getRoomStatus())) {
                        //跳转直播间
                        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                    } else {
                        LiveParams params = new LiveParams(anchorInfo.getAnchorId());
                        params.setTabName("主播");
                        LiveLauncher.toLiveActivity(getActivity(), params);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Cast assumes the base class installed a CustomClassicsFooter; the text and colour set
        // here appear once the list reports no more data.
        CustomClassicsFooter footer = (CustomClassicsFooter) smartRefreshLayout.getRefreshFooter();
        footer.setTextNothing("我是有底线的人");
        footer.setTextNothingColor(0xFFD9D9D9);

        // Adjacent rows that return the same group name share one sticky header, so rows dated A,
        // A, B give two headers; names come from matchDate, which the refresh observer fills in.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        String dateInfo = "";
                        // A bad position or a row without a date falls back to the empty group
                        // name.
                        try {
                            List<AnchorAppointment> data = adapter.getData();
                            AnchorAppointment anchorAppointment = data.get(position);
                            dateInfo = anchorAppointment.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return dateInfo;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        View view = getLayoutInflater().inflate(R.layout.item_time_title_anchor, null, false);
                        try {
                            List<AnchorAppointment> data = adapter.getData();
                            AnchorAppointment anchorAppointment = data.get(position);
                            String dateInfo = anchorAppointment.getMatchDate();
                            TextView textView = (TextView) view;
                            textView.setText(dateInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return view;
                    }
                })
                .setGroupHeight(DensityUtil.dip2px(getContext(), 20)) //设置高度
                .setCacheEnable(false)
                .build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void initVM() {
        // Must run before initView, which calls setAnchorId on this view model.
        mPresenter = getViewModel(AnchorReservationVM.class);
    }

    @Override
    protected void refreshData() {
        // Results come back through refreshData, which bindEvent observes.
        mPresenter.refresh();
    }


    @Override
    protected void loadMoreData() {
        // After asking the view model for more, tells the host which tab started loading by
        // posting this tab's index on a key tied to the parent's hash code.
        mPresenter.loadMore();
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    private void onloadMorefinish() {
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    /**
     * Posted first for every refresh result, even a null one, so the host always learns that this
     * tab finished.
     */
    private void onRefreshFinish() {
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reservation;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Only the reservation button reacts; a "未开赛" label is ignored and only unbooked rows start a
     * booking, so a booked row is not cancelled from here.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (R.id.tvReservation == viewId) {
            String text = ((TextView) view).getText().toString();
            if ("未开赛".equals(text)) return;

            AnchorAppointment item = (AnchorAppointment) adapter.getData().get(position);

            if (!item.isUserIsAppointment()) {
                //预约
                appointmentAction(view, position);
            }
        }
    }

    /**
     * A logged-in user goes straight to posting, except on their own zone, where the uid, turned
     * into a string, matches userId; a guest gets a dialog whose confirm button leads to login.
     */
    private void appointmentAction(final View view, final int position) {
        if (LoginManager.isLogin()) {
            //已经登录
            if(!TextUtils.isEmpty(userId) && userId.equals(""+LoginManager.getUid())){
                ToastUtils.showToast("不能预约自己的直播哦~");
                return;
            }
            postAppointment(view, position);
        } else {
            //弹框和跳转登录
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    toLogin();
                }
            });
            dialog.show();
        }
    }

    /**
     * Opens the login screen with request code 3000; this class does not handle that result.
     */
    protected void toLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    /**
     * Disables the button until a callback arrives so repeated taps cannot post twice; the booked
     * flag is read before the call, so the toasts and the flip on success refer to the state at
     * tap time.
     */
    private void postAppointment(View view, int position) {
        AnchorAppointment matchInfo = adapter.getData().get(position);
        view.setEnabled(false);
        boolean userIsAppointment = matchInfo.isUserIsAppointment();
        mPresenter.postAppointment(userIsAppointment, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                view.setEnabled(true);
                showToastMsgShort(userIsAppointment ? "取消成功" : "预约成功");
                // Flips the stored state and redraws only this row, then broadcasts this
                // fragment's hash so other instances reload, and posts the match id with its new
                // state.
                matchInfo.setUserIsAppointment(!userIsAppointment);
                adapter.notifyItemChanged(position);
                LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).post(AnchorReservationRcvFragment.this.hashCode());
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int error, String message) {
                view.setEnabled(true);
                // A server message wins; with none, the toast matches the action tried, cancel or
                // book.
                showToastMsgShort(TextUtils.isEmpty(message) ? (userIsAppointment ? "取消失败" : "预约失败") : message);
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // An instance skips its own broadcast, since it already updated its row on success.
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (AnchorReservationRcvFragment.this.hashCode() != integer) {
                    //此页面有未开赛刷新通知
                    onRefreshData();
                }
            }
        });


        // The host starts a refresh of every tab that shares its hash code.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + zoneParams.getParentHashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRefreshData();
            }
        });

        // Redraws existing rows on the periodic refresh event so time-dependent labels update;
        // nothing happens while the list is empty.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, event -> {
            if (adapter != null && !adapter.getData().isEmpty()) {
                adapter.notifyDataSetChanged();
            }
        });

        // Every result first reports refresh end and stops the refresh animation, then a null
        // result is dropped.
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AnchorAppointment>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorAppointment>> result) {
                onRefreshFinish();
                onDataLoadComplete();
                if (null == result) return;
                if (result.isSuccessed()) {
                    List<AnchorAppointment> data = result.getData();
                    if (null == data || data.size() <= 0) {
                        showPageEmpty("暂无预告\n看看其他内容吧~");
                    } else {
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            AnchorAppointment appointment = data.get(i);
                            // The date derived from matchTime becomes the group key that the
                            // sticky header decoration compares.
                            String time = TimeUtil.getStringByFormat(StringParser.toLong(appointment.getMatchTime()), "yyyy-MM-dd");
                            appointment.setMatchDate(time);
                        }
                        adapter.setNewData(data);
                        // Each refresh delivers the whole list, so load more is enabled and at
                        // once marked finished, which shows the footer's end-of-list text.
                        enableLoadMore(true);
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // When the request fails while online, the list is cleared and shown as empty;
                    // offline, it is cleared and the error page shows the message.
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        adapter.setNewData(new ArrayList<AnchorAppointment>());
                        showPageEmpty("暂无预告\n看看其他内容吧~");
                    } else {
                        adapter.setNewData(new ArrayList<AnchorAppointment>());
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });


        // Every kind of adapter change recolours the list so its background follows whether rows
        // exist.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    setRvBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    setRvBG();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    setRvBG();
                }
            });
        }


    }

    /**
     * Tinted when rows exist and white when empty, matching the white placeholder set in initView.
     */
    private void setRvBG() {
        if (null != adapter && null != recyclerView) {
            List<AnchorAppointment> data = adapter.getData();
            if (null != data && data.size() > 0) {
                recyclerView.setBackgroundColor(0xFFF8FAFF);
            } else {
                recyclerView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (anchorSelectorDialog != null) anchorSelectorDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
