/*
 * Shows a football match's in-play details: a header with arc gauges, a comparison view and a tab
 * row, then a list that switches between key events, goal events, text commentary and extra
 * statistics, and a footer with weather and stadium text. Data comes from FootballMatchOutsVM
 * through LiveData observers bound in bindEvent. Each reply stores its list in a field, sets a
 * has-flag and redraws whichever tab is current through showEvent. bindEvent and initData rely on
 * the adapter, header and footer views that initView creates, and initData creates the statistics
 * map before its first request. Before kickoff only stadium info is fetched. After kickoff a full
 * load runs, a 60-second bus event triggers refreshes, and status pushes decide whether the
 * adapter shows a live state.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.component.widget.MatchEventView;
import com.dq17.ballworld.score.ui.detail.adapter.FootballMatchMsgAdapter;
import com.dq17.ballworld.score.ui.detail.vm.FootballMatchOutsVM;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchContrastSoccerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressList;
import com.yb.ballworld.baselib.api.data.FootballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FootballMatchOutsFragment extends BaseRefreshFragment {
    private int loadCount = 0;
    private boolean loadFinished = false;
    private TextView tvWeather;
    private TextView tvField;
    private WebView matchWebView;
    private LinearLayout llFootLogo;

    private ImageView ivShowGoal;

    private MatchEventView eventProgressView;
    private FrameLayout progressContainerFl;
    private LinearLayout llSwitch;
    private PlaceholderView placeholderView;
    private LinearLayout llRoot;
    private RecyclerView mRvMatchEvent;
    /**
     * Shared by all four tabs; each tab swaps its rows in with setNewData.
     */
    public FootballMatchMsgAdapter mMatchEventAdapter;     //足球即时文本直播adapter
    private SmartRefreshLayout smartRefreshLayout;
    private ViewGroup layoutEmpty;
    private FootballMatchOutsVM footballMatchOutsVM;
    /**
     * Display titles that are also the keys of statisticsData; because that map keeps insertion
     * order, this array order is the row order of the statistics tab.
     */
    private static final String[] statisticTitles = {"绝佳机会", "任意球", "边线球", "犯规", "传球", "传球成功",
            "传中", "传中成功", "长传", "长传成功", "争顶成功", "解围"};
    private FootballMatchArcView mFootballGoalKicks;
    private FootballMatchArcView mFootballShootOnGoal;
    private FootballMatchArcView mFootballPossession;
    private FootballMatchContrastSoccerView mFootballContrastSoccerView;
    /**
     * Created in initData as a LinkedHashMap and filled by updateMoreStatisticsViews, which puts
     * the same twelve keys on every reply.
     */
    private Map<String, FootballStatisticsSoccer.FootballStatisticData> statisticsData;
    private int mMatchId;
    /**
     * Read once from the arguments; initData branches on it, and it is passed to the adapter at
     * construction.
     */
    private int mMatchStatusCode;
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    private String mHostTeamName;
    private String mGuestTeamName;
    /**
     * Used for the live row in the key-event tab (value 2) and copied onto progress data;
     * showTextLive reads the status from matchItem instead.
     */
    private int mMatchStatus;
    private String weatherDesc;
    private long timePlayed = 0L;
    /**
     * Set at most once, either in initData or by the first status push of 2 or 3; because it
     * guards the call in matchStatusChanged, intervalLoad subscribes only once.
     */
    private boolean gameStarted = false;    //赛事是否开始
    /**
     * Passed to the adapter through notifyLiveStatus. initData sets it from the status code,
     * matchStatusChanged sets it from pushes, and the progress failure path reads it.
     */
    private boolean isLive = false;

    public static FootballMatchOutsFragment matchOutsFragment;

    /**
     * Packs the match under the "matchItem" key that initView reads back; the new instance is also
     * kept in the static matchOutsFragment field.
     */
    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        matchOutsFragment = new FootballMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        matchOutsFragment.setArguments(bundle);
        return matchOutsFragment;
    }


    @Override
    public void initVM() {
        footballMatchOutsVM = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_football_outs;
    }

    /**
     * Id of the tab being shown; every data observer redraws with it, so new data lands in the tab
     * the user is on. It can also hold R.id.rbGoal, which the goal button sets without checking a
     * radio button.
     */
    private int mCurrentCheckedId = R.id.rbKey;
    private RadioGroup rgEventSwitch;
    private RadioButton rbKey, rbAll;
    private View rgDivider1, rgDivider2;
    private View footerView;

    private RelativeLayout rlMsgTitle;
    private LifecycleHandler mHandler = null;
    private String trendAnimUrl;
    /**
     * Kept for showTextLive, which reads the match status from it; it stays null when no arguments
     * were passed.
     */
    private MatchItemBean matchItem = null;

    @Override
    protected void initView() {
        mHandler = new LifecycleHandler(this);
        Bundle extras = getArguments();
        if (extras != null) {
            // A missing argument leaves every match field at its default, so mMatchId and
            // mMatchStatusCode are 0 and initData takes the not-started path.
            matchItem = (MatchItemBean) extras.getParcelable("matchItem");
            if (matchItem != null) {
                mMatchId = matchItem.getMatchId();
                mMatchStatusCode = matchItem.getMatchStatusCode();
                mMatchStatus = matchItem.getMatchStatus();
                mHostTeamLogo = matchItem.getHostTeamLogo();
                mGuestTeamLogo = matchItem.getGuestTeamLogo();
                mHostTeamName = matchItem.getHostTeamName();
                mGuestTeamName = matchItem.getGuestTeamName();
                weatherDesc = matchItem.getWeatherDesc();
                timePlayed = matchItem.getTimePlayed();
                trendAnimUrl = matchItem.getTrendAnim();
            }
        }
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Refresh is pull-only: load-more is off, and a pull calls onRefreshData, which repeats
        // the full load.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        initReLoadEvent();
        mRvMatchEvent = findView(R.id.rv_live_event);
        // The status values are fixed here; after that, live changes reach the adapter only
        // through notifyLiveStatus.
        mMatchEventAdapter = new FootballMatchMsgAdapter(new ArrayList<>(),
                mMatchStatusCode, mMatchStatus);
        mRvMatchEvent.setAdapter(mMatchEventAdapter);
        llSwitch = findView(R.id.llSwitch);
        ivShowGoal = findView(R.id.ivShowGoal);
        // Header and footer are built after the adapter because both call its setters, and
        // bindEvent needs the tab views found in the header.
        setHeader(mRvMatchEvent);
        setFooter(mRvMatchEvent);
    }

    /**
     * 判断按钮切换栏是否可见
     */
    private void showSwitchTab(boolean hasKey, boolean hasEvent, boolean hasStatistics) {
        // Hides the tab title row when no key events, commentary or statistics have arrived; any
        // one of them shows it. rlMsgTitle comes from the header, so setHeader must already have
        // run.
        if (!hasKey && !hasEvent && !hasStatistics) {
            rlMsgTitle.setVisibility(View.GONE);
        } else {
            rlMsgTitle.setVisibility(View.VISIBLE);
        }
    }


    View headerView = null;

    /**
     * Inflates the header without attaching it (attachToRoot false) so the adapter can own it,
     * then caches the gauge, comparison and tab views that the data methods later write into.
     */
    private void setHeader(RecyclerView mRvMatchEvent) {
        if (headerView != null) {
            mRvMatchEvent.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_match_football_outs_header, mRvMatchEvent, false);
        mFootballGoalKicks = headerView.findViewById(R.id.footballGoalKicks);
        mFootballShootOnGoal = headerView.findViewById(R.id.footballShootOnGoal);
        mFootballPossession = headerView.findViewById(R.id.footballPossession);
        mFootballContrastSoccerView = headerView.findViewById(R.id.football_contrastSoccer_view);
        rlMsgTitle = headerView.findViewById(R.id.rlMsgTitle);
        rgEventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        rbKey = headerView.findViewById(R.id.rbKey);
        rbAll = headerView.findViewById(R.id.rbAll);
        rgDivider1 = headerView.findViewById(R.id.rg_divider_1);
        rgDivider2 = headerView.findViewById(R.id.rg_divider_2);
        eventProgressView = headerView.findViewById(R.id.mev_football_event_progress);
        ImageView ivHostLogo = headerView.findViewById(R.id.iv_football_host_logo);
        ImageView ivGuestLogo = headerView.findViewById(R.id.iv_football_guest_logo);
        if (headerView != null) {
            mMatchEventAdapter.removeHeaderView(headerView);
        }
        mMatchEventAdapter.setHeaderView(headerView);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mHostTeamLogo, ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mGuestTeamLogo, ivGuestLogo);
        loadTrenAnimUrl();
    }

    void loadTrenAnimUrl() {
    }

    /**
     * Inflates the footer that holds the weather and stadium text, the empty-state layout and the
     * footer logo row; the tab methods toggle layoutEmpty, llRoot and llFootLogo inside it.
     */
    private void setFooter(RecyclerView mRvMatchEvent) {
        if (footerView != null) {
            mRvMatchEvent.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_match_football_outs_footer, mRvMatchEvent, false);
        llRoot = footerView.findViewById(R.id.llRoot);
        llFootLogo = footerView.findViewById(R.id.llFootLogo);
        layoutEmpty = footerView.findViewById(R.id.layout_empty);
        tvField = footerView.findViewById(R.id.tvField);
        tvWeather = footerView.findViewById(R.id.tv_weather_desc);
        // A null or empty weather description shows the placeholder text.
        tvWeather.setText(TextUtils.isEmpty(weatherDesc) ? "暂无天气信息" : weatherDesc);
        if (footerView != null) {
            mMatchEventAdapter.removeFooterView(footerView);
        }
        mMatchEventAdapter.setFooterView(footerView);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Hides the goal shortcut while the user drags and brings it back when scrolling stops;
        // the settling state leaves it as it is.
        mRvMatchEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The shortcut returns only on the key and goal tabs, and only if a goal
                        // event has been seen; on the commentary and statistics tabs it stays
                        // hidden.
                        if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                        }
                        if (hasKey || hasEvent)
                            showIvShowEventIcon(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ivShowGoal.setVisibility(View.GONE);
                        if (hasKey || hasEvent)
                            showIvShowEventIcon(View.INVISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        ivShowGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is a toggle between the goal-only list and the key-event list, and
                // its selected state is the flag.
                ivShowGoal.setSelected(!ivShowGoal.isSelected());

                if (ivShowGoal.isSelected()) {
                    // The goal filter is applied by calling the listener directly, which also
                    // records R.id.rbGoal as the current tab.
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbGoal);
                } else {
                    // RadioGroup.check notifies the listener only when the checked id changes, so
                    // the direct call after it redraws the key list even when rbKey was already
                    // checked.
                    rgEventSwitch.check(R.id.rbKey);
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbKey);
                }
            }
        });
        rgEventSwitch.setOnCheckedChangeListener(checkedChangeListener);
        // Statistics reply. Before kickoff it only refreshes the tab row; after kickoff a non-null
        // bean updates the gauges and the statistics rows.
        footballMatchOutsVM.getMatchContrastSoccer().observe(this, new LiveDataObserver<FootballStatisticsSoccer>() {
            @Override
            public void onSuccess(FootballStatisticsSoccer bean) {
                // Loading is hidden before the started check, so the page loader also clears for
                // pre-kickoff replies.
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                } else {
                    if (bean != null) {
                        updateStatisticsSoccer(bean);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
                // Any failed request among these observers replaces the page with the error view;
                // its retry, set in initReLoadEvent, runs the full load again.
                showPageError("");
            }
        });

        footballMatchOutsVM.getLiveEvent().observe(this, new LiveDataObserver<List<EventPhraseBean>>() {
            @Override
            public void onSuccess(List<EventPhraseBean> eventBeans) {
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                } else {
                    if (eventBeans != null) {
                        if (eventBeans != null && eventBeans.size() > 0) {
                            //通知事件中，最后一条信息若类型为0，则为球场信息
                            int size = eventBeans.size();
                            // The stadium info arrives as the last entry with type id 0. It is
                            // moved into the footer text and removed, so it never shows as an
                            // event. Example: five entries, the last of type 0, leave four events
                            // and set the field text.
                            int lastIndex = size - 1;
                            EventPhraseBean bean = eventBeans.get(lastIndex);
                            if (bean.getTypeId() == 0) {
                                String content = bean.getContent();
                                tvField.setText(TextUtils.isEmpty(content) ? "暂无球场信息" : content);
                                eventBeans.remove(lastIndex);
                            }
                            // Stored as the shared key-event list; showKeyEvent and showGoalEvent
                            // later modify this same object.
                            eventBeanList = eventBeans;
                            showEvent(mCurrentCheckedId);
                            int length = eventBeans.size();
                            // Type id 9 counts as a goal here, and one match is enough to show the
                            // goal shortcut.
                            for (int i = 0; i < length; i++) {
                                if (9 == eventBeans.get(i).getTypeId()) {
                                    hasGoal = true;
                                    break;
                                }
                            }
                            // showEvent above ran with the previous hasGoal value, so the
                            // shortcut's visibility is set again now that the scan is done.
                            if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                                ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                            }
                            hasKey = true;
                            showIvShowEventIcon(View.VISIBLE);
                            showSwitchTab(hasKey, hasEvent, hasStatistics);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
                showPageError("");
            }
        });

        // Full commentary reply. It replaces the contents of matchBeanList in place, keeping the
        // same list object. An empty or null reply after kickoff changes nothing, so earlier
        // commentary stays.
        footballMatchOutsVM.matchPhrase.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                } else {
                    if (matchPhraseBeans != null && matchPhraseBeans.size() > 0) {
                        if (matchBeanList == null) {
                            return;
                        }
                        if (!matchBeanList.isEmpty()) {
                            matchBeanList.clear();
                        }
                        matchBeanList.addAll(matchPhraseBeans);

                        showEvent(mCurrentCheckedId);
                        hasEvent = true;
                        showIvShowEventIcon(View.VISIBLE);
                        showSwitchTab(hasKey, hasEvent, hasStatistics);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
                showPageError("");
            }
        });

        // Incremental commentary reply. New items are inserted at the front, so the entries just
        // received come first, and the first of them supplies the id for the next incremental
        // request. Unlike the other observers, it does not hide loading.
        footballMatchOutsVM.matchPhraseIncrease.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                } else {
                    if (matchPhraseBeans != null && matchPhraseBeans.size() > 0) {
                        if (matchBeanList == null) {
                            return;
                        }
                        matchBeanList.addAll(0, matchPhraseBeans);
                        showEvent(mCurrentCheckedId);
                        hasEvent = true;
                        showIvShowEventIcon(View.VISIBLE);
                        showSwitchTab(hasKey, hasEvent, hasStatistics);
                    }
                }
            }
        });

        // Progress reply. The fragment's match status is copied onto it before the event view
        // draws it; a null reply is ignored.
        footballMatchOutsVM.matchEventProgressBar1.observe(this, new LiveDataObserver<FootballMatchEventProgress>() {
            @Override
            public void onSuccess(FootballMatchEventProgress progress) {
                if (progress == null) return;
                progress.setMatchStatus(mMatchStatus);
                if (eventProgressView != null) {
                    eventProgressView.setData(progress, FootballMatchOutsFragment.this);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                //控制进度条容器的显示
                if (isLive) {
                    if (progressContainerFl != null)
                        progressContainerFl.setVisibility(View.VISIBLE);
                }
            }
        });

        //俱乐部场地信息
        footballMatchOutsVM.matchPlaceInfo.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Only a non-empty stadium string replaces the field text, so an empty reply keeps
                // whatever the event list or an earlier reply set.
                if (!TextUtils.isEmpty(matchItemBean.getStadiumInfo())) {
                    tvField.setText(TextUtils.isEmpty(matchItemBean.getStadiumInfo()) ? "暂无球场信息" : matchItemBean.getStadiumInfo());
                }
            }
        });
    }


    private void showIvShowEventIcon(int visibility) {
    }

    /**
     * 切换事件
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Records the chosen tab before drawing it, so later data replies redraw the same tab.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            mCurrentCheckedId = checkedId;
            showEvent(checkedId);
        }
    };

    /**
     * Key-event list from the latest event reply. It is typed with a wildcard and cast to
     * List<MultiItemEntity> in showEvent, so showKeyEvent edits this very list.
     */
    private List<? extends MultiItemEntity> eventBeanList = new ArrayList();
    /**
     * Commentary list. It is never reassigned, only cleared, refilled or prepended to, and
     * intervalLoad reads its first entry as the anchor for incremental loads.
     */
    private List<MultiItemEntity> matchBeanList = new ArrayList<>();

    /**
     * 展示不同类型的列表内容
     */
    private void showEvent(int checkedId) {
        // Each branch fills the adapter and sets the goal shortcut and the two tab dividers; an
        // unknown id does nothing. Example: rbStatistic shows rgDivider1 and hides rgDivider2.
        if (R.id.rbKey == checkedId) {
            showKeyEvent((List<MultiItemEntity>) eventBeanList);
            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.VISIBLE);
        } else if (R.id.rbGoal == checkedId) {
            showGoalEvent((List<MultiItemEntity>) eventBeanList);
            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbAll == checkedId) {
            showTextLive();
            ivShowGoal.setVisibility(View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbStatistic == checkedId) {
            showStatistic();
            ivShowGoal.setVisibility(View.GONE);
            rgDivider1.setVisibility(View.VISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 展示关键事件
     */
    private void showKeyEvent(List<MultiItemEntity> mEventBeanList) {
        // Works on the shared list in place. The header added by an earlier call is stripped first
        // so repeated calls do not stack headers. Every entry is then set to item type 3, and
        // entries with type id 0 are dropped.
        removeKeyHeader(mEventBeanList);
        for (Iterator<MultiItemEntity> iter = mEventBeanList.iterator(); iter.hasNext(); ) {
            EventPhraseBean eventPhraseBean = (EventPhraseBean) iter.next();
            eventPhraseBean.setItemType(3);
            if (eventPhraseBean.getTypeId() == 0)
                iter.remove();
        }
        // The team header (item type 4) is inserted only when events remain, so an empty list
        // shows the empty layout instead of a lone header.
        if (!mEventBeanList.isEmpty()) {
            EventPhraseBean eventPhraseBean = new EventPhraseBean();
            eventPhraseBean.setItemType(4);
            eventPhraseBean.setHostTeamName(mHostTeamName);
            eventPhraseBean.setHostTeamLogo(mHostTeamLogo);
            eventPhraseBean.setGuestTeamName(mGuestTeamName);
            eventPhraseBean.setGuestTeamLogo(mGuestTeamLogo);
            mEventBeanList.add(0, eventPhraseBean);
        }

        // 直播状态行放在表头之后，无表头时不插入
        if (mMatchStatus == 2 && !mEventBeanList.isEmpty()) {
            // Example: two events with mMatchStatus 2 end as [header, live row of type 8, event,
            // event].
            EventPhraseBean item = new EventPhraseBean();
            item.setItemType(8);
            item.setContent("直播中");
            mEventBeanList.add(1, item);
        }

        mMatchEventAdapter.setNewData(mEventBeanList);
        layoutEmpty.setVisibility(mEventBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 展示进球事件
     */
    private void showGoalEvent(List<MultiItemEntity> mEventBeanList) {
        // Strips any header that showKeyEvent left in the shared list, then builds a separate list
        // of entries whose isGoalEvent is true. The shared list gets no new header here.
        removeKeyHeader(mEventBeanList);
        List<MultiItemEntity> goalEventList = new ArrayList<>();
        for (int i = 0; i < mEventBeanList.size(); i++) {
            EventPhraseBean item = (EventPhraseBean) mEventBeanList.get(i);
            if (item.isGoalEvent()) {
                item.setItemType(3);
                goalEventList.add(item);
            }
        }
        if (!goalEventList.isEmpty()) {
            EventPhraseBean eventPhraseBean = new EventPhraseBean();
            eventPhraseBean.setItemType(4);
            eventPhraseBean.setHostTeamName(mHostTeamName);
            eventPhraseBean.setHostTeamLogo(mHostTeamLogo);
            eventPhraseBean.setGuestTeamName(mGuestTeamName);
            eventPhraseBean.setGuestTeamLogo(mGuestTeamLogo);
            goalEventList.add(0, eventPhraseBean);
        }
        mMatchEventAdapter.setNewData(goalEventList);
        layoutEmpty.setVisibility(goalEventList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
        // Only this tab method makes the footer logo row visible.
        llFootLogo.setVisibility(View.VISIBLE);
    }

    /**
     * 展示文字直播
     */
    private void showTextLive() {
        // Builds a new list from the commentary, so the status rows added here never enter
        // matchBeanList. When entries exist, a leading row of type 13 is added for match status 2,
        // or type 12 for a status above 2, and a trailing row of type 11 is always added. Example:
        // three entries and status 2 give [13, e1, e2, e3, 11]; status 1 gives [e1, e2, e3, 11].
        List list = new ArrayList();
        for (MultiItemEntity bean : matchBeanList) {
            list.add((MatchPhraseBean)bean);
        }
        if (list.size() > 0) {
            // The status comes from matchItem, so matchItem must be non-null whenever commentary
            // exists.
            if (matchItem.getMatchStatus() == 2) {
                MatchPhraseBean item = new MatchPhraseBean();
                item.setItemType(13);
                list.add(0, item);
            } else if (matchItem.getMatchStatus() > 2) {
                MatchPhraseBean item = new MatchPhraseBean();
                item.setItemType(12);
                list.add(0, item);
            }
            MatchPhraseBean item = new MatchPhraseBean();
            item.setItemType(11);
            list.add(item);
        }
        // Arrays.asList over a fresh array gives the adapter a fixed-size list, separate from
        // matchBeanList.
        mMatchEventAdapter.setNewData((List) Arrays.asList(list.toArray()));
        mMatchEventAdapter.notifyLiveStatus(isLive);
        // The empty layout follows matchBeanList, which agrees with list because status rows are
        // added only to a non-empty list.
        layoutEmpty.setVisibility(matchBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 对照数据
     */
    private void showStatistic() {
        // Same header handling as the key tab, applied to statisticList. The header is an
        // EventPhraseBean while the rows are FootballMatchStatistics, which is why removeKeyHeader
        // checks the type before reading the item type.
        removeKeyHeader(statisticList);
        if (!statisticList.isEmpty()) {
            EventPhraseBean eventPhraseBean = new EventPhraseBean();
            eventPhraseBean.setItemType(4);
            eventPhraseBean.setHostTeamName(mHostTeamName);
            eventPhraseBean.setHostTeamLogo(mHostTeamLogo);
            eventPhraseBean.setGuestTeamName(mGuestTeamName);
            eventPhraseBean.setGuestTeamLogo(mGuestTeamLogo);
            statisticList.add(0, eventPhraseBean);
        }
        mMatchEventAdapter.setNewData(statisticList);
        layoutEmpty.setVisibility(statisticList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the first entry only when it is an EventPhraseBean of item type 4, the team header
     * the tab methods insert; an empty list or any other first entry is left alone.
     */
    private void removeKeyHeader(List<MultiItemEntity> mEventBeanList) {
        if (!mEventBeanList.isEmpty() && mEventBeanList.get(0) instanceof EventPhraseBean) {
            EventPhraseBean mEventPhraseBean = (EventPhraseBean) mEventBeanList.get(0);
            if (4 == mEventPhraseBean.getItemType()) {
                mEventBeanList.remove(0);
            }
        }
    }

    List<FootballMatchEventProgressList> listDianQiu = new LinkedList<>();
    /**
     * Flags read by showSwitchTab to decide whether the tab row shows. hasKey, hasEvent and
     * hasStatistics are set when their data arrives; hasGoal drives the goal shortcut.
     */
    private boolean hasGoal = false;
    private boolean hasKey = false;
    private boolean hasEvent = false;
    private boolean hasStatistics = false;

    /**
     * Splits the reply three ways. The comparison view updates if any team value of attack,
     * dangerous attack, yellow cards, red cards or corners is present. Each arc gauge (goal kicks,
     * shots on goal, possession) updates only when both of its team values are present. The twelve
     * extra statistics are rebuilt if any one of their values is present, which also sets
     * hasStatistics.
     */
    private void updateStatisticsSoccer(FootballStatisticsSoccer bean) {
        // judge weather show hasRedYellowCards

        Integer o2, o6;
        FootballStatisticsSoccer.FootballStatisticData mYellowCards = bean.getYellowCards();
        Integer o1_1, o1_2;
        if (mYellowCards != null) {
            o1_1 = mYellowCards.getTeam1();
            o1_2 = mYellowCards.getTeam2();
        } else {
            o1_1 = null;
            o1_2 = null;
        }
        FootballStatisticsSoccer.FootballStatisticData mRedCard = bean.getRedCards();
        Integer o3_1, o3_2;
        if (mRedCard != null) {
            o3_1 = mRedCard.getTeam1();
            o3_2 = mRedCard.getTeam2();
        } else {
            o3_1 = null;
            o3_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mcornerKicks = bean.getCornerKicks();
        Integer o5_1, o5_2;
        if (mcornerKicks != null) {
            o5_1 = mcornerKicks.getTeam1();
            o5_2 = mcornerKicks.getTeam2();
        } else {
            o5_1 = null;
            o5_2 = null;
        }
        FootballStatisticsSoccer.FootballStatisticData mAttack = bean.getAttack();
        Integer o7_1, o7_2;
        if (mAttack != null) {
            o7_1 = mAttack.getTeam1();
            o7_2 = mAttack.getTeam2();
        } else {
            o7_1 = null;
            o7_2 = null;
        }
        FootballStatisticsSoccer.FootballStatisticData mDangerAttack = bean.getDangerAttack();
        Integer o9_1, o9_2;
        if (mDangerAttack != null) {
            o9_1 = mDangerAttack.getTeam1();
            o9_2 = mDangerAttack.getTeam2();
        } else {
            o9_1 = null;
            o9_2 = null;
        }
        // Example: a reply whose only value is corner kicks 3 vs null still updates the comparison
        // view, since one non-null value is enough.
        if (o7_1 != null || o7_2 != null || o9_1 != null || o9_2 != null ||
                o1_1 != null || o1_2 != null || o3_1 != null || o3_2 != null || o5_1 != null || o5_2 != null) {
            mFootballContrastSoccerView.setContrastSoccerBean(bean);
        }

        FootballStatisticsSoccer.FootballStatisticData mGoalKicks = bean.getGoalKicks();
        if (mGoalKicks != null) {
            o2 = mGoalKicks.getTeam1();
            o6 = mGoalKicks.getTeam2();
            if (o2 != null && o6 != null) {
                mFootballGoalKicks.setValues(o2, o6);
            }
        }

        FootballStatisticsSoccer.FootballStatisticData mGoalShootoon = bean.getShootOnGoal();
        if (mGoalShootoon != null) {
            o2 = mGoalShootoon.getTeam1();
            o6 = mGoalShootoon.getTeam2();
            if (o2 != null && o6 != null) {
                mFootballShootOnGoal.setValues(o2, o6);
            }
        }

        FootballStatisticsSoccer.FootballStatisticData mPossession = bean.getPossession();
        if (mPossession != null) {
            o2 = mPossession.getTeam1();
            o6 = mPossession.getTeam2();
            // Example: possession 55 vs null leaves the gauge showing its previous values.
            if (o2 != null && o6 != null) {
                mFootballPossession.setValues(o2, o6);
            }
        }
        FootballStatisticsSoccer.FootballStatisticData mbigChances = bean.getBigChances();
        Integer o_1_1, o_1_2;
        if (mbigChances != null) {
            o_1_1 = mbigChances.getTeam1();
            o_1_2 = mbigChances.getTeam2();
        } else {
            o_1_1 = null;
            o_1_2 = null;
        }
        FootballStatisticsSoccer.FootballStatisticData mfreeKicks = bean.getFreeKicks();
        Integer o_3_1, o_3_2;
        if (mfreeKicks != null) {
            o_3_1 = mfreeKicks.getTeam1();
            o_3_2 = mfreeKicks.getTeam2();
        } else {
            o_3_1 = null;
            o_3_2 = null;
        }
        FootballStatisticsSoccer.FootballStatisticData mthrowIns = bean.getThrowIns();
        Integer o_5_1, o_5_2;
        if (mthrowIns != null) {
            o_5_1 = mthrowIns.getTeam1();
            o_5_2 = mthrowIns.getTeam2();
        } else {
            o_5_1 = null;
            o_5_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mfouls = bean.getFouls();
        Integer o_7_1, o_7_2;
        if (mfouls != null) {
            o_7_1 = mfouls.getTeam1();
            o_7_2 = mfouls.getTeam2();
        } else {
            o_7_1 = null;
            o_7_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mpass = bean.getPass();
        Integer o_9_1, o_9_2;
        if (mpass != null) {
            o_9_1 = mpass.getTeam1();
            o_9_2 = mpass.getTeam2();
        } else {
            o_9_1 = null;
            o_9_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData maccuratePasses = bean.getAccuratePasses();
        Integer o_10_1, o_10_2;
        if (maccuratePasses != null) {
            o_10_1 = maccuratePasses.getTeam1();
            o_10_2 = maccuratePasses.getTeam2();
        } else {
            o_10_1 = null;
            o_10_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mcrosses = bean.getCrosses();
        Integer o_11_1, o_11_2;
        if (mcrosses != null) {
            o_11_1 = mcrosses.getTeam1();
            o_11_2 = mcrosses.getTeam2();
        } else {
            o_11_1 = null;
            o_11_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mcrossesSuccess = bean.getCrossesSuccess();
        Integer o_12_1, o_12_2;
        if (mcrossesSuccess != null) {
            o_12_1 = mcrossesSuccess.getTeam1();
            o_12_2 = mcrossesSuccess.getTeam2();
        } else {
            o_12_1 = null;
            o_12_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mlongBalls = bean.getLongBalls();
        Integer o_13_1, o_13_2;
        if (mlongBalls != null) {
            o_13_1 = mlongBalls.getTeam1();
            o_13_2 = mlongBalls.getTeam2();
        } else {
            o_13_1 = null;
            o_13_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mlongBallsSuccess = bean.getLongBallsSuccess();
        Integer o_14_1, o_14_2;
        if (mlongBallsSuccess != null) {
            o_14_1 = mlongBallsSuccess.getTeam1();
            o_14_2 = mlongBallsSuccess.getTeam2();
        } else {
            o_14_1 = null;
            o_14_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData maerialsWon = bean.getAerialsWon();
        Integer o_15_1, o_15_2;
        if (maerialsWon != null) {
            o_15_1 = maerialsWon.getTeam1();
            o_15_2 = maerialsWon.getTeam2();
        } else {
            o_15_1 = null;
            o_15_2 = null;
        }

        FootballStatisticsSoccer.FootballStatisticData mclearances = bean.getClearances();
        Integer o_16_1, o_16_2;
        if (mclearances != null) {
            o_16_1 = mclearances.getTeam1();
            o_16_2 = mclearances.getTeam2();
        } else {
            o_16_1 = null;
            o_16_2 = null;
        }
        // Example: fouls 12 vs 9 alone is enough to rebuild the rows and set hasStatistics;
        // nothing here sets it back to false.
        if (o_1_1 != null || o_1_2 != null || o_3_1 != null || o_3_2 != null ||
                o_5_1 != null || o_5_2 != null || o_7_1 != null || o_7_2 != null || o_9_1 != null || o_9_2 != null
                || o_10_1 != null || o_10_2 != null || o_11_1 != null || o_11_2 != null || o_12_1 != null || o_12_2 != null ||
                o_13_1 != null || o_13_2 != null || o_14_1 != null || o_14_2 != null || o_15_1 != null || o_15_2 != null
                || o_16_1 != null || o_16_2 != null) {

            updateMoreStatisticsViews(bean);
            hasStatistics = true;
        }
        // Runs whether or not statistics were found, so the tab row reflects the flags after every
        // post-kickoff reply.
        showSwitchTab(hasKey, hasEvent, hasStatistics);
    }

    private List<MultiItemEntity> statisticList = new ArrayList<>();

    /**
     * 更新更多统计 string info ex) 绝佳机会：2 vs 4
     */
    private void updateMoreStatisticsViews(FootballStatisticsSoccer footballStatisticsSoccer) {
        // Putting a key that already exists replaces its value without moving it, so the map keeps
        // the statisticTitles order across refreshes.
        statisticsData.put(statisticTitles[0], footballStatisticsSoccer.getBigChances());
        statisticsData.put(statisticTitles[1], footballStatisticsSoccer.getFreeKicks());
        statisticsData.put(statisticTitles[2], footballStatisticsSoccer.getThrowIns());
        statisticsData.put(statisticTitles[3], footballStatisticsSoccer.getFouls());
        statisticsData.put(statisticTitles[4], footballStatisticsSoccer.getPass());
        statisticsData.put(statisticTitles[5], footballStatisticsSoccer.getAccuratePasses());
        statisticsData.put(statisticTitles[6], footballStatisticsSoccer.getCrosses());
        statisticsData.put(statisticTitles[7], footballStatisticsSoccer.getCrossesSuccess());
        statisticsData.put(statisticTitles[8], footballStatisticsSoccer.getLongBalls());
        statisticsData.put(statisticTitles[9], footballStatisticsSoccer.getLongBallsSuccess());
        statisticsData.put(statisticTitles[10], footballStatisticsSoccer.getAerialsWon());
        statisticsData.put(statisticTitles[11], footballStatisticsSoccer.getClearances());

        // Starting a fresh list before rebuilding stops repeated 60-second refreshes from adding
        // duplicate rows.
        if (statisticList != null && !statisticList.isEmpty()) {
            statisticList = new ArrayList<>();
        }
        FootballStatisticsSoccer.FootballStatisticData data;
        Set<String> set1 = statisticsData.keySet();
        Iterator<String> iterator = set1.iterator();
        // A missing statistic or team value counts as 0, shown as "0".
        while (iterator.hasNext()) {
            String key = iterator.next();
            data = statisticsData.get(key);
            MatchCompareView view = new MatchCompareView(mContext);
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = key;
            if (data != null) {
                model.leftText = data.getTeam1() == null ? "0" : data.getTeam1().toString();
                model.leftValue = data.getTeam1() == null ? 0 : data.getTeam1();
                model.rightText = data.getTeam2() == null ? "0" : data.getTeam2().toString();
                model.rightValue = data.getTeam2() == null ? 0 : data.getTeam2();
            } else {
                model.leftText = "0";
                model.leftValue = 0;
                model.rightText = "0";
                model.rightValue = 0;
            }
            // Rows where both teams are 0 are skipped. Example: throw-ins null vs null and fouls
            // 12 vs 9 give only the fouls row, with texts "12" and "9".
            if (model.leftValue > 0 || model.rightValue > 0) {
                view.setData(model);
                FootballMatchStatistics itemData = new FootballMatchStatistics(model);
                statisticList.add(itemData);
            }
        }
        // Redraws only when the statistics tab is showing; otherwise the new rows appear when the
        // user switches to it.
        if (mCurrentCheckedId == R.id.rbStatistic) {
            showStatistic();
        }
    }

    @Override
    protected void initData() {
        // Created before any request is sent, so the first statistics reply has a map to write
        // into.
        statisticsData = new LinkedHashMap<>();
        if (mMatchStatusCode == 0) {      //赛事未开始
            // Before kickoff only the stadium info is fetched; loading and the 60-second refresh
            // start later, when a status push of 2 or 3 arrives.
            showSwitchTab(hasKey, hasEvent, hasStatistics);
            footballMatchOutsVM.loadMatchPlaceInfo(mMatchId + "");
        } else {    //已开赛
            gameStarted = true;
            showPageLoading();
            loadData();
            intervalLoad();
            // Status codes 100 and 40 to 43 keep isLive false; any other started code marks the
            // match live for the adapter and the progress failure path.
            if (mMatchStatusCode == 100 ||
                    mMatchStatusCode == 40 ||
                    mMatchStatusCode == 41 ||
                    mMatchStatusCode == 42
                    || mMatchStatusCode == 43) {

            } else {
                isLive = true;
            }
        }
        // Push subscriptions are added in both branches, so status changes reach the fragment
        // before and after kickoff.
        addLiveEventBusObserve();
    }

    /**
     * 每60秒刷新一次比赛数据
     */
    private void intervalLoad() {
        // Each 60-second bus event reloads statistics, key events and progress. Commentary is
        // fetched only incrementally, from the id of matchBeanList's first entry, so no commentary
        // request is made while the list is empty. The observer is bound to this fragment's
        // lifecycle.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, (Observer<TimeToRefreshScoreDataEvent>) event -> {
                    footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
                    footballMatchOutsVM.loadMatchEvent(mMatchId);
                    footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
                    if (matchBeanList != null && !matchBeanList.isEmpty()) {
                        MultiItemEntity entity = matchBeanList.get(0);
                        if (entity instanceof MatchPhraseBean) {
                            MatchPhraseBean mMatchPhraseBean = (MatchPhraseBean) matchBeanList.get(0);
                            footballMatchOutsVM.loadMatchPhraseIncrease(mMatchId, mMatchPhraseBean.getId());
                        }
                    }

                });
    }

    /**
     * Full load of all five sources; here the commentary replaces the list, unlike the incremental
     * tick. Called from initData, matchStatusChanged, pull-to-refresh and the error retry.
     */
    private void loadData() {
        footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
        footballMatchOutsVM.loadMatchEvent(mMatchId);
        footballMatchOutsVM.loadMatchPhrase(mMatchId);
        footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
        footballMatchOutsVM.loadMatchPlaceInfo(String.valueOf(mMatchId));
    }

    private void showField(String s) {

    }

    /**
     * Registers this match for push updates, then routes both the single-match status channel and
     * the dispatched match event into matchStatusChanged.
     */
    private void addLiveEventBusObserve() {
        ImPushParser.registerSingleMatch(1, mMatchId);
        LiveEventBus.get("status_football_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Turns a dispatched match into a PushStatus carrying only its status and id, so both channels
     * share one handler.
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) bean -> {
        if (bean != null) {
            PushStatus status = new PushStatus();
            status.setStatus(bean.getMatchStatus());
            status.setMatchId(bean.getMatchId());
            matchStatusChanged(status);
        }
    };

    private Observer<PushStatus> statusObserver = (Observer<PushStatus>) s -> {
        if (s != null) {
            matchStatusChanged(s);
        }
    };

    /**
     * Pushes for other matches leave isLive unchanged, but the adapter is still told the current
     * state. For this match, status 4 clears isLive. Status 2 or 3 starts loading and the
     * 60-second refresh if the game had not started, and only status 2 sets isLive. Example:
     * status 3 before kickoff sets gameStarted, loads everything and leaves isLive false.
     */
    private void matchStatusChanged(PushStatus s) {
        if (mMatchId == s.getMatchId() &&
                s.getStatus() == 4) {
            isLive = false;
        } else if (mMatchId == s.getMatchId() && (s.getStatus() == 2 ||
                s.getStatus() == 3)) {
            // isLive is cleared first, so status 3 ends not live and only status 2 turns it back
            // on.
            isLive = false;
            if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }

            if (2 == s.getStatus()) {
                isLive = true;
            }
        }

        //更新直播状态为显示or显示gif
        mMatchEventAdapter.notifyLiveStatus(isLive);
    }

    private void initReLoadEvent() {
        // Retry shows the loading page and reruns the full load; hideLoading clears the loader
        // when a reply arrives.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
    }

    private void hideLoading() {
        // Clears both the full-page loader and any pull-to-refresh spinner, since either one may
        // have started the request.
        hidePageLoading();
        stopRefresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {
    }
}
