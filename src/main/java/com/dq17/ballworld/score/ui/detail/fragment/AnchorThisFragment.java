/*
 * Shows the streamers tied to one match: a collapsible header list of this match's anchors above a
 * two-column grid of anchors from other matches, both filled from a single view-model result.
 * initVM reads the match id and e-sport flag from the arguments, initView builds the grid and
 * header, and bindEvent wires clicks, the anchorsData observer and the push-status listeners.
 * Reloads come from pull to refresh, error retry, each resume after the first once data was
 * loaded, and one second after a pushed status of 3 or 4 for this match. Header items either play
 * a recording or toggle an appointment, chosen by whether the match status is "3".
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.adapter.AnchorThisHeadAdapter;
import com.dq17.ballworld.score.ui.detail.vm.AnchorThisVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.anchor.MatchLiveAnchor;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.routerApi.IAnchorDetailProvider;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * 当前比赛主播界面
 */
@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends BaseRefreshFragment {
    /**
     * Grid and header adapters both hang off this layout; the header view is attached to the grid
     * adapter, so the two scroll as one list.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<AnchorInfo, BaseViewHolder> adapter;
    private View headView;
    private RecyclerView headRecyclerView;
    private TextView tvTitle;
    private TextView tv_switch;
    private View layoutMore;
    private AnchorThisVM anchorThisVM;
    private AnchorThisHeadAdapter headAdapter;
    private int matchId;
    /**
     * 1 marks an e-sport match, whose id is read as a string in getParams; any other value keeps
     * the int id.
     */
    private int isESport = 0;
    private String anchorId;
    private boolean isInit;
    /**
     * Null until the first successful result arrives; setAnchorList returns early while it is
     * null, so toggling the header before data loads does nothing.
     */
    private List<MatchLiveAnchor> currentAnchorList;

    /**
     * The id goes under "LIVE_ID" as an int, which is the form getParams reads when the e-sport
     * flag is absent, as it always is for instances built here.
     */
    public static AnchorThisFragment newInstance(int matchId, String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_ID", matchId);
        bundle.putString("anchorId", anchorId);
        AnchorThisFragment dataFragment = new AnchorThisFragment();
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    @Override
    public void initVM() {
        anchorThisVM = getViewModel(AnchorThisVM.class);
        getParams();
    }

    private void getParams() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getInt("LIVE_ID");
            // Defaults to 0 when the key is missing, so the int path is the normal case.
            isESport = arguments.getInt("LIVE_MATCH_IS_ESPORT", 0);
            if (isESport == 1) {
                try {
                    // For e-sport the int read above is replaced by parsing the string under the
                    // same key; if parsing fails, matchId keeps the value getInt returned, and a
                    // missing string parses as "0".
                    matchId = Integer.parseInt(arguments.getString("LIVE_ID", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            anchorId = arguments.getString("anchorId");
        }
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_this;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.rv_anchor_ranking);
        // Two anchors per row for the other-match grid; the header spans the top as a single
        // header view.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        initRefreshView();
        // The shared anchor adapter is fetched through the "/LIVE/anchor_detail" router provider
        // and must exist before initHead, which calls adapter.addHeaderView.
        adapter = ((IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation()).getCommonAdapter();
        recyclerView.setAdapter(adapter);

        initHead();
        enableRefresh(true);
        enableLoadMore(false);
        // The loading page stays until the anchorsData observer hides it.
        showPageLoading();
    }

    private void initHead() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_match_anchor_head_layout, recyclerView, false);
        headRecyclerView = headView.findViewById(R.id.head_recycle_view);
        tvTitle = headView.findViewById(R.id.tv_title);
        tv_switch = headView.findViewById(R.id.tv_switch);
        // isUp true means collapsed (at most five anchors, label "全部"); each click flips it, swaps
        // the arrow and label, then re-slices the list through setAnchorList.
        tv_switch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                isUp = !isUp;
                if (isUp) {
                    tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_gray, 0);
                    tv_switch.setText("全部");
                } else {
                    tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up_gray, 0);
                    tv_switch.setText("收起");
                }
                setAnchorList();
            }
        });
        layoutMore = headView.findViewById(R.id.layout_more);
        headAdapter = new AnchorThisHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);
        adapter.addHeaderView(headView);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void onRefreshData() {
        // Pull to refresh only requests data; the observer ends the refresh animation when the
        // result comes back.
        anchorThisVM.getAnchors(matchId, isESport);
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading page again because the observer hides it on every
                // result, success or failure.
                showPageLoading();
                anchorThisVM.getAnchors(matchId, isESport);
            }
        });

        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClickEvent(position);
            }
        });

        // Only taps on the status container act; match status "3" means the header shows
        // recordings, so the tap plays back, otherwise it books or cancels an appointment.
        headAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MatchLiveAnchor anchorInfo = (MatchLiveAnchor) adapter.getData().get(position);
            if (view.getId() == R.id.rl_status_container) {//回放或预约
                if ("3".equals(headAdapter.getStatus())) {
                    playBack(headAdapter.getItem(position));
                } else {
                    appointmentAction(view, anchorInfo);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast sits in a try so an item of another type leaves anchorInfo null and the
                // tap is ignored.
                AnchorInfo anchorInfo = null;
                try {
                    anchorInfo = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (anchorInfo != null) {
                    LiveLauncher.toLiveActivity(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                    // The host activity is closed after opening the live room, so back does not
                    // return here.
                    getActivity().finish();
                }
            }
        });

        anchorThisVM.anchorsData.observe(this, new Observer<LiveDataResult<MatchAnchorGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MatchAnchorGroup> listLiveDataResult) {
                // Indicators are cleared first so a failed result does not leave a spinner
                // running.
                getSmartRefreshLayout().finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (listLiveDataResult.isSuccessed()) {
                    MatchAnchorGroup data = listLiveDataResult.getData();
                    // On success both lists are assumed non-null; isEmpty is called on them
                    // directly below.
                    currentAnchorList = data.getMatchList();
                    List<AnchorInfo> otherMatchList = data.getOtherMatchList();
                    String status = data.getMatchStatus();
                    if ("3".equals(status)) {
                        tvTitle.setText(AppUtils.getString(R.string.score_live_play_back));
                    } else {
                        tvTitle.setText(AppUtils.getString(R.string.score_current_match_anchor));
                    }

                    if (currentAnchorList.isEmpty()) {
                        headView.setVisibility(View.GONE);
                    } else {
                        headView.setVisibility(View.VISIBLE);
                    }

                    if (otherMatchList.isEmpty()) {
                        layoutMore.setVisibility(View.GONE);
                    } else {
                        layoutMore.setVisibility(View.VISIBLE);
                    }

                    // With both lists empty, the empty page is shown; the header and "more" block
                    // were already hidden above.
                    if (currentAnchorList.isEmpty() && otherMatchList.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }

                    // When only other-match anchors exist, the hidden header leaves the grid flush
                    // to the top, so an 8dp top padding is added; every other case resets it to
                    // zero.
                    if (currentAnchorList.isEmpty() && !otherMatchList.isEmpty()) {
                        recyclerView.setPadding(0, (int) AppUtils.getDimension(R.dimen.dp_8), 0, 0);
                    } else {
                        recyclerView.setPadding(0, 0, 0, 0);
                    }

                    // Status is set before the list so the header items render playback or
                    // appointment controls for the new status.
                    headAdapter.setStatus(status);
                    setAnchorList();
                    adapter.setNewData(otherMatchList);
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });

        // One observer serves all four sports channels; it filters on matchId itself.
        LiveEventBus.get("status_football_single", PushStatus.class).observe(this, observer);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, observer);
        LiveEventBus.get("status_tennisball_single", PushStatus.class).observe(this, observer);
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, observer);
    }
    private boolean isUp = true;

    /**
     * Collapsed with more than five anchors shows the first five; for example 8 anchors give
     * subList(0,5), items 0 to 4. The sublist is a view backed by currentAnchorList, not a copy.
     */
    private void setAnchorList() {
        if (currentAnchorList == null) {
            return;
        }
        if (isUp) {
            if (currentAnchorList.size() > 5) {
                headAdapter.setNewData(currentAnchorList.subList(0,5));
            } else {
                headAdapter.setNewData(currentAnchorList);
            }
        } else {
            headAdapter.setNewData(currentAnchorList);
        }
    }

    private Observer observer = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            // Reacts only to statuses 3 or 4 for this match; other matches' pushes are ignored.
            if (pushStatus != null && matchId ==pushStatus.getMatchId() && (pushStatus.getStatus() == 4 || pushStatus.getStatus() == 3)) {
                if (recyclerView != null) {
                    // Waits 1000 ms before reloading, and skips the reload if the activity is gone
                    // or finishing by then.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                initData();
                            }
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * Mirrors the grid click: a failed lookup is swallowed and leaves matchInfo null, so nothing
     * opens.
     */
    private void onItemClickEvent(int pos) {
        MatchLiveAnchor matchInfo = null;
        try {
            matchInfo = headAdapter.getItem(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (matchInfo != null) {
            LiveLauncher.toLiveActivity(getActivity(), new LiveParams(matchInfo.getAnchorId()));
            getActivity().finish();
        }
    }


    private void playBack(MatchLiveAnchor item) {
        // A null play address makes getCanPlayUrl throw inside the try, leaving playUrl as "", and
        // the video screen still opens with the remaining fields.
        AnchorRecordBean.RecordAddrBean playAddr = item.getPlayAddr();
        String playUrl = "";
        try {
            playUrl = playAddr.getCanPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveVideoParams params = new LiveVideoParams();
        params.setAnchorId(item.getAnchorId());
        params.setUserId(item.getUserId());
        params.setPlayUrl(playUrl);
        params.setTitle(item.getLiveTitle());
        params.setThumbUrl(item.getScreenShotUrl());
        params.setRecordId(item.getRecordId());
        ARouter.getInstance().build("/LIVE/LiveVideoActivity")
                .withSerializable("params", params)
                .navigation(getActivity());
    }


    @Override
    protected void initData() {
        showPageLoading();
        anchorThisVM.getAnchors(matchId, isESport);
        // isInit becomes true only after this first fetch, which lets onResume refetch from then
        // on.
        isInit = true;
    }

    @Override
    public boolean enableLazyData() {
        // Returning true opts into the base class's lazy loading.
        return true;
    }
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped so opening the fragment does not fetch twice; later resumes
        // refetch only once initData has run.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (isInit) {
            anchorThisVM.getAnchors(matchId, isESport);
        }
    }

    /**
     * 预约和取消预约
     */
    private void appointmentAction(View view, MatchLiveAnchor matchInfo) {
        // A logged-in user gets a loading dialog and the request; otherwise a dialog offers login,
        // whose confirm opens the login screen with request code 3000.
        if (isLogin()) {
            showDialogLoading();
            postAppointment(view, matchInfo);
        } else {

            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), 3000);
                }
            });
            dialog.show();
        }
    }

    private boolean isLogin() {
        // Logged in means LoginManager returns a non-null user.
        return LoginManager.getUserInfo() != null;
    }

    private void postAppointment(View view, MatchLiveAnchor matchInfo) {
        // The flag is captured before the request: true means this call cancels, false means it
        // books; the callbacks reuse it for their messages.
        boolean isAppointed = matchInfo.isUserIsAppointment();
        anchorThisVM.postAppointment(isAppointed, String.valueOf(matchId), matchInfo.getAnchorId(), new LifecycleCallback<String>(this){
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // On success the flag is flipped locally and the header redrawn, without
                // refetching from the server.
                matchInfo.setUserIsAppointment(!isAppointed);
                headAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                view.setEnabled(true);
                // A non-empty server message wins; otherwise a generic failure text matching the
                // attempted action is shown.
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? isAppointed ? "取消失败" : "预约失败" : errMsg);
            }

        });
    }

}
