/*
 * Shows a date-grouped list of matches for one match type, with sticky date headers, a floating
 * back-to-today button, an anchor picker and appointment actions. initVM takes the match type from
 * the arguments and passes it to MatchInfoVM. Loads from refresh, retry, initData and event-bus
 * triggers all go through that view model. Every result comes back through matchData, and its
 * error code decides what happens: earlier days are prepended, the days around today are replaced,
 * or the list is reset and scrolled to today. After each result hasToday is recomputed, and the
 * scroll listener uses it to decide whether to toggle the back-to-today button.
 */
package com.dq17.ballworld.main.anchor.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorMatchInfoAdapter;
import com.dq17.ballworld.main.anchor.vm.MatchInfoVM;
import com.dq17.ballworld.main.anchor.widget.AnchorSelectDialog;
import com.dq17.ballworld.main.ui.activity.LiveVideoNewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.smartrefresh.CustomLoadMoreHeader;
import com.yb.ballworld.common.utils.DynamicTimeFormat;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AnchorMatchInfoFragment extends BaseRefreshFragment {
    /**
     * True only when at least one loaded row's matchDate equals today's yyyy-MM-dd string.
     * hasTodayData sets it after every load result, and the scroll listener reads it before
     * touching the back-to-today button.
     */
    private boolean hasToday;
    private GifImageView sh_back_today;
    private HomePlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private AnchorMatchInfoAdapter adapter;
    private PowerfulStickyDecoration decoration;
    private SmartRefreshLayout refreshLayout;
    private MatchInfoVM mPresenter;
    private int tempPositon;
    /**
     * Read from the arguments in initVM. It is then handed to the view model, to the adapter built
     * in initView and to the match detail route, so each of these gets the value it holds at that
     * moment.
     */
    private int matchType;
    /**
     * Created on the first startAnimator call and reused afterwards. Later calls only retarget it.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Anchor picker built in initView. Its click handler reads the match last passed to
     * dialog.show to choose between replay and live.
     */
    private AnchorSelectDialog dialog;

    /**
     * Stores matchType under the "matchType" key so it survives fragment recreation. initVM reads
     * the same key back.
     */
    public static AnchorMatchInfoFragment newInstance(int matchType) {
        AnchorMatchInfoFragment foundFragment = new AnchorMatchInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", matchType);
        foundFragment.setArguments(bundle);
        return foundFragment;
    }

    @Override
    public void initVM() {
        Bundle arguments = getArguments();
        // Without arguments matchType keeps its default of 0.
        if (arguments != null) {
            matchType = arguments.getInt("matchType");
        }
        mPresenter = getViewModel(MatchInfoVM.class);
        // The view model gets the type here so every later load request is scoped to it.
        mPresenter.setMatchType(matchType);
    }

    @Override
    protected RefreshHeader getRefreshHeader() {
        // Pull-down header that formats its time through DynamicTimeFormat with the "更新于 %s"
        // (updated at) pattern, with last-time display turned off.
        return new CustomLoadMoreHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_match_layout;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sh_back_today = (GifImageView) findView(R.id.sh_back_today);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        // The adapter starts on a mutable ArrayList. The refresh merge inserts straight into
        // adapter.getData(), so the list must accept add and remove.
        adapter = new AnchorMatchInfoAdapter(new ArrayList<>(), matchType);
        recyclerView.setAdapter(adapter);
        initRefreshView();
        // Load-more is off, so earlier days arrive only through pull-down refresh, which prepends
        // them.
        refreshLayout.setEnableLoadMore(false);
        // Consecutive rows whose matchDate strings are equal share one 30dp sticky header. Caching
        // is off, and clearCache also runs on each successful result, so headers follow the
        // current data after merges.
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        String matchDate = "";
                        // A bad position or null row makes the group name fall back to "" instead
                        // of crashing the decoration.
                        try {
                            matchDate = adapter.getData().get(position).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return matchDate;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        View groupView = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                        try {
                            String matchDate = adapter.getData().get(position).getMatchDate();
                            ((TextView) groupView).setText(matchDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return groupView;
                    }
                }).setGroupHeight(DensityUtil.dip2px(getContext(), 30)).
                        setCacheEnable(false).
                        build();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(decoration);
        // When the user picks an anchor, the dialog closes. If the dialog's match has status "3",
        // the recorded video player opens with the anchor's replay fields; otherwise the live room
        // opens for that anchor id. If the anchor id is missing, a network-error toast is shown
        // instead.
        dialog = new AnchorSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (dialog != null) dialog.dismiss();
                    AnchorInfo2 anchorInfo2 = (AnchorInfo2) adapter.getData().get(position);
                    if (anchorInfo2 != null && !TextUtils.isEmpty(anchorInfo2.getAnchorId())) {
                        if ("3".equals(dialog.getTemMatchInfo().getStatus())) {
                            String playUrl = "";
                            try {
                                // Any exception from the record address lookup leaves playUrl as
                                // "", and the player still starts.
                                playUrl = anchorInfo2.getRecordAddr().getCanPlayUrl();
                            } catch (Exception e) {
                            }
                            LiveVideoParams params = new LiveVideoParams();
                            params.setAnchorId(anchorInfo2.getAnchorId());
                            params.setUserId(anchorInfo2.getUserId());
                            params.setPlayUrl(playUrl);
                            params.setTitle(anchorInfo2.getTitle());
                            params.setThumbUrl(anchorInfo2.getRecordImg());
                            params.setRecordId(anchorInfo2.getRoomRecordId());
                            params.setLeagueId(anchorInfo2.getLeagueId());
                            LiveVideoNewActivity.startActivity(getActivity(), params);

                        } else {
                            LiveLauncher.toLiveActivity(getActivity(), new LiveParams(anchorInfo2.getAnchorId()));
                        }
                    } else {
                        showToastMsgShort("网络异常，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        settingSkin();
    }

    private void settingSkin() {
        sh_back_today.setImageResource(R.drawable.floating_but_jt);
    }

    @Override
    protected void bindEvent() {
        // The listener compares the date of the first visible row with the date of the first
        // visible row from the previous callback. Button visibility is re-evaluated only when that
        // date changes. For example, scrolling from a row dated yesterday to one dated two days
        // ahead gives a future date, so the button is shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across callbacks. Once a past day reaches the top, the bottom-row check below
            // repeats on every position change until a later date change resets the flag.
            private boolean ishistory;
            // -1 marks the first callback, which only records the position.
            private int lastPosition = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (lastPosition != -1 && currentPosition != lastPosition) {
                        if (hasToday) {
                            String currentDate = adapter.getData().get(currentPosition).getMatchDate();
                            String lastDate = adapter.getData().get(lastPosition).getMatchDate();
                            // lastTime is the day of the current top row and lastTime2 is the day
                            // of the previous top row, both parsed as yyyy-MM-dd.
                            long lastTime = DateUtil.dateToMillis(currentDate, "yyyy-MM-dd");
                            long lastTime2 = DateUtil.dateToMillis(lastDate, "yyyy-MM-dd");
                            // A value of 0 is treated as an unparsable date, and an unchanged day
                            // needs no update, so neither case changes the button.
                            if (lastTime == 0 || lastTime == lastTime2) {
                                // 不处理
                            } else {
                                ishistory = false;
                                // A future top day shows the button, a past one shows it and sets
                                // ishistory, and today hides it.
                                if (DateUtil.isFuture(lastTime)) {
                                    sh_back_today.setVisibility(View.VISIBLE);
                                } else if (DateUtil.isHistory(lastTime)) {
                                    sh_back_today.setVisibility(View.VISIBLE);
                                    ishistory = true;
                                } else {
                                    sh_back_today.setVisibility(View.GONE);
                                }
                            }
                            // With a past day at the top, the button hides as soon as the bottom
                            // visible row is no longer in the past. For example, with yesterday at
                            // the top and today at the bottom, history is false and the button is
                            // set to GONE.
                            if (ishistory) {
                                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                String lastQueryDate = adapter.getData().get(lastVisibleItemPosition).getMatchDate();
                                boolean history = DateUtil.isHistory(DateUtil.dateToMillis(lastQueryDate, "yyyy-MM-dd"));
                                if (!history) {
                                    sh_back_today.setVisibility(View.GONE);
                                } else {
                                    sh_back_today.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    lastPosition = currentPosition;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sh_back_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTOToday();
            }
        });
        // With rows loaded, refresh asks for the day before the first row's date. If the first row
        // has date D, getPreviewDate returns D's millis minus 86,400,000 and the second argument
        // is true. With an empty list it reloads from the default date.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                try {
                    if (hasData()) {
                        MatchInfo matchInfo = adapter.getData().get(0);
                        mPresenter.load(getPreviewDate(matchInfo.getMatchDate()), true, false);
                    } else {
                        mPresenter.load(getDefaultDate(), false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error page restarts with the same request that initData makes.
                mPresenter.load(getDefaultDate(), false, false);
            }
        });
        mPresenter.matchData.observe(this, new Observer<LiveDataResult<List<MatchInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchInfo>> result) {
                try {
                    // Loading and the refresh spinner are cleared before the result is inspected,
                    // so they stop even on null or failed results.
                    hidePageLoading();
                    refreshLayout.finishRefresh();
                    if (result == null) return;
                    if (result.isSuccessed()) { //isSuccess  true ---> 有效数据
                        if (decoration != null) {
                            decoration.clearCache();
                        }
                        //这里应根据返回数据来判断请求结果
                        if (result.getErrorCode() == Integer.MAX_VALUE) {   //下拉刷新
                            if (adapter.getData() == null) {
                                adapter.setNewData(result.getData());
                            } else {
                                List<MatchInfo> localData = adapter.getData();
                                List<MatchInfo> newData = result.getData();
                                try {
                                    int size = newData.size() - 1;
                                    for (int i = size; i >= 0; i--) {
                                        localData.add(0, newData.get(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                                scrollTOPostion(newData.size());
                            }
                        } else if (result.getErrorCode() == Integer.MAX_VALUE - 2) {
                            List<MatchInfo> localData = adapter.getData();
                            if (localData == null || localData.isEmpty()) {
                                adapter.setNewData(result.getData());
                            } else {
                                String currentDate = DateUtil.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                                String nextDate = DateUtil.millisToDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd");
                                String beforDate = DateUtil.millisToDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
                                Iterator<MatchInfo> iterator = localData.iterator();
                                while (iterator.hasNext()) {
                                    MatchInfo matchInfo = iterator.next();
                                    // Null rows are skipped and so remain in the list.
                                    if (matchInfo == null) continue;
                                    String date = matchInfo.getMatchDate();
                                    if (currentDate.equals(date) || nextDate.equals(date) || beforDate.equals(date)) {
                                        iterator.remove();
                                    }
                                }
                                localData.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any other success code clears the list, sets the new data and
                            // scrolls to today.
                            if (adapter.getData() != null) adapter.getData().clear();
                            adapter.setNewData(result.getData());
                            scrollTOToday();
                        }
                    } else { //!result.isSuccess()
                        if (result.getErrorCode() == Integer.MIN_VALUE) {   //显示页面空网,表示没数据
                            showPageEmpty(result.getErrorMsg());
                        } else if (result.getErrorCode() == Integer.MAX_VALUE - 1) {   //加载全部
                            showToastMsgShort("已加载全部");
                        } else if (result.getErrorCode() == Integer.MAX_VALUE - 3) {
                            //不处理
                        } else { //page error
                            showPageError(result.getErrorMsg());
                        }
                    }
                    // Runs after every non-null result, successful or not, so hasToday and the
                    // button always match the current list.
                    hasTodayData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A status "2" row with at least one anchor opens the live room of the anchor chosen by
        // getHotAnchorId. Every other row opens the match detail screen with the numeric match id,
        // the match type and the "直播" (live) label.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    tempPositon = position;
                    MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                    if ("2".equals(matchInfo.getStatus()) && (matchInfo.getAnchors() != null) && !matchInfo.getAnchors().isEmpty()) {
                        List<AnchorInfo2> anchors = matchInfo.getAnchors();
                        String hotAnchorId = mPresenter.getHotAnchorId(anchors);
                        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(hotAnchorId));
                    } else {
                        RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(matchInfo.getMatchId()), matchType, "直播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The appointment button starts an appointment only for a status "1" match that the user
        // has not appointed while the button text reads "预约" (book). In every other case it
        // behaves like a tap on the row.
        adapter.setOnItemChildClickListener((ad, view, position) -> {
            if (view.getId() == R.id.tv_appointment) {
                try {
                    MatchInfo matchInfo = (MatchInfo) ad.getData().get(position);
                    if ("1".equals(matchInfo.getStatus())) {//比赛未开始
                        if (!matchInfo.isUserIsAppointment() && "预约".equals(((TextView) view).getText().toString())) {
                            appointmentAction(view, matchInfo);
                        } else {
                            //去详情
                            if (ad.getOnItemClickListener() != null) {
                                ad.getOnItemClickListener().onItemClick(ad, view, position);
                            }
                        }
                    } else {
                        if (ad.getOnItemClickListener() != null) {
                            ad.getOnItemClickListener().onItemClick(ad, view, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.layout_anchor1) {
                try {
                    MatchInfo matchInfo = (MatchInfo) ad.getData().get(position);
                    if (dialog != null && matchInfo != null && matchInfo.getAnchors().size() > 0) {
                        dialog.show(matchInfo);
                    } else {
                        if ("3".equals(matchInfo.getStatus())) {
                            showToastMsgShort("该比赛已结束");
                        } else {
                            showToastMsgShort("暂无主播开播");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps appointment flags in step with anything that posts on this key, including
        // postAppointment below. Every row with the posted id is updated, and only rows whose flag
        // actually changes are redrawn.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        try {
                            boolean state = intent.getBooleanExtra("key_appointment_match_state", false);
                            String id = intent.getStringExtra("key_appointment_match_id");
                            if (!TextUtils.isEmpty(id)) {
                                List<MatchInfo> matchInfoList = adapter.getData();
                                for (int i = 0; i < matchInfoList.size(); i++) {
                                    MatchInfo matchInfo = matchInfoList.get(i);
                                    if (matchInfo.getMatchId().equals(id)) {
                                        if (matchInfo.isUserIsAppointment() != state) {
                                            matchInfo.setUserIsAppointment(state);
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // On the periodic refresh event, a non-empty list is fully rebound so the rows redraw.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeToRefreshScoreDataEvent -> {
            if (adapter != null) {
                if (!adapter.getData().isEmpty()) adapter.notifyDataSetChanged();
            }
        });
        // Login, logout and appointment-change events each reload from the default date, the same
        // request as initData.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, data -> {
            mPresenter.load(getDefaultDate(), false, false);
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, data -> {
            mPresenter.load(getDefaultDate(), false, false);
        });
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, data -> {
            mPresenter.load(getDefaultDate(), false, false);
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.load(getDefaultDate(), false, false);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the anchor picker so it does not outlive the fragment.
        if (dialog != null) dialog.dismiss();
    }

    private boolean hasData() {
        return adapter.getData() != null && !adapter.getData().isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans today's rows, matched on the device date as yyyy-MM-dd, in list order. It stops at the
     * first row that has status "2", or has status "1" and is not yet appointed but can be, or is
     * marked last. In the last-marked case it points back to today's first row. For example, with
     * today at indices 4 to 6 and index 5 having status "2", the result is postion 5 with isFirst
     * false. With a non-empty list and no qualifying row, postion keeps its default of 0.
     */
    private Position getPositon(List<MatchInfo> data) {
        Position info = new Position();
        if (data != null && !data.isEmpty()) {
            int firstIndex = -1;
            String tItme = millisToDate(System.currentTimeMillis() + "", "yyyy-MM-dd");
            for (int i = 0; i < data.size(); i++) {
                MatchInfo matchInfo = data.get(i);
                if (matchInfo == null) continue;
                String matchDate = matchInfo.getMatchDate();
                if (tItme != null && !TextUtils.isEmpty(tItme) &&
                        tItme.equals(matchDate)) {//当前日期
                    if (firstIndex == -1) {
                        firstIndex = i;
                    }
                    if ("2".equals(matchInfo.getStatus())) {
                        info.postion = i;
                        info.isFirst = firstIndex == i;
                        break;
                        //有预约未预约的赛事，定位到该赛事位置；
                    } else if ("1".equals(matchInfo.getStatus()) && !matchInfo.isUserIsAppointment() && matchInfo.enableAppointment()) {
                        info.postion = i;
                        info.isFirst = firstIndex == i;
                        break;
                        //有赛事列表最底端，将今天的赛事中第一场作为首位置；
                    } else if (matchInfo.isLast()) {
                        info.postion = firstIndex;
                        info.isFirst = true;
                        break;
                    }
                }
            }
        } else {
            info.postion = -1;
        }
        return info;
    }

    /**
     * Parses the millis string and formats it with the default time zone. Input that does not
     * parse gives "".
     */
    private String millisToDate(String str, String format) {
        try {
            Date date = new Date(Long.valueOf(str).longValue());
            SimpleDateFormat sf = new SimpleDateFormat(format);
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Target row for scrollTOToday, plus whether that row is the first of today's rows.
     */
    public class Position {
        int postion;
        boolean isFirst;
    }

    /**
     * Waits 500 ms so the list has laid out the new data before scrolling. The offset is 5dp when
     * the target is today's first row and 30dp otherwise. The button is hidden 300 ms later, after
     * any show triggered by the scroll listener during the scroll.
     */
    private void scrollTOToday() {
        if (recyclerView == null) return;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> data = adapter.getData();
                    Position info = getPositon(data);
                    if (info.postion != -1) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (info.isFirst) {
                            linearLayoutManager.scrollToPositionWithOffset(info.postion, (int) getResources().getDimension(R.dimen.dp_5));
                        } else {
                            linearLayoutManager.scrollToPositionWithOffset(info.postion, (int) getResources().getDimension(R.dimen.dp_30));
                        }
                        sh_back_today.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sh_back_today.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private void scrollTOPostion(int postion) {
        if (recyclerView == null) return;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> data = adapter.getData();
                    // Only positions strictly inside (0, size) scroll. Position 0 means nothing
                    // was prepended.
                    if (postion > 0 && postion < data.size()) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(postion, (int) getResources().getDimension(R.dimen.dp_80));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Now plus one day (86,400,000 ms fits in int), so default loads start from tomorrow.
     */
    private long getDefaultDate() {
        return System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }

    /**
     * The view model parses the date string, and one day is subtracted to request the day before
     * the earliest loaded date.
     */
    private long getPreviewDate(String lastDate) {
        long lastTime = mPresenter.dateToMillis(lastDate);
        return lastTime - 24 * 60 * 60 * 1000;
    }

    /**
     * One linear full turn over 500 ms. A repeat count of 1 plays it twice.
     */
    private void startAnimator(View view) {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(1);
        }
        objectAnimator.setTarget(view);
        objectAnimator.start();
    }

    private void stopAnimator() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Walks the whole list, and if no row is dated today it hides the back-to-today button.
     */
    private void hasTodayData() {
        hasToday = false;
        try {
            List<MatchInfo> matchInfoList = adapter.getData();
            if (matchInfoList != null && matchInfoList.size() > 0) {
                String today = DateUtil.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                for (int i = matchInfoList.size() - 1; i > -1; i--) {
                    MatchInfo matchInfo = matchInfoList.get(i);
                    if (matchInfo == null) continue;
                    String matchDate = matchInfo.getMatchDate();
                    if (!TextUtils.isEmpty(today) && today.equals(matchDate)) {
                        hasToday = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasToday) sh_back_today.setVisibility(View.GONE);
    }

    /**
     * 比赛预约
     */
    private void postAppointment(View tvAppointment, MatchInfo match) {
        // The button stays disabled until the callback fires, which blocks repeat taps. The
        // current flag decides whether the request books or cancels.
        tvAppointment.setEnabled(false);
        boolean isAppointment = match.isUserIsAppointment();
        mPresenter.postAppointment(isAppointment, match.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                tvAppointment.setEnabled(true);
                showToastMsgShort(isAppointment ? "取消成功" : "预约成功");
                match.setUserIsAppointment(!isAppointment);
                adapter.setAppointmentView((TextView) tvAppointment, match);
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", match.getMatchId());
                intent.putExtra("key_appointment_match_state", match.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", match.getSportType());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                tvAppointment.setEnabled(true);
                // The server's message is preferred. Without one, a generic "取消失败" (cancel failed)
                // or "预约失败" (booking failed) message is shown, depending on the action.
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? (isAppointment ? "取消失败" : "预约失败") : errMsg);
            }
        });
    }


    /**
     * Logged-in users book at once. Others get a prompt whose confirm button opens the login
     * screen.
     */
    private void appointmentAction(View view, MatchInfo matchInfo) {
        if (isLogin()) {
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
                    toLogin();
                }
            });
            dialog.show();
        }
    }

    private void toLogin() {
        // Opens the login screen for result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    private boolean isLogin() {
        // The user counts as logged in whenever LoginManager returns user info.
        return LoginManager.getUserInfo() != null;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume scrolls back to today's relevant match.
        onVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    private void onVisibility(boolean visible) {
        if (visible) {
            scrollTOToday();
        }
    }

}
