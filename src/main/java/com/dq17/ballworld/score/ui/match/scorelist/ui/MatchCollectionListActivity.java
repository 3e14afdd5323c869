/*
 * Shows the user's followed matches of one sport for a single chosen day, and lets them follow or
 * unfollow a match from the list. The sport code comes in through the intent and picks the list
 * adapter. That code, the sort flag and currentDate drive every fetch through FollowedVM. Fetched
 * beans are converted on a worker thread, filtered to currentDate on the main thread, and then
 * written into the adapter's data list. Date changes come from the header's date strip or a date
 * picker, and refreshes also come from pull-to-refresh, a timer event, and login or logout events.
 * After each load the followed match ids and count are broadcast over LiveEventBus, and follow
 * results are broadcast as MatchCollectEvent.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.event.AttentionCountEvent;
import com.dq17.ballworld.score.common.event.AttentionMatchsEvent;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListVM;
import com.dq17.ballworld.score.ui.match.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementing the item child click listener lets star taps from whichever sport adapter is chosen
 * all arrive in onItemChildClick.
 */
public class MatchCollectionListActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {
    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;
    protected LifecycleHandler lifecycleHandler;
    private int sportType;//球类类型 1:足球；2:篮球；5：网球；3：棒球
    /**
     * Passed unchanged both to the chosen adapter and, together with dateCount, to
     * ScoreListUtil.buildDateList.
     */
    private int index = 4;
    private int dateCount = 7;//日期列表最近天数时间
    /**
     * Handed to the adapter in buildAdapter; later loads clear and refill it through
     * adapter.getData() instead of replacing it.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * Starts at creation time, so the timer check waits more than 20 seconds before the first
     * timed reload.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView recyclerView;
    private FilterHeaderView filterHeaderView;
    private HomePlaceholderView placeholder;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * Uses the string form produced by TimeUtils.getDate, which doInUIThread compares against each
     * match's own date string.
     */
    private String currentDate;//列表最顶部展示的日期

    /**
     * The extra key must match the one read in getIntentData; if the extra is missing, sportType
     * falls back to 1.
     */
    public static void start(Context context, int sportType) {
        Intent intent = new Intent(context, MatchCollectionListActivity.class);
        intent.putExtra("SPORT_TYPE", sportType);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sportType = getIntent().getIntExtra("SPORT_TYPE", 1);
    }

    @Override
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_collection_list;
    }

    protected List<MultiItemEntity> getDataList() {
        return mDataList;
    }

    /**
     * Chooses the list adapter from sportType; any code other than 1, 2, 3 or 5 gets the same
     * football adapter as 1. sportType must already be read from the intent when this runs.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        if (sportType == 1) {
            return new ScoreFootballAdapter(index, getDataList(), getContext());
        } else if (sportType == 2) {
            return new ScoreBasketballAdapter(index, getDataList());
        } else if (sportType == 5) {
            return new ScoreTennisballAdapter(index, getDataList());
        } else if (sportType == 3) {
            return new ScoreBaseballAdapter(index, getDataList());
        } else {
            return new ScoreFootballAdapter(index, getDataList(), getContext());
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.showDateListView();
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Disabling change animations makes a changed item rebind in place, without the default
        // cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        placeholder = findViewById(R.id.placeholder);
        adapter = buildAdapter();
        adapter.setOnItemChildClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);

        // The divider is added before the adapter is set, so the first layout pass already draws
        // it.
        RecyclerView.ItemDecoration itemDecoration = getItemDivider();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        lifecycleHandler = new LifecycleHandler(this);
    }

    private RecyclerView.ItemDecoration getItemDivider() {
        // Draws a 5dp band in the bg_f8faff colour between items, and also before the first item
        // and after the last one.
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff), DisplayUtil.dp2px(5), 0, 0, 0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onItemClick(FilterHeaderView.MatchDateBean item, int position) {
                // Turns the tapped entry's Date into the date string kept in currentDate, then
                // reloads the list for that day.
                String date = TimeUtils.getDate(item.getDate());
                currentDate = date;
                reloadData();
            }
        });

        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date string goes through postSelectedDateData, which checks it before
                // any reload.
                ScoreListUtil.showDateSet(MatchCollectionListActivity.this, false,new Utils.Callback<String>() {
                    @Override
                    public void onCall(String s) {
                        postSelectedDateData(s);
                    }
                });
            }
        });
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Rejects days after today with a toast. Otherwise it reloads only when the picked day differs
     * from currentDate, then moves the header's highlight to that day. Example: if currentDate is
     * today, picking today again does nothing, while picking yesterday sets currentDate, reloads
     * and highlights yesterday.
     */
    private void postSelectedDateData(String date) {
        Date select = TimeUtils.getDate(date);
        // Formats now into a date string and parses it back, so today is compared at the same
        // precision as the picked date string and picking today is not counted as after it.
        final Date current = TimeUtils.getDate(TimeUtils.getDate(new Date()));
        if (select.after(current)) {
            //超出当前时间
            showToastMsgShort("当天没有任何比赛");
            return;
        }
        if (!getCurrentDate().equals(date)) {
            setCurrentDate(date);
            TimeUtils.isInNDayBefore(select.getTime(), 5);
            reloadData();
            filterHeaderView.currentDateSelected(select);
        }
    }

    /**
     * Posts through lifecycleHandler with a 300 ms delay; lifecycleHandler is created in initView,
     * so this depends on initView having run.
     */
    public void showToastDelayed(final String msgStr) {
        lifecycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToastMsgShort(msgStr);
            }
        }, 300);
    }

    protected int getSortType() {
        // Maps the match_sort setting to the sort code sent with every fetch: true gives 1, false
        // gives 2.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected void initData() {
        // The first load is always for today. The header date strip is then built from index and
        // dateCount, with today marked as selected.
        showPageLoading();
        currentDate = TimeUtils.getToday();
        followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.LOADING, currentDate);
        List<FilterHeaderView.MatchDateBean> dateList = ScoreListUtil.buildDateList(index, dateCount);
        filterHeaderView.showDateList(dateList, currentDate);
    }

    /**
     * Shows the full-page loader with RefreshType.LOADING, whereas onRefreshData relies on the
     * pull-to-refresh indicator with PULL_LOADING.
     */
    protected void reloadData() {
        showPageLoading();
        followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.LOADING, currentDate);
    }

    @Override
    protected void onRefreshData() {
        followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.PULL_LOADING, currentDate);
    }

    //检测是否需要定时刷新数据
    protected boolean checkNeedTimeRefresh() {
        // Timed refreshes are allowed only when the stored main tab value is 0; when no value is
        // stored, the default of -1 blocks them.
        int currmain = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (currmain != 0) return false;
        if (lastTimeRefresh == 0) {
            return true;
        }
        // Example: a lastTimeRefresh 15 seconds ago gives 15000 ms, which is not above 20000, so
        // the result is false; 25 seconds ago gives 25000 ms and the result is true.
        long timeRange = System.currentTimeMillis() - lastTimeRefresh;
        if (timeRange > 20000) {
            return true;
        }
        return false;
    }

    @Override
    protected void observeEvent() {
        // Every bus and LiveData observer here is bound to this activity as lifecycle owner, so
        // delivery follows the activity's lifecycle.
        super.observeEvent();
        //定时刷新数据
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeRefreshObserver);
        //退出登录
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutEventBusObserver);
        //登陆成功
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, loginEventBusObserver);

        //接收收藏比赛列表数据
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> listItemDatas) {
                // Both outcomes end the pull-to-refresh animation and the page loader, so neither
                // stays on screen after a failed request.
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                //设置收藏比赛数据
                handlerNetResult(listItemDatas);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showPageEmpty();
                showPageError(errorMsg);
            }
        });

        //添加收藏
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean resultBean) {
                hideDialogLoading();
                // Broadcasts a follow with state 1, using the match id and sport carried by the
                // result bean.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(resultBean.matchId, 1, resultBean.sportType));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });
        //取消收藏
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer queryId) {
                hideDialogLoading();
                // Broadcasts an unfollow with state 0; the result carries only the match id, so
                // the activity's own sportType is sent with it.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(queryId, 0, sportType));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
    }

    /**
     * On null or empty data the list is cleared and the empty page is shown. A count is still
     * broadcast, and it is 0 in both cases, because a non-null list on this path has size 0.
     * Non-empty data goes on to the async conversion.
     */
    protected void handlerNetResult(List<MatchScheduleListItemBean> datas) {
        if (datas == null || datas.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();
            int count = 0;
            if (datas != null) {
                count = datas.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(count, sportType, -1));
            return;
        }
        handlerCollectionResultData(datas);
    }

    protected void handlerCollectionResultData(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
        final List<MatchScheduleListItemBean> beanList = matchScheduleListItemBeans;

        // RxAsyncTask runs doInThread on a worker thread and hands its result to doInUIThread, so
        // the list is only changed on the main thread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(beanList) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> beans) {
                ArrayList<Integer> ids = new ArrayList<>();
                // handlerCollectionDatalist fills ids with the followed match ids while it builds
                // the list entries.
                List<MultiItemEntity> datas = ScoreListUtil.handlerCollectionDatalist(beans, ids);

                CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                result.matchIds = ids;
                result.datas = datas;
                return result;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult result) {
                // Shows the empty page first and clears the old rows; showDataEmpty below hides
                // that state again if any entry survives the date filter.
                showPageEmpty();
                adapter.getData().clear();
                if (result.datas != null) {
                    /*一定要在主线程里面做*/
                    List<MultiItemEntity> valueList = new ArrayList<>();
                    for (MultiItemEntity item : result.datas) {
                        // Only match beans whose match time falls on currentDate are kept, and
                        // entries of any other type are dropped. Example: with currentDate set to
                        // yesterday, a match starting today yields a different date string and is
                        // skipped.
                        if (item instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean matchBean = (MatchScheduleScoreBean) item;
                            if (matchBean != null) {
                                if (matchBean.match != null) {
                                    Date date = new Date(matchBean.match.matchTime);
                                    String dateStr = TimeUtils.getDate(date);
                                    final String currDate = getCurrentDate();
                                    if (currDate.equalsIgnoreCase(dateStr)) {
                                        valueList.add(item);
                                    }
                                }
                            }
                        }
                    }
                    adapter.getData().addAll(valueList);
                    adapter.notifyDataSetChanged();
                }

                showDataEmpty();
                // Marks this sport's followed data as changed in the shared ScoreDataManager. The
                // count broadcast below uses result.datas.size(), which is the converted list
                // before the date filter, so it can differ from the number of rows shown.
                ScoreDataManager.getScoreDataManager(sportType).setFollowedChanged(true);
                //收藏比赛id列表数据
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(new AttentionMatchsEvent(sportType, result.matchIds));
                //收藏比赛总数
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(result.datas.size(), sportType, -1));
            }
        });
    }

    /**
     * Shows the empty page with an empty message when no rows are left; otherwise it hides the
     * loader.
     */
    protected void showDataEmpty() {
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    //定时刷新数据计时器
    Observer<TimeToRefreshScoreDataEvent> timeRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            // A refresh needs all three of these: a non-null event, checkNeedTimeRefresh allowing
            // it, and the home screen's current sport matching this list.
            if (timeToRefreshScoreDataEvent != null && checkNeedTimeRefresh()) {
                if (MatchHomeDataManager.getInstance().getCurrMatchBean().sportType == sportType) {
                    // lastTimeRefresh is updated before the request, so timer events in the next
                    // 20 seconds are skipped. This call uses the form of getMatchAttention that
                    // takes no date argument.
                    lastTimeRefresh = System.currentTimeMillis();
                    followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.TIMER_LOADING);
                }
            }
        }
    };

    /**
     * Logout changes which matches count as followed, so the list is fetched again with
     * RefreshType.NO_LOADING.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent logoutEvent) {
            followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.NO_LOADING);
        }
    };

    /**
     * A successful login refetches the followed list the same way as logout, without a loader.
     */
    private Observer<UserInfo> loginEventBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.NO_LOADING);
        }
    };

    /**
     * Holds the last tapped match so it can still be reached after onItemChildClick returns; as a
     * static field it is shared by all instances of this activity.
     */
    static MatchScheduleScoreBean bean;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks on entries that are not match beans are ignored.
        Object obj = adapter.getItem(position);
        if (obj instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) obj;
            bean = scoreBean;
            int id = view.getId();
            // Only the star icon is handled; other child views fall through with no action,
            // although bean has already been stored.
            if (id == R.id.hisfrStarIv) {//收藏
                // Logged-out users are sent to login with request code 3003 when the match is not
                // followed and 3004 when it is.
                if (LoginManager.getUserInfo() == null) {
                    //未登录
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(this, (bean.getMatch().getFocus() == 0) ? 3003 : 3004);
                } else {
                    //已登录
                    showDialogLoading();
                    // A focus of 0 means not followed, so the tap follows the match; any other
                    // value unfollows it. The dialog loader shown above is hidden by the
                    // addFollowedResult or cancelFollowedResult observers in observeEvent.
                    if (bean.getMatch().focus == 0) {
                        followedVM.addFollowed4User(bean.getMatch().matchId,
                                bean.getMatch().sportType,
                                String.valueOf(bean.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(bean.getMatch().matchId,
                                bean.getMatch().sportType);
                    }
                }
            }
        }
    }
}
