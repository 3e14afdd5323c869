/*
 * Shows the anchor recommendation page: a header with banner, special, hot-match and rookie-anchor
 * sections sits above a list of hot live anchors. Data arrives from two view models and from many
 * LiveEventBus events. initVM connects the two view models to one recommendData LiveData. Its
 * observer splits each result: header entries go to headAdapter and the today-hot anchors go to
 * mLiveData. The handler runs two timers: a five-minute rookie poll, stopped in onPause, and a
 * two-second batch that merges anchor updates pushed over the bus. A booking made while logged out
 * is kept in appointMatch and appointView until a login-success event replays it through
 * postAppointment.
 */
package com.dq17.ballworld.main.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.main.anchor.adapter.AnchorsAdapter;
import com.dq17.ballworld.main.home.vm.AnchorRecommendVM;
import com.dq17.ballworld.main.home.vm.BaseAnchorRecommendVM;
import com.dq17.ballworld.main.provider.LiveLoadDataManager;
import com.dq17.ballworld.main.ui.activity.LiveVideoNewActivity;
import com.dq17.ballworld.main.ui.adapter.AnchorHeadAdapter;
import com.dq17.ballworld.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.dq17.ballworld.main.ui.fragment.BaseAnchorFragment;
import com.dq17.ballworld.main.widget.AnchorRegisterDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSpecial;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.AnchorTitleBuilder;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnchorRecommendFragment extends BaseAnchorFragment {
    private AnchorsAdapter anchorAdapter;
    /**
     * Id of the first anchor in the latest today-hot group, set when recommendations arrive and
     * posted on KEY_MATCH_HOTS_ANCHOR.
     */
    private String hotAnchorId = "";
    /**
     * Set in onPause and cleared in loadOnResume; while true, the rookie observer does not re-arm
     * its five-minute poll.
     */
    private boolean isPause = false;//透出界面不可见
    private AnchorRecommendVM mPresenter;
    /**
     * Receives mPresenter.recommendData in initVM; refresh, reload and load-more results go
     * through it.
     */
    private BaseAnchorRecommendVM baseAnchorRecommendVM;
    private AnchorHeadAdapter headAdapter;

    private AnchorsAdapter rookieAdapter;
    private View titleLayoutRookie;
    private RecyclerView headRecyclerView;
    private RecyclerView recyclerRookie;
    /**
     * Backing list of anchorAdapter; observers clear and refill this same object and then call
     * notifyDataSetChanged, so it is never reassigned here.
     */
    private List<AnchorInfo> mLiveData;

    /**
     * Match and button waiting for a booking while the user logs in. appointmentAction sets both
     * together, the login-success event consumes them, and a failed request or onDestroy clears
     * them.
     */
    private AnchorHotMatch appointMatch = null;
    private View appointView = null;
    private ViewGroup titleView;

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRecommendVM.class);
        baseAnchorRecommendVM = getViewModel(BaseAnchorRecommendVM.class);
        baseAnchorRecommendVM.setOwner(this);
        // Passes mPresenter's LiveData so both view models share the one recommendData stream that
        // bindEvent observes.
        baseAnchorRecommendVM.setRecommendData(mPresenter.recommendData);
    }

    @Override
    protected void loadOnResume() {
        isPause = false;
        // Requesting rookie data on each resume also restarts the five-minute poll, because its
        // observer re-arms rookieRefreshRun when isPause is false.
        mPresenter.loadRookieData();
        if (enableRefresh) {
            loadData(false);
        }
        // Reset after the check so a pending refresh request is honoured on a single resume only.
        enableRefresh = false;
    }

    @Override
    protected void initView() {
        super.initView();
        enableRefresh(true);
        enableLoadMore(false);

        mLiveData = new ArrayList<>();
        setFooterNoMoreDataMsg("暂无更多内容");
        recyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0
                , (int) getResources().getDimension(R.dimen.dp_12));
        anchorAdapter = new AnchorsAdapter(mLiveData);
        // Stable ids let RecyclerView match rows by item id across the many notifyDataSetChanged
        // calls below.
        anchorAdapter.setHasStableIds(true);

        // Inflated with the list as parent only for layout params; setHeaderView attaches it
        // later.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_anchor_hot_layout, recyclerView, false);
        headRecyclerView = headView.findViewById(R.id.recyclerView_headView);
        recyclerRookie = headView.findViewById(R.id.recyclerView_rookie);
        titleView = headView.findViewById(R.id.layout_title);
        ((TextView) headView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);

        headRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headAdapter = new AnchorHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);

        // The rookie section reuses the shared title layout, so its name, icon and more button are
        // filled in here.
        titleLayoutRookie = headView.findViewById(R.id.layout_title_rookie);
        TextView tv_name = titleLayoutRookie.findViewById(R.id.tv_name);
        TextView tv_more = titleLayoutRookie.findViewById(R.id.tv_more);
        ImageView iv_icon = titleLayoutRookie.findViewById(R.id.iv_icon);

        // Rookie anchors are shown in two columns.
        recyclerRookie.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rookieAdapter = new AnchorsAdapter(new ArrayList<>());
        recyclerRookie.setAdapter(rookieAdapter);

        tv_name.setText("新秀主播");
        tv_more.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(AnchorTitleBuilder.getResIcon("14"));
        // Resource 0 removes any background the shared title layout gives the icon.
        iv_icon.setBackgroundResource(0);
        tv_more.setOnClickListener((view) -> {
            // The more button posts an empty string on switch_tab_event_rookie; the event itself
            // is the request to switch tabs.
            LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
        });
        rookieAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnchorInfo item = (AnchorInfo)adapter.getItem(position);
            // A null item at the tapped position is ignored.
            if (item != null)
                startAnchorLive(item.getAnchorId());
        });


        anchorAdapter.setHeaderView(headView);
        recyclerView.setAdapter(anchorAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads without the full-page spinner.
                loadData(false);
            }
        });
        // Load more stays off; it is switched off again after every recommendData result.
        smartRefreshLayout.setEnableLoadMore(false);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error page asks for the spinner, which loadData shows only
                // without cached data.
                loadData(true);
            }
        });
        // First load of the page, with the spinner unless cached recommendations exist.
        loadData(true);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object obj = adapter.getItem(position);
                // Only AnchorInfo items open a live room; any other item type is ignored.
                if (obj instanceof AnchorInfo) {
                    AnchorInfo info = (AnchorInfo)obj;
                    startAnchorLive(info.getAnchorId());
                }
            }
        });

        headAdapter.setOnBannerClickListener(new OnAnchorItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo t, int position) {
                BannerClickManager.bannerJump(getActivity(), t);
            }
        });
        headAdapter.setSpecailListener(new OnAnchorItemClickListener<AnchorSpecial>() {
            @Override
            public void onItemClick(AnchorSpecial data, int position) {
                // Types other than "1", "2" and "3" do nothing.
                switch (data.getType()) {
                    case "1"://直播间
                        startAnchorLive(data.getAnchorId());
                        break;
                    case "2"://赛事详情
                        startMatchActivity(data.getMatchId(), data.getMatchType());
                        break;
                    case "3"://新闻详情
                        try {
                            String newsType = data.getNewsType();
                            // News type 1 and 2 open routed detail screens with the news id, and
                            // type 3 opens its URL in WebActivity; any exception thrown while
                            // starting them is only logged.
                            if ("1".equals(newsType)) {
                                startInformation("/INFORMATION/InformationDetailActivity", data.getNewsId());
                            } else if ("2".equals(newsType)) {
                                // Above API 21 the standard text detail screen is used; API 21 and
                                // below get the Lollipop route, so a device on exactly 21 takes
                                // the second.
                                startInformation(Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop", data.getNewsId());
                            } else if ("3".equals(newsType)) {
                                WebActivity.start(getContext(), data.getUrl(), "详情", true, 1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });

        headAdapter.setHotMatchListener(new OnAnchorItemClickListener<AnchorHotMatch>() {

            @Override
            public void onItemClick(AnchorHotMatch data, int position) {
                jumpAnchorSchedule(data);

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reservation button is handled here; the match status and the button
                // label decide whether the tap books or acts as a row tap.
                if (view.getId() == R.id.tvReservation) {
                    Object obj = adapter.getData().get(position);
                    if (obj instanceof AnchorHotMatch) {
                        AnchorHotMatch matchInfo = (AnchorHotMatch) obj;
                        boolean aBoolean = matchInfo.isUserIsAppointment();
                        // Status "1", no existing booking and the label 预约 start a booking. An
                        // already booked match, labelled 已预约, or any other status is passed to the
                        // inner adapter's item click listener, if one is set.
                        if ("1".equals(matchInfo.getStatus())) {
                            if (!aBoolean && "预约".equals(((TextView) view).getText().toString())) {
                                appointmentAction(matchInfo, view);
                            } else {
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            }
                        } else {
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }
        });

        mPresenter.matchRookieData.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(LiveDataResult<Anchor> result) {
                // Re-armed on every result, including null or failed ones, so a failure still
                // retries after 300000 ms; removeCallbacks first keeps a single pending run.
                if (!isPause) {//轮询数据
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, 5 * 60 * 1000);
                }
                if (result == null)
                    return;
                if (!result.isSuccessed())
                    return;
                List<AnchorInfo> collectEntities = result.getData().getRookieMatch();
                // A null or empty rookie list hides the title and the grid; a non-empty one shows
                // both and replaces the grid's data.
                if (collectEntities == null || collectEntities.isEmpty()) {
                    titleLayoutRookie.setVisibility(View.GONE);
                    recyclerRookie.setVisibility(View.GONE);
                } else {
                    titleLayoutRookie.setVisibility(View.VISIBLE);
                    recyclerRookie.setVisibility(View.VISIBLE);
                    rookieAdapter.setNewData(collectEntities);
                }
            }
        });

        mPresenter.recommendData.observe(this, new Observer<LiveDataResult<List<MultiItemEntity>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MultiItemEntity>> result) {
                // Loading and refresh indicators stop before the null check, so a null result
                // never leaves them spinning.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (result == null)
                    return;
                if (result.isSuccessed()) {
                    boolean hasData = false;
                    List<MultiItemEntity> arrays = result.getData();
                    // Today-hot groups are removed from the list while iterating, and if several
                    // are present the last one wins. For example, [banner, hotGroup, matchGroup]
                    // leaves [banner, matchGroup] for the header and hotGroup's anchors for the
                    // main list.
                    Iterator<MultiItemEntity> iterator = arrays.iterator();
                    AnchorTodayHotGroup hotGroup = null;
                    while (iterator.hasNext()) {
                        MultiItemEntity next = iterator.next();
                        if (next instanceof AnchorTodayHotGroup) {
                            iterator.remove();
                            hotGroup = ((AnchorTodayHotGroup) next);
                        }
                    }
                    headAdapter.setNewData(arrays);
                    if (hotGroup != null) {
                        mLiveData.clear();
                        mLiveData.addAll(hotGroup.getHotAnchors());
                        anchorAdapter.notifyDataSetChanged();

                        // get(0) throws on an empty anchor list; the catch then skips posting and
                        // keeps the previous hotAnchorId.
                        try {
                            hotAnchorId = hotGroup.getHotAnchors().get(0).getAnchorId();
                            LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post(hotAnchorId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The page counts as empty only when both the header entries and the hot
                    // anchors are empty.
                    hasData = !arrays.isEmpty() || (hotGroup != null && hotGroup.getHotAnchors() != null && !hotGroup.getHotAnchors().isEmpty());
                    if (!hasData) {
                        showPageEmpty("暂无数据");
                    }
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    adapterHasContent();
                } else {
                    // On failure the anchor list is emptied before the error page, so no stale
                    // rows remain behind it.
                    mLiveData.clear();
                    anchorAdapter.notifyDataSetChanged();
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError("网络出小差，连接失败～");
                }
            }
        });

        baseAnchorRecommendVM.getLoadMoreData().observe(this, new Observer<LiveDataResult<List<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorInfo>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null)
                    return;
                if (result.isSuccessed()) {
                    // Load-more results replace the list rather than append to it, so each result
                    // is treated as a full snapshot.
                    mLiveData.clear();
                    mLiveData.addAll(result.getData());
                    anchorAdapter.notifyDataSetChanged();
                    adapterHasContent();
                }
            }
        });

        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        try {
                            boolean stateAppointment = intent.getBooleanExtra("key_appointment_match_state", false);
                            String appointmentMid = intent.getStringExtra("key_appointment_match_id");
                            // The broadcast carries the match id and its new booking state; any
                            // exception while applying it is only logged.
                            List<MultiItemEntity> data = headAdapter.getData();
                            if (data == null || data.isEmpty())
                                return;
                            for (MultiItemEntity item : data) {
                                if (item == null)
                                    continue;
                                switch (item.getItemType()) {
                                    case 13://热门赛事，只处理第一组
                                        AnchorHotMatchGroup matchGroup = (AnchorHotMatchGroup) item;
                                        List<AnchorHotMatch> hotMatchs = matchGroup.getHotMatchs();
                                        for (AnchorHotMatch hotMatch : hotMatchs) {
                                            if (hotMatch != null) {
                                                // A match changes only when its id equals the
                                                // broadcast id and its state differs, so a repeated
                                                // event causes no redraw.
                                                if (!TextUtils.isEmpty(appointmentMid) &&
                                                        hotMatch.isUserIsAppointment() != stateAppointment &&
                                                        hotMatch.getMatchId().equals(appointmentMid)) {
                                                    hotMatch.setUserIsAppointment(stateAppointment);
                                                    headAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observe(this, new Observer<AnchorInfo>() {
            @Override
            public void onChanged(AnchorInfo info) {
                if (info != null) {
                    // Pushed anchor updates are queued in list. The first of a burst schedules
                    // runnable 2000 ms later, and hasAdd blocks further scheduling until it runs,
                    // so five updates within two seconds are merged in one pass.
                    list.add(info);
                    if (mPresenter != null && handler != null && !hasAdd) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2000);
                        hasAdd = true;
                    }
                }
            }
        });

        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                // The 30-second tick reloads only while the fragment is resumed, so a hidden page
                // makes no requests.
                if (isResumed()) {
                    baseAnchorRecommendVM.reload();
                }
            }
        });
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isTrue) {
                        // Only a true value triggers the reload.
                        if (isTrue) {
                            baseAnchorRecommendVM.reload();
                        }
                    }
                });

        mPresenter.randomAnchorInfoData.observe(this, new Observer<LiveDataResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(LiveDataResult<RandomAnchorInfo> result) {
                if (result == null)
                    return;
                if (result.isSuccessed()) {
                    RandomAnchorInfo randomAnchorInfo = result.getData();
                    if (randomAnchorInfo != null) {
                        // The dialog is shown only while the activity exists and is not finishing,
                        // since a finishing activity cannot host a new window.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            AnchorRegisterDialog dialog = new AnchorRegisterDialog(getActivity());
                            dialog.show();
                            dialog.setSureOrCancelListener(new AnchorRegisterDialog.SureOrCancelListener() {
                                @Override
                                public void cancel() {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void sure() {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // isLive "1" opens the live room. Otherwise the anchor's
                                    // recorded video opens with the fields copied into
                                    // LiveVideoParams, and the play URL is added only when
                                    // present.
                                    if ("1".equals(randomAnchorInfo.getIsLive())) {
                                        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(randomAnchorInfo.getAnchorId()));
                                    } else {
                                        LiveVideoParams params = new LiveVideoParams();
                                        params.setAnchorId(randomAnchorInfo.getAnchorId());
                                        params.setUserId(randomAnchorInfo.getUserId());
                                        params.setTitle(randomAnchorInfo.getTitle());
                                        params.setThumbUrl(randomAnchorInfo.getThumbUrl());
                                        params.setRecordId(randomAnchorInfo.getRecordId());
                                        params.setLeagueId(randomAnchorInfo.getLeagueId());
                                        if (randomAnchorInfo.getPlayUrl() != null) {
                                            params.setPlayUrl(randomAnchorInfo.getPlayUrl().getCanPlayUrl());
                                        }
                                        LiveVideoNewActivity.startActivity(getActivity(), params);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, event -> {
            // Header rows are redrawn without refetching; the step is skipped when the header is
            // empty.
            if (headAdapter != null && !headAdapter.getData().isEmpty()) {
                headAdapter.notifyDataSetChanged();
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            // Login and logout both trigger a reload without spinner, so per-user fields such as
            // booking state are fetched again.
            loadData(false);
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, userInfo -> {
            loadData(false);
        });
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).observe(this, intent -> {
            // Replays the booking parked by appointmentAction once login succeeds; nothing happens
            // unless both the match and the button are set.
            if (appointView != null && appointMatch != null) {
                postAppointment(appointView, appointMatch);
            }
        });
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, integer -> {
            // A booking change reported elsewhere reloads the page without spinner.
            loadData(false);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the rookie request, whose observer then keeps the five-minute poll going.
        mPresenter.loadRookieData();
    }

    /**
     * The title argument is not used; each call returns a new fragment with no arguments.
     */
    public static AnchorRecommendFragment newInstance(Anchor title) {
        AnchorRecommendFragment fragment = new AnchorRecommendFragment();
        return fragment;
    }

    private void loadData(boolean showLoading) {
        // The full-page spinner shows only when asked and when no cached recommendation data
        // exists; pull-to-refresh and event reloads pass false.
        if (showLoading && !LiveLoadDataManager.getInstance().hasRecommendCacheData()) {
            showPageLoading();
        }
        baseAnchorRecommendVM.refresh();
    }

    /**
     * Queue of anchor updates from the IM event, drained by runnable.
     */
    List<AnchorInfo> list = new ArrayList();
    /**
     * True from the moment runnable is scheduled until it has run.
     */
    private boolean hasAdd;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mPresenter != null && anchorAdapter != null) {
                List<AnchorInfo> data = anchorAdapter.getData();
                // sortAndFilter merges the queued updates with the current rows, and the queue is
                // cleared right after, so each update is applied once.
                List<AnchorInfo> newData = mPresenter.sortAndFilter(data, list);
                list.clear();
                anchorAdapter.setNewData(newData);
                adapterHasContent();
            }
            // Reset even when the adapter or view model is missing, so the next update can
            // schedule a new pass.
            hasAdd = false;
        }
    };

    private void jumpAnchorSchedule(AnchorHotMatch data) {
        if(data!=null){
            // Match id and sport type are strings parsed to int by StringParser before opening
            // match detail with the text 直播.
            RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(data.getMatchId()), StringParser.toInt(data.getSportType()),"直播");
        }
    }

    private void postAppointment(View view, AnchorHotMatch matchInfo) {
        // Disabled during the request to block double taps; both callbacks enable it again.
        view.setEnabled(false);
        // State taken before the call: true means this request cancels a booking, false means it
        // books, and both callbacks use it for their text.
        boolean aBoolean = matchInfo.isUserIsAppointment();
        mPresenter.postAppointment(aBoolean, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String s) {
                view.setEnabled(true);
                showToastMsgShort(aBoolean ? "取消成功" : "预约成功");
                // On success the button shows 已预约 in grey or 预约 in white with the matching
                // background. The new state is then broadcast with match id and sport type, so
                // other screens and this fragment's own observer can sync.
                matchInfo.setUserIsAppointment(!aBoolean);
                ((TextView) view).setText(!aBoolean ? "已预约" : "预约");
                ((TextView) view).setTextColor(!aBoolean ? Color.parseColor("#b6bccb") : 0xFFFFFFFF);
                ((TextView) view).setBackgroundResource(!aBoolean ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchInfo.getSportType());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String s) {
                view.setEnabled(true);
                // A parked booking is dropped on any failure. If one existed, error 9046 with the
                // duplicate-booking message produces no toast.
                if (appointMatch != null && appointView != null) {
                    //清除appointment信息
                    appointMatch = null;
                    appointView = null;
                    //如果是已预约的错误信息,不处理
                    if ((9046 == code && "预约失败:比赛不可重复预约!".equals(s))) {
                        return;
                    }
                }
                // The server message is shown when present; otherwise the toast reads 取消失败 for a
                // cancel or 预约失败 for a booking.
                showToastMsgShort(TextUtils.isEmpty(s) ? aBoolean ? "取消失败" : "预约失败" : s);
            }
        });
    }

    private void appointmentAction(AnchorHotMatch anchorHotMatch, View view) {
        // Logged-in users book at once; others get a dialog whose confirm parks the match and
        // button and opens login.
        if (isLogin()) {
            postAppointment(view, anchorHotMatch);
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
                    appointMatch = anchorHotMatch;
                    appointView = view;
                    appointmentLogin();
                }
            });
            dialog.show();
        }
    }

    private void appointmentLogin() {
        // Login opens with the appointment flag and request code 3000 so the booking can resume
        // through the login-success event.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    private boolean isLogin() {
        // Logged in means LoginManager holds user info.
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Posted by the rookie observer; each run requests rookie data, and the result posts it again,
     * forming the poll loop.
     */
    private final Runnable rookieRefreshRun = new Runnable() {
        @Override
        public void run() {
            mPresenter.loadRookieData();
        }
    };

    private void adapterHasContent() {
        if (anchorAdapter != null && titleView != null) {
            // The hot-anchor title shows only when the list has rows, and having rows also hides
            // any page loading.
            boolean hasData = anchorAdapter.getData() != null && !anchorAdapter.getData().isEmpty() ;
            titleView.setVisibility(!hasData ? View.GONE : View.VISIBLE);
            if (hasData)
                hidePageLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before the callback is removed, so a result arriving while paused does
        // not re-arm the poll.
        isPause = true;
        handler.removeCallbacks(rookieRefreshRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the parked button and match so the fragment holds no view reference after
        // destruction.
        appointView = null;
        appointMatch = null;
    }

}
