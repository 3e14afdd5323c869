/*
 * Shows one tab of hot matches as a list with a sticky date header over each group of rows.
 * HotMatchVM loads the list. Odds and period/stats results are merged into the same bean objects
 * on a background thread, then only the visible rows are rebound so the scroll position holds.
 * Live match status arrives from four push buses and updates single rows. Follow and unfollow
 * requests go through FollowedVM, and each outcome is posted as a MatchCollectEvent that this and
 * other list screens use to update the item's follow flag. The views and view models set in
 * initView and initVM must exist before observeEvent registers the observers that use them.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.ui.match.manager.CurrMatchBean;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.HotMatchVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.WrapContentLinearLayoutManager;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.utils.ClickQuitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment for one hot-match tab. It also handles the follow-star and end-view clicks from
 * its row children.
 */
public class HotMatchListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Argument key for this fragment's tab position, which is compared with the manager's current
     * index before any background refresh.
     */
    public static final String INDEX = "index";
    /**
     * Backing list handed to the adapter, so adapter.getData() and getDataList() read the same
     * items.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    private HomePlaceholderView placeholder;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    private MatchLib hotSchedule;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Tab position from the arguments; refresh events act only when it equals
     * CurrMatchBean.currIndex.
     */
    protected int index = 0;
    /**
     * Stays false until the first hot-data result arrives, whether it succeeds or fails; until
     * then refreshData does nothing.
     */
    private boolean isInit = false;
    private HotMatchVM hotMatchVM;
    /**
     * Row to scroll to for today's matches, or -1 when it is unknown or the list is empty.
     */
    private int todayStartPosition = -1;
    private LifecycleHandler mHandler = null;
    /**
     * Set by initData and onRefreshData; the next data result consumes it to do a full rebind and
     * scroll to today.
     */
    private boolean canScroll = false;
    /**
     * True when the last visible row is more than 10 rows from todayStartPosition; it is posted on
     * every scroll state change.
     */
    private boolean isShowToadyFlag = false;
    protected ImageView ivMatchToday;
    protected FollowedVM followedVM;
    /**
     * Starts at construction time, so the first timer tick within 20 seconds of creation does not
     * reload.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();

    /**
     * Packs the match library and tab index into arguments, which getIntentData reads back under
     * the same keys.
     */
    public static HotMatchListFragment newInstance(MatchLib scheduleLib, int index) {
        HotMatchListFragment hotMatchListFragment = new HotMatchListFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchLib", scheduleLib);
        args.putInt(INDEX, index);
        hotMatchListFragment.setArguments(args);
        return hotMatchListFragment;
    }

    /**
     * Exposed so subclasses and the adapter work on the same list instance.
     */
    protected List<MultiItemEntity> getDataList() {
        return mDataList;
    }

    @Override
    protected void getIntentData() {
        // Arguments may be absent, in which case hotSchedule stays null and index stays 0.
        super.getIntentData();
        if (getArguments() != null) {
            hotSchedule = getArguments().getParcelable("matchLib");
            index = getArguments().getInt(INDEX);
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The follow view model gets this fragment as owner, and the handler is tied to this
        // lifecycle for the delayed scroll-to-today task.
        hotMatchVM = getViewModel(HotMatchVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        mHandler = new LifecycleHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotmatch_list;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * Divider 6 dp tall in the light background colour, drawn before the first row, after the
     * last, and on the last item too.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(
                AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dp2px(6), 0, 0, 0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true);
    }

    @Override
    protected void initView() {
        // The refresh layout must be found before initRefreshView, which works through
        // getSmartRefreshLayout.
        mSmartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        recyclerView = findView(R.id.recyclerView);
        // Change animations are turned off so partial rebinds with the "preload" payload do not
        // flash the rows.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The adapter wraps getDataList() itself, so clearing or filling adapter.getData() changes
        // mDataList.
        adapter = new com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch.ScoreHotMatchAdapter(getContext(), getDataList());
        adapter.setOnItemChildClickListener(this);

        layoutManager = new WrapContentLinearLayoutManager(getContext());


        // The sticky header decoration is added before the divider decoration, so it is drawn
        // first.
        recyclerView.addItemDecoration(buildStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(adapter);
        ivMatchToday = findView(R.id.ivMatchToday);
        ivMatchToday.setVisibility(View.GONE);
        if (placeholder != null) {
            placeholder.setBackgroundColor(0);
        }
        // Only scroll state changes are watched, not every pixel of movement, so the today flag is
        // posted when a fling or drag starts or stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // For example, last visible row 25 and today row 12 give 13, which is over 10,
                    // so true is posted; last visible 18 gives 6, so false. With
                    // todayStartPosition at -1, any last visible row of 10 or more posts true.
                    isShowToadyFlag = Math.abs(lastPosition - todayStartPosition) > 10;
                    LiveEventBus.get("SCORE_HOT_TODAY_FLAG", Boolean.class).post(isShowToadyFlag);
                }
            }
        });
    }

    @Nullable
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * 设置悬浮头部
     */
    private PowerfulStickyDecoration buildStickyDecoration() {
        // Rows in a row that return the same group name share one header, so the header text is
        // each match's date. Non-match items and positions out of range return an empty string.
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                    try {
                        // Items that are not HotMatchScoreBean keep the empty title.
                        String groupTitle = "";
                        if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                            HotMatchScoreBean match = (HotMatchScoreBean) adapter.getData().get(position);
                            groupTitle = match.getMatchDate();
                        }
                        return groupTitle;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                View view = getLayoutInflater().inflate(R.layout.item_hot_match_time, null, false);
                if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                    try {
                        if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                            HotMatchScoreBean match = (HotMatchScoreBean) adapter.getData().get(position);
                            String markTitle = match.getMatchDate();
                            ((TextView) view).setText(markTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return view;
            }
        })
                .setGroupHeight(DensityUtil.dip2px(getContext(), 30))
                .setCacheEnable(false)
                .build();
    }

    /**
     * Timer refresh is allowed only when the stored selected main tab is 0 and at least 20 seconds
     * have passed since the last refresh.
     */
    protected boolean checkNeedTimeRefresh() {
        // A missing key reads as -1, which blocks the refresh.
        int currTab = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (currTab != 0) return false;//当前不是首个主tab
        if (lastTimeRefresh == 0) {
            return true;
        } else {
            // For example, a last refresh 15 000 ms ago returns false and one 25 000 ms ago
            // returns true; at exactly 20 000 ms it returns false because the test is strictly
            // greater.
            return System.currentTimeMillis() - lastTimeRefresh > 20 * 1000;
        }
    }

    @Override
    protected void bindEvent() {
        // Retry from the error page repeats the full first load, with the page loader and the
        // scroll-to-today step.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    public void setInitFinished() {
        isInit = true;
    }

    /**
     * Calls made before the first result are dropped, not queued. Only FILTER_LOADING shows the
     * full-page loader; the other types reload in place.
     */
    public void refreshData(RefreshType type) {
        if (isInit) {
            if (type == RefreshType.FILTER_LOADING) {
                showPageLoading();
            }
            loadNetData(type);
        }
    }

    /**
     * A tick reloads only when the time check passes and this tab is the current one on the
     * all-sports view, where sportType is -1. lastTimeRefresh is stamped before the request so a
     * second tick within 20 seconds is blocked even if no reply has come back yet.
     */
    Observer<TimeToRefreshScoreDataEvent> timeRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent event) {
            if (event != null) {
                if (checkNeedTimeRefresh()) {
                    CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
                    if (currMatchBean.sportType == -1 && HotMatchListFragment.this.index == currMatchBean.currIndex) {
                        lastTimeRefresh = System.currentTimeMillis();
                        refreshData(RefreshType.TIMER_LOADING);
                    }
                }
            }
        }
    };
    /**
     * Logout and login both reload silently, and only the tab whose index is current does so.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = event -> {
            CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
            if (index == currMatchBean.currIndex) {
                refreshData(RefreshType.NO_LOADING);
            }
    };
    private Observer<UserInfo> loginEventBusObserver = event -> {
            CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
            if (index == currMatchBean.currIndex) {
                refreshData(RefreshType.NO_LOADING);
            }
    };

    /**
     * Holds the match-position lookups from follow events; onDestroyView clears it so pending
     * lookups do not touch a destroyed view.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Each follow event triggers a position search off the main thread, then the row's focus value
     * is set on the main thread and only that row is rebound.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent event) {
            try {
                compositeDisposable.add(loadMatchPosition(event.getMatchId())
                        .subscribeOn(SchedulersUtils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(position -> {
                            // Negative positions, including the -1 sent after every search, are
                            // skipped.
                            if (position >= 0) {

                                MultiItemEntity data = adapter.getItem(position);
                                if (data != null && data instanceof HotMatchScoreBean) {
                                    HotMatchScoreBean itemBean = (HotMatchScoreBean) data;
                                    // The item at the position is checked again because the list
                                    // may have been replaced between the background search and
                                    // this callback.
                                    if (itemBean.getMatch().getMatchId() == event.getMatchId()) {
                                        itemBean.getMatch().focus = event.getFocus();
                                        try {
                                            adapter.notifyItemChanged(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.d("hotmatch", "e-----------:" + e.toString());
                                        }
                                    }
                                }
                            }
                        }));
            } catch (Exception e) {
                Log.d("hotmatch", "e:" + e.toString());
            }
        }
    };
    /**
     * One observer instance serves all four sport status buses; null payloads are ignored.
     */
    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            if (null != pushStatus) {
                updateStatus(pushStatus);
            }
        }
    };

    @Override
    protected void observeEvent() {
        LiveEventBus
                .get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeRefreshObserver);
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutEventBusObserver);
        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, loginEventBusObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, matchCollectEventObserver);
        // On success the loader and pull-to-refresh indicator stop, the fragment is marked ready,
        // the refresh time is stamped, and the list is applied.
        hotMatchVM.hotMatchDataResult.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                hidePageLoading();
                mSmartRefreshLayout.finishRefresh();
                setInitFinished();
                lastTimeRefresh = System.currentTimeMillis();
                handleHotMatchDataResult(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                hidePageLoading();
                setInitFinished();
                mSmartRefreshLayout.finishRefresh();
                // The old rows are removed without a notify before the error page is shown over
                // the list.
                adapter.getData().clear();
                showPageError(errorMsg);
            }
        });

        hotMatchVM.matchDataListAssistResult.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                if (data != null) {
                    // The merge writes into the existing bean objects on a worker thread. The
                    // copied list only filters out non-match items, so the adapter still holds the
                    // updated beans for the rebind that follows on the UI thread.
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, Void>("") {
                        @Override
                        public Void doInThread(String s) {
                            List<HotMatchScoreBean> list = new ArrayList<>();
                            for (MultiItemEntity entity : adapter.getData()) {
                                if (entity instanceof HotMatchScoreBean) {
                                    list.add((HotMatchScoreBean) entity);
                                }
                            }
                            MergeDataUtil.mergePeriodAndStatsHotResponse(list, data);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void s) {
                            if (layoutManager != null) {
                                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                                int lastPosition = layoutManager.findLastVisibleItemPosition();
                                // A full rebind is used when a single row or no usable range is
                                // visible. Otherwise the visible rows are rebound with the
                                // "preload" payload. The count is last minus first plus one: for
                                // first 3 and last 8, rows 3 to 8 are notified.
                                if (firstPosition == lastPosition || lastPosition == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1, "preload");
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // Odds follow the same path as period/stats: merge into the beans off the main thread,
        // then rebind the visible range or the whole list.
        hotMatchVM.matchDataListOddsResult.observe(this, new LiveDataObserver<MatchListOddsResponse>() {
            @Override
            public void onSuccess(MatchListOddsResponse data) {
                // Skips merging when the reply is null or the adapter has no data list.
                if (data != null && adapter.getData() != null) {
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, Void>("") {
                        @Override
                        public Void doInThread(String s) {
                            List<HotMatchScoreBean> list = new ArrayList<>();
                            for (MultiItemEntity entity : adapter.getData()) {
                                if (entity instanceof HotMatchScoreBean) {
                                    list.add((HotMatchScoreBean) entity);
                                }
                            }
                            MergeDataUtil.mergeOddsHotResponse(list, data);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void s) {
                            if (layoutManager != null) {
                                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                                int lastPosition = layoutManager.findLastVisibleItemPosition();
                                if (firstPosition == lastPosition || lastPosition == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1, "preload");
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // A follow success is broadcast with focus 1 and the bean's match id and sport type, so
        // every list showing the match updates through matchCollectEventObserver.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean bean) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(bean.matchId,1, bean.sportType));//1,收藏
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
                // On failure the event carries the error code in the match-id slot and the
                // fragment tag as the sport type, with focus 0.
                int bean = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(errorCode,0, bean));//0,未收藏
            }
        });
        // A cancel success broadcasts focus 0 for the returned match id, with the fragment tag as
        // the sport type.
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer bean) {
                hideDialogLoading();
                int bean1 = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(bean,0, bean1));//0, 取消收藏
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
        // These status observers are registered with observeForever, so they are not tied to this
        // fragment's lifecycle the way the observers above are; onDestroyView removes them.
        LiveEventBus.get("status_football", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_tennisball", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_baseball", PushStatus.class).observeForever(statusObserver);
    }


    /**
     * Non-empty data replaces all rows. After a first load or pull refresh the whole list is
     * rebound and scrolled to today; after other refreshes only the visible rows are rebound, so
     * the user's position is kept.
     */
    private void handleHotMatchDataResult(List<HotMatchScoreBean> data) {
        if (data != null && data.size() > 0) {
            adapter.getData().clear();
            adapter.getData().addAll(data);
            if (canScroll) {
                canScroll = false;
                adapter.notifyDataSetChanged();
                computeTodayPostion();
            } else {
                // For example, with rows 3 to 8 visible, six rows get the "preload" payload. When
                // one row is visible, or the last visible row is 0, the whole list is rebound
                // instead.
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    if (firstPosition == lastPosition || lastPosition == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1, "preload");
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // On empty data the old rows stay in the adapter while the empty page covers them.
            todayStartPosition = -1;
            showPageEmpty();
        }
    }

    /**
     * Finds the first row whose match id equals the pushed one, updates it, rebinds that row, and
     * stops.
     */
    private void updateStatus(PushStatus s1) {
        if (null == s1) return;
        if (null != getDataList()) {
            for (int position = 0; position < getDataList().size(); position++) {
                MultiItemEntity obj = getDataList().get(position);
                if (obj instanceof HotMatchScoreBean) {
                    HotMatchScoreBean bean = (HotMatchScoreBean) obj;
                    if (null != bean && null != bean.match) {
                        if (s1.getMatchId() == bean.match.matchId) {
                            try {
                                //比赛时间不倒退时才更新状态
                                if (bean.match.timePlayed <= s1.getTimePlayed()) {
                                    bean.match.timePlayed = s1.getTimePlayed();
                                    bean.match.statusCode = s1.getStatusCode();
                                    bean.match.statusLable = s1.getStatusDesc();
                                    bean.match.status = s1.getStatus();
                                }
                                // The row is rebound even when the pushed time is older and no
                                // field was changed.
                                adapter.notifyItemChanged(position);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The selected match library and refresh type are passed through to the view model; the result
     * arrives at hotMatchDataResult.
     */
    protected void loadNetData(RefreshType type) {
        hotMatchVM.loadHotData(hotSchedule, type);
    }

    @Override
    protected void initData() {
        //加载网络数据
        showPageLoading();
        // canScroll is set so the first result jumps to today's matches.
        canScroll = true;
        loadNetData(RefreshType.LOADING);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        Logan.d("hot--> onRefreshData");
        // A pull refresh also asks for a jump to today once the new data lands.
        canScroll = true;
        loadNetData(RefreshType.PULL_LOADING);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped before any follow request or navigation starts.
        if (ClickQuitUtil.isFastClick()) {
            return;
        }
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item instanceof HotMatchScoreBean) {
            HotMatchScoreBean bean = (HotMatchScoreBean) item;
            // The clicked item is stored in the static field, which is read again for the login
            // request code.
            HotMatchListFragment.bean = bean;
            if (view.getId() == R.id.hisfrStarIv) {
                if (LoginManager.getUserInfo() == null) {
                    // With no user logged in, the login screen opens with request code 3003 when
                    // the match is not followed (focus 0) and 3004 otherwise.
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity").navigation(getActivity(),
                            HotMatchListFragment.bean.getMatch().getFocus() == 0 ? 3003 : 3004);
                } else {
                    // The dialog loader stays up until the add or cancel result observer hides it.
                    // Focus 0 sends a follow request with the league id as a string; any other
                    // value sends a cancel.
                    showDialogLoading();
                    if (bean.getMatch().focus == 0) {
                        followedVM.addFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType, String.valueOf(bean.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType);
                    }
                }
            } else if (view.getId() == R.id.end_view) {
                // The detail screen opens only when the match has an anchor image, and the screen
                // label string goes with it.
                if (!TextUtils.isEmpty(bean.getMatch().getAnchorImg())) {
                    RouterIntent.startMatchDetailActivity(mContext, bean.match.matchId, bean.match.sportType, "直播");
                }
            }
        }
    }

    /**
     * The list reference is captured now, but the scan runs when the observable is subscribed, on
     * the worker scheduler.
     */
    private Observable<Integer> loadMatchPosition(long matchId) {
        List<MultiItemEntity> dataList = getDataList();
        return Observable.create(emitter -> {
            for (int position = 0; position < dataList.size(); position++) {
                MultiItemEntity obj = dataList.get(position);
                if (obj instanceof HotMatchScoreBean) {
                    HotMatchScoreBean bean = (HotMatchScoreBean) obj;
                    if (bean.getMatch().matchId == matchId) {
                        emitter.onNext(position);
                    }
                }
            }
            // -1 is sent after any matches, so a subscriber sees each matching position and then
            // -1.
            emitter.onNext(-1);
        });
    }

    /**
     * Last tapped match item, written on every child click; being static, it is the same field for
     * every instance of this fragment.
     */
    static HotMatchScoreBean bean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != compositeDisposable) {
            // clear keeps the container usable if the view is created again, unlike dispose.
            compositeDisposable.clear();
        }
        // These removals pair with the observeForever calls in observeEvent. Without them the
        // status observer would keep receiving pushes after the view is gone.
        LiveEventBus.get("status_football", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_tennisball", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_baseball", PushStatus.class).removeObserver(statusObserver);
    }

    private void computeTodayPostion() {
        if (mHandler != null) {
            // Runs 60 ms later, after the full rebind, and then always calls scrollToday, even
            // when the list is empty.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        int finishedMatchPosition = 0;
                        int index = 0;
                        todayStartPosition = -1;
                        for (MultiItemEntity item : adapter.getData()) {
                            HotMatchScoreBean matchBean = (HotMatchScoreBean) item;
                            MatchScheduleListItemBean match = matchBean.match;
                            if (matchBean.match == null) {
                                continue;
                            }
                            // Today's rows with status 3 keep overwriting finishedMatchPosition,
                            // so it ends as the last such row before the first today row with
                            // status 2.
                            if (TimeUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd").equals(TimeUtil.getStringByFormat(match.matchTime, "yyyy-MM-dd")) && match.status == 3) {
                                finishedMatchPosition = index;
                            }
                            // The first today row with status 2 wins and ends the scan. For
                            // example, today rows at 4 and 5 with status 3 and a row at 6 with
                            // status 2 give 6; without the row at 6 the result is 5, and with no
                            // today rows it is 0.
                            if (TimeUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd").equals(TimeUtil.getStringByFormat(match.matchTime, "yyyy-MM-dd")) && match.status == 2) {
                                HotMatchListFragment.this.todayStartPosition = index;
                                break;
                            }
                            index++;
                        }
                        if (todayStartPosition == -1) {
                            todayStartPosition = finishedMatchPosition;
                        }
                    }
                    scrollToday();
                }
            }, 60);
        }
    }

    /**
     * Scrolls only when todayStartPosition lies inside the list, putting that row at the top with
     * no offset; it returns whether a scroll was made.
     */
    public boolean scrollToday() {
        if (recyclerView != null && adapter != null && !adapter.getData().isEmpty() && todayStartPosition >= 0
                && todayStartPosition < adapter.getData().size()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(todayStartPosition, 0);
            return true;
        }
        return false;
    }

    /**
     * Asks the base fragment to defer the data load, which this fragment starts in initData.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

}
