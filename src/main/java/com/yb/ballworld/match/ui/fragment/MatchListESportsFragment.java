/*
 * Shows the match list for one e-sports game in a fragment whose arguments set the game code, the
 * list type and an optional league id. Loading goes from onRefreshData into refreshData, which
 * asks MatchListVM for either the collection list (type 4) or a dated list. The observed result
 * goes through handlerListData into two adapters that are both filled from dataList, and a bus
 * event chooses which adapter the RecyclerView shows. Other bus events drive timed refreshes,
 * filter reloads, in-place score updates and collection reloads. Taps open a per-game detail
 * screen or an anchor's live room, or add or remove a collection through CommonMatchVM; when no
 * user is signed in, that action waits until login.
 */
package com.yb.ballworld.match.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.common.widget.calendar.CalendarDialog;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.manager.MatchFilterManager;
import com.yb.ballworld.match.model.MatchPush;
import com.yb.ballworld.match.model.MatchPushEvent;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.ui.adapter.MatchListRcvAdapter;
import com.yb.ballworld.match.vm.MatchListVM;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchListESportsFragment extends BaseRefreshESportsFragment {
    /**
     * Game code, DOTA until the arguments override it; it is also appended to the filter and
     * collection-count bus keys, so each game's fragment only hears its own events.
     */
    private int matchType=MatchEnum.DOTA.code;
    /**
     * 1 and 3 show the date bar (days forward or backward), 4 loads the collection list, and any
     * other value always requests today's list.
     */
    private int matchListType = 0;
    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private RecyclerView recyclerView;
    /**
     * The list last passed to handlerListData; both adapters hold its items in the same order, so
     * an index found here is valid for either adapter.
     */
    private List<MatchItem> dataList;
    /**
     * Item tapped while logged out; it is replayed once after the login-success event and then
     * cleared.
     */
    private MatchItem collectMatch = null;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MatchListRcvAdapter rcvAdapter;
    /**
     * Built with the extra flag and the list type, and attached by default; the typesetting event
     * switches between this adapter and rcvAdapter.
     */
    private MatchListRcvAdapter rcvAdapterH;
    /**
     * A yyyy-MM-dd string; it falls back to today whenever it is empty and is reused by
     * refreshData for types 1 and 3.
     */
    private String selectDate;
    private FilterHeaderView filterLayout;
    /**
     * Stays -1 when the arguments carry no league id.
     */
    private int leagueId = -1;

    /**
     * The keys written here are read back in getIntentData; leagueId falls back to -1 if absent.
     */
    public static MatchListESportsFragment newInstance(int matchType, int matchListType, int leagueId) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putInt("matchListType", matchListType);
        args.putInt("leagueId", leagueId);
        MatchListESportsFragment tab = new MatchListESportsFragment();
        tab.setArguments(args);
        return tab;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle=getArguments();
        if (bundle!=null) {
            matchType = bundle.getInt("matchType");
            matchListType = bundle.getInt("matchListType");
            leagueId = bundle.getInt("leagueId", -1);
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_list;
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        filterLayout = findView(R.id.filterLayout);
        refreshLayout.setBackgroundColor(0xFFF8FAFD);
        filterLayout.showDateListView();
        // Only types 1 and 3 make the filter bar visible; for other types it keeps its layout
        // visibility.
        if (matchListType == 1 || matchListType == 3) {
            filterLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(selectDate)) {
            //初始化选中当前日期
            selectDate = TimeUtil.getCurrentTime("yyyy-MM-dd");

        }
        // Seven days are built, and selectDate tells the bar which day to highlight.
        filterLayout.showDateList(buildDateList(7), selectDate);

        initRefreshLayout();
        initRecyclerView();
        //设置是否加载更多
        enableLoadMore(false);
        //初始化日期recyclerView
        initDateRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        //初始化数据
        onRefreshData();
    }

    @Override
    protected void setListener() {
        //页面错误监听
        placeholderView.setPageErrorRetryListener(view -> {
            // Retry repeats the initial load: loading placeholder first, then a non-timer refresh.
            showPageLoading();
            onRefreshData();
        });
    }

    @Override
    protected void observeEvent() {
        //大厅页面30秒定时器
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, tag -> {
            //操作中的界面
            if (isResumed() && "电竞".equals(SpUtil.getString("CUR_HOME_TAB_NAME"))) {
                // Only the 30-second timer passes true; every user-driven refresh passes false,
                // and the flag is forwarded unchanged to the view model.
                refreshData(true);
            }
        });

        //大厅筛选赛事
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType, Boolean.class).observe(this, tag -> {
            //操作中的界面
            if (isResumed() && "电竞".equals(SpUtil.getString("CUR_HOME_TAB_NAME"))) {
                // A filter change reloads only when this fragment is resumed and the saved home
                // tab name matches the fixed tab string.
                onRefreshData();
            }
        });

        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this,
                aBoolean -> {
                    // Swaps only when both adapters exist: true shows rcvAdapterH, false shows
                    // rcvAdapter.
                    if (rcvAdapter != null) {
                        if (rcvAdapterH != null) {
                            if (aBoolean) {
                                recyclerView.setAdapter(rcvAdapterH);
                            } else {
                                recyclerView.setAdapter(rcvAdapter);
                            }
                        }
                    }
                });

        //比赛进球
        LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).observe(this, matchPush -> {
            // Pushes are dropped while paused or before any list has loaded.
            if (!isResumed() || dataList == null || dataList.isEmpty()) {
                return;
            }
            if (matchPush == null) {
                return;
            }
            String matchId = matchPush.getMatchId();
            if (TextUtils.isEmpty(matchId)) {
                return;
            }

            List<MatchPushEvent> events = matchPush.getEvents();
            if (events == null || events.isEmpty()) {
                return;
            }
            // Only the first event of a push is applied.
            MatchPushEvent event = events.get(0);
            int size = dataList.size();
            // Linear search by match id; it stops at the first matching item, so any duplicate ids
            // after it stay unchanged.
            for (int i = 0; i < size; i++) {
                MatchItem item = dataList.get(i);
                if (!matchId.equals(item.getMatchId())) {
                    continue;
                }
                // These flags let the adapter draw the push; teamChange records which side the
                // event belongs to.
                item.isScorePush = true;
                item.teamChange = event.getTeam();
                if (matchPush.getBattle() != null) {
                    item.setHostBattleScore(matchPush.getBattle().getHostScore());
                    item.setAwayBattleScore(matchPush.getBattle().getAwayScore());
                }
                // Team 1 is treated as host and any other value as away; the event type is
                // appended to that side's list, which is then set back on the item.
                if (event.getTeam() == 1) {
                    List<Integer> hosts = item.getHostAchieveList();
                    hosts.add(event.getType());
                    item.setHostAchieveList(hosts);
                } else {
                    List<Integer> aways = item.getAwayAchieveList();
                    aways.add(event.getType());
                    item.setAwayAchieveList(aways);
                }
                // Both adapters are notified at the same index because both hold dataList's items
                // in the same order.
                rcvAdapter.notifyItemChanged(i);
                rcvAdapterH.notifyItemChanged(i);
                break;
            }
        });
        //监听赛事数量变化
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class)
                .observe(this, type -> {
                    // Hides the dialog shown when a cancel-collection call succeeds.
                    hideDialogLoading();
                    //收藏
                    if (matchListType == 4) {
                        // Only the collection tab rebuilds its list, from the collection list
                        // MatchListManager holds for this game.
                        handlerListData(MatchListManager.getInstance().getCollectionList(matchType));
                    }
                });

        //登录成功后处理登录前点击收藏的赛事
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, user -> refreshLayout.postDelayed(() -> {
                    // Runs 1000 ms after login; it does nothing unless a tap was deferred while
                    // logged out.
                    if (collectMatch == null) {
                        return;
                    }
                    //收藏或取消赛事
                    actionCollect(collectMatch);
                    // Cleared so a later login does not repeat the action.
                    collectMatch = null;
                }, 1000L));
    }

    @Override
    protected void bindVM() {
        //赛事列表
        matchListVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> items) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
                handlerListData(items);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                stopRefresh();
                hideDialogLoading();
                // The error page appears only when getTag() is a Boolean false; otherwise a
                // failure just ends the refresh and the dialog.
                if (getTag() instanceof Boolean && !(Boolean) getTag()) {
                    showPageError(ErrorUtil.getMsg(errorMsg));
                }
            }
        });
        //添加收藏
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                // Success marks the item as followed (hasFollow 1) in both adapters.
                changeCollection(matchId, true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        });
        //取消收藏
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                // This dialog stays up until the collection-count event observer hides it.
                showDialogLoading();
                changeCollection(matchId, false);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //通知赛事-收藏状态
        boolean hasCollect = matchListType == 4;
        // On each resume, listeners learn whether the visible tab is the collection tab (type 4).
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).post(hasCollect);
    }

    @Override
    protected void loadOnResume() {
        // Each call from the base class reloads with the non-timer flag.
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        //刷新数据
        refreshData(false);
    }

    private void initRecyclerView() {
        //初始化适配器
        rcvAdapter = new MatchListRcvAdapter(getContext());
        // Built with the flag and list type; it is attached first, so it is the initial adapter.
        rcvAdapterH = new MatchListRcvAdapter(getContext(), true, matchListType);
        recyclerView.setAdapter(rcvAdapterH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //点击事件
        rcvAdapter.setOnItemClickListener(this::itemClickEvent);
        rcvAdapterH.setOnItemClickListener(this::itemClickEvent);
        // Both adapters get collection mode only for type 4.
        rcvAdapter.setCollection(matchListType == 4);
        rcvAdapterH.setCollection(matchListType == 4);

        //子布局点击
        rcvAdapter.setOnItemChildClickListener((adapter, view, position) -> itemChildClickEvent(view, position));
        rcvAdapterH.setOnItemChildClickListener((adapter, view, position) -> itemChildClickEvent(view, position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Glide requests pause during any drag or fling and resume when scrolling goes idle;
            // each non-idle state also posts an empty MATCH_LIST_SCROLL event.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                /**
                 * 当前状态为停止滑动
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //重启图片加载功能
                    Glide.with(getBaseActivity()).resumeRequests();

                } else {
                    LiveEventBus.get("MATCH_LIST_SCROLL", String.class).post("");
                    //禁用图片加载功能
                    Glide.with(getBaseActivity()).pauseRequests();

                }
            }
        });


    }

    /**
     * 获取接口
     *
     * @param tag
     */
    private void refreshData(boolean tag) {
        //收藏
        if (matchListType == 4) {
            // The collection list depends only on the game code and the refresh flag, not on a
            // date.
            matchListVM.getCollectionList(matchType, tag);
        }
        //进行的日期
        else if (matchListType == 1 || matchListType == 3) {
            if (TextUtils.isEmpty(selectDate)) {
                //初始化选中当前日期
                selectDate = TimeUtil.getCurrentTime("yyyy-MM-dd");
            }
            // The date actually requested is posted on the bus after the request starts.
            matchListVM.getMatchList(selectDate, matchType, matchListType, tag,leagueId);
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(selectDate);
        } else {
            // Other types ignore selectDate and always request the current day.
            String date = TimeUtil.getCurrentTime("yyyy-MM-dd");
            matchListVM.getMatchList(date, matchType, matchListType, tag,leagueId);
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(date);
        }
    }

    /**
     * 处理列表数据
     *
     * @param items
     */
    private void handlerListData(List<MatchItem> items) {
        // Stores the given list itself, so later in-place edits to dataList also change the items
        // the adapters show.
        dataList = items;
        if (dataList.isEmpty()) {
            showPageEmptyMatch();
        }
        // Each adapter is cleared before refilling, so an empty result still removes old rows
        // while the empty placeholder shows.
        rcvAdapter.getData().clear();
        rcvAdapter.addData(dataList);

        rcvAdapterH.getData().clear();
        rcvAdapterH.addData(dataList);
    }

    private void itemClickEvent(BaseQuickAdapter adapter, View view, int position) {
        // Bounds are checked against the tapped adapter's own data.
        if (position >= 0 && position < adapter.getData().size()) {
            MatchItem item = (MatchItem) adapter.getData().get(position);
            // Rows of item type 2 never open a detail screen.
            if (item.getItemType() == 2) {
                return;
            }
            startDetailActivity(item.getMatchId(), item.getMatchType());
        }
    }

    private void itemChildClickEvent(View view, int position) {
        // Positions come from the adapter but index dataList; they agree because handlerListData
        // fills both adapters from it in order.
        if (position >= 0 && position < dataList.size()) {
            MatchItem item = dataList.get(position);
            if (item == null) {
                return;
            }
            //收藏
            if (view.getId() == R.id.hisfrStarIv) {
                //未登录
                if (LoginManager.getUserInfo() == null) {
                    // The item is kept and the login route is opened; the login-success observer
                    // later replays the collect action.
                    collectMatch = item;
                    String path = "/USER/LoginRegisterActivity";
                    ARouter.getInstance().build(path).navigation(getActivity(), 3003);
                    return;
                }
                //收藏或取消赛事
                actionCollect(item);

                //主播房间
            } else if (view.getId() == R.id.anchor_view) {
                // The anchor id is turned into a string with an empty-string concatenation before
                // it goes into LiveParams.
                Intent intent = LiveLauncher.createLiveDetailIntent(getBaseActivity(), new LiveParams(item.getAnchorId() + "", "主播"));
                mContext.startActivity(intent);
            }
        }


    }

    /**
     * 收藏或取消赛事
     *
     * @param item
     */
    private void actionCollect(MatchItem item) {
        // hasFollow 0 adds a collection; any other value cancels it.
        if (item.getHasFollow() == 0) {
            commonMatchVM.addCollection(item.getMatchType(), item.getMatchId());
        } else {
            commonMatchVM.cancelCollection(item.getMatchType(), item.getMatchId());
        }
    }

    /**
     * Chooses the detail activity from the item's own game code; a code matching none of the four
     * opens nothing, and a fast double tap is ignored.
     */
    private void startDetailActivity(String matchId, int matchType) {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        //CS
        if (matchType == MatchEnum.CS.code) {
            CsDetailESportsActivity.start(getBaseActivity(), matchId);
            //刀塔2
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.start(getBaseActivity(), matchId);
            //王者荣耀
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.start(getBaseActivity(), matchId);
            //英雄联盟
        } else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.start(getBaseActivity(), matchId);
        }
    }

    /**
     * 收藏状态改变
     *
     * @param matchId
     * @param hasFollow
     */
    private void changeCollection(String matchId, boolean hasFollow) {
        // Finds the item by id and sets hasFollow to 1 or 0; an empty id matches nothing, and only
        // the first match is changed.
        int size = dataList.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            MatchItem item = dataList.get(i);
            if (TextUtils.isEmpty(matchId) || !matchId.equals(item.getMatchId())) {
                continue;
            }
            item.setHasFollow(hasFollow ? 1 : 0);
            index = i;
            break;
        }
        // Both adapters are refreshed at the found index before the collection change is
        // broadcast.
        rcvAdapter.notifyItemChanged(index);
        rcvAdapterH.notifyItemChanged(index);
        //通知收藏变化
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    /**
     * 日期的点击
     */
    private void initDateRecyclerView() {

        // Without a context no listeners are set.
        if (getContext() == null) {
            return;
        }


        // Only the date-capable types 1 and 3 get date listeners.
        if (!(matchListType == 1 || matchListType == 3)) {
            return;
        }

        filterLayout.setOnDateItemClickListener((typeBean, position) -> {
            // The tapped day becomes selectDate; MatchFilterManager.delDate is called with the
            // game and that date, and the list then reloads.
            selectDate = TimeUtils.getDate(typeBean.getDate());
            MatchFilterManager.getInstance().delDate(matchType, selectDate);
            showPageLoading();
            onRefreshData();
        });
        //设置选择日期
        filterLayout.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens a calendar looking forward and other types one looking back.
                boolean isToday = (matchListType == 1);
                showDateSet(isToday);
            }

        });
    }

    /**
     * For count 7 and type 1 the list runs today, today+1 … today+6 with the first entry flagged;
     * for type 3 it runs today-6 … today with the last entry flagged (i == 0); any other type gets
     * an empty list.
     */
    public List<FilterHeaderView.MatchDateBean> buildDateList(int count) {
        Date date = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> result = new ArrayList<>();
        if (matchListType == 1) {
            for (int i = 0; i < count; i++) {
                result.add(new FilterHeaderView.MatchDateBean(TimeUtils.getYearMonthNextDay(date, i), i == 0));
            }
        } else if (matchListType == 3) {
            for (int i = count - 1; i >= 0; i--) {
                result.add(new FilterHeaderView.MatchDateBean(TimeUtils.getYearMonthNextDay(date, -i), (i == 0)));
            }
        }
        return result;
    }

    /**
     * 日期选择
     */
    public void showDateSet(boolean isToDay) {

        CalendarDialog dialog = new CalendarDialog(getBaseActivity());
        dialog.setOnDateSelectListener((year, month, day, dateStr) -> {
            String sYear = String.valueOf(year);
            String sMonth = String.valueOf(month);
            String sDay = String.valueOf(day);
            // Pads the month and day to two digits, e.g. month 3 and day 7 become "03" and "07",
            // so the string matches the yyyy-MM-dd form used elsewhere.
            if (month < 10) {
                sMonth = "0" + month;
            }
            if (day < 10) {
                sDay = "0" + day;
            }
            selectDate = sYear + "-" + sMonth + "-" + sDay;
            Date date = TimeUtils.getDate(selectDate);
            MatchFilterManager.getInstance().delDate(matchType, selectDate);
            // The date bar is told about the chosen day only when it is not today.
            if (!TimeUtils.getToday().equals(selectDate)) {
                filterLayout.currentDateSelected(date);
            }

            showPageLoading();
            onRefreshData();
        });
        long currentTime = System.currentTimeMillis();
        //可选范围为90天
        if (isToDay) {
            // 7776000000 ms is 90 × 86,400,000 ms, so type 1 may pick up to 90 days ahead and
            // other types up to 90 days back.
            dialog.setRange(currentTime, currentTime + 7776000000L);
        } else {
            dialog.setRange(currentTime - 7776000000L, currentTime);
        }
        // The calendar is shown as a custom XPopup with a shadowed background.
        new XPopup.Builder(getBaseActivity())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
    }
}
