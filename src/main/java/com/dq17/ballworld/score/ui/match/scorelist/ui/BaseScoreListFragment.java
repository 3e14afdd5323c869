/*
 * Drives a scrollable list of match scores for one sport and one tab, and leaves the adapter,
 * sport code, status and page-specific handling to subclasses. Requests go from loadNetData
 * through ScoreListVM. The main list comes back through matchDataListResult and is passed to
 * handlerNetResult, with the RefreshType that was used as the request tag. Static, period, odds
 * and extends results are merged into the adapter's current rows on a worker thread and then
 * redrawn. Follow and unfollow calls go through FollowedVM and return as a MatchCollectEvent on
 * LiveEventBus, which updates, removes or reloads rows. isInit is set by the first list success or
 * failure (or by setInitFinished), and refreshData does nothing before that.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.AttentionCountEvent;
import com.dq17.ballworld.score.common.event.AttentionMatchsEvent;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.common.utils.PinYinUtil;
import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.manager.CurrMatchBean;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.score.ScoreDataUtil;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListVM;
import com.dq17.ballworld.score.ui.match.widget.DividerItemDecoration;
import com.dq17.ballworld.score.ui.match.widget.MatchBasketFootBallTab;
import com.dq17.ballworld.score.ui.match.widget.ScoreModelItemDataView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.LeagueListItem;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppFrontBack;
import com.yb.ballworld.common.im.entity.PushScoreBasketball;
import com.yb.ballworld.common.im.entity.PushScoreTennis;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.data.MatchTimeBean;
import com.yb.ballworld.utils.ClickQuitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

/**
 * Abstract base for each score list page. A subclass must supply the adapter, the sport code and
 * the status, and can override the hooks that default to no-ops or fixed values: the params, the
 * filter header, whether it is an attention page, whether it uses a cache, and how a full list
 * response becomes rows.
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Milliseconds the floating match-type tab stays visible before animationRun fades it out.
     * Both the hot-entry tap and a tab selection reschedule that fade with this delay.
     */
    private int delayMilli = 5000;
    /**
     * Argument key for the tab position. getIntentData reads it into index.
     */
    public static final String INDEX = "index";
    /**
     * Argument key for the league id. It is read with a default of -1, so a page opened without it
     * behaves as the home list.
     */
    public static final String LEAGUE_ID = "league_id";
    /**
     * Set in initView from getFilterHeaderView(). It stays null unless a subclass returns a view.
     */
    private FilterHeaderView filterHeaderView = null;

    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;
    protected int screenHeight = 0;
    /**
     * Tab position taken from the arguments. It is compared with CurrMatchBean.currIndex to decide
     * whether this page is the one on screen before timer, login and logout refreshes, and it also
     * decides whether the hot entry is shown.
     */
    protected int index = 0;
    /**  联赛id，如果有值，是联赛页面，如果没值(-1)，是首页 */
    protected int leagueId = -1;
    protected MatchBasketFootBallTab basketFootmatchTab;
    protected ImageView ivMatchScrollHot;

    protected LifecycleHandler lifecycleHandler;
    /**
     * False until the first list result (success or failure) calls setInitFinished. Until then
     * refreshData returns at once, so outside triggers cannot fire requests before the first load
     * finishes.
     */
    private boolean isInit = false;
    private LinearLayout llHeaderView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * List returned by getDataList. loadMatchPosition, updateRootData and the attention count read
     * it, while most edits in this class go through getAdapter().getData().
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * Refresh type of the latest successful list response, copied from the LiveData tag in
     * observeEvent.
     */
    private RefreshType currentRefreshType = null;
    /**
     * Time of the latest loadNetData call, in epoch milliseconds.
     */
    private long lastTime = 0L;
    protected List<MultiItemEntity> getDataList(){
        return mDataList;
    }
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * When true, initData calls loadCacheData instead of showing loading and fetching, and
     * onLazyLoadAfter hides the placeholder spinner that onLazyLoadBefore showed.
     */
    protected boolean useCache(){
        return false;
    };
    /** 获取联赛id */
    public int getLeagueId() {
        return leagueId;
    }

    /**
     * Sport code of this page. This class checks the values 1, 2, 3 and 5 to choose the tab,
     * pop-up and sort behaviour.
     */
    public abstract int getSportType();

    private HomePlaceholderView placeholder;

    private boolean isOnResume;
    /**
     * Static, so one value is shared by every instance and subclass of this fragment.
     */
    protected static int dateCount = 7;
    /**
     * Defaults to today's date from TimeUtils. Subclasses may return another day.
     */
    public String getCurrentDate(){
        return TimeUtils.getToday();
    }

    /**
     * Status code. Together with getSportType it keys the filter flags kept in
     * MatchFilterConstants.
     */
    public abstract int getStatus();

    public int getSortType(){
        return 0;
    }

    protected int getCode(){
        return 0;
    }

    public FilterHeaderView getFilterHeaderView(){
        return null;
    }

    /**
     * Builds a new empty map on each call. loadNetData and loadNetOtherData call it once per
     * request, so an override can build fresh params every time.
     */
    protected Map<String, Object> getParamMap() {
        return new HashMap<>();
    }

    /**
     * Entry point for outside triggers such as timers, login and logout. It is ignored until
     * isInit is set. FILTER_LOADING puts the page into its loading state before fetching, and the
     * other types fetch without it.
     */
    public void refreshData(RefreshType refreshType){
        if(!isInit){
            return;
        }
        if(refreshType == RefreshType.FILTER_LOADING){
            showPageLoading();
            loadNetData(refreshType);
        }else{
            loadNetData(refreshType);
        }
    }

    /**
     * Used by the placeholder's retry button. It shows full-page loading and requests with
     * LOADING, so a failure is shown again as a page error by handlerNetError.
     */
    public void reloadData(){
        showPageLoading();
        loadNetData(RefreshType.LOADING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_score_list;
    }

    /**
     * Both view models get this fragment as owner. lifecycleHandler is created here because the
     * tab fade and the delayed follow-after-login task post to it, and onDestroy clears it.
     */
    @Override
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * With no arguments, index stays 0 and leagueId stays -1. With arguments but no INDEX key,
     * Bundle.getInt returns 0.
     */
    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        if (b != null) {
            index = b.getInt(INDEX);
            leagueId = b.getInt(LEAGUE_ID, -1);
        }
    }

    /**
     * Runs before lazy loading. It clears the placeholder background and shows its spinner, so the
     * page looks busy until data or an error arrives.
     */
    @Override
    protected void onLazyLoadBefore() {
        View view = findViewById(com.yb.ballworld.baselib.R.id.placeholder);
        if(view != null && view instanceof PlaceholderView){
            if(view!=null) {
                view.setBackgroundColor(0);
            }
            PlaceholderView placeholderView = (PlaceholderView) view;
            placeholderView.showLoading();
        }
    }

    /**
     * The spinner is hidden here only in cache mode. In network mode the list result handlers hide
     * loading instead.
     */
    @Override
    protected void onLazyLoadAfter() {
        if(useCache()){
            View view = findViewById(com.yb.ballworld.baselib.R.id.placeholder);
            if(view != null && view instanceof PlaceholderView){
                PlaceholderView placeholderView = (PlaceholderView) view;
                placeholderView.hideLoading();
            }
        }
    }

    /**
     * isOnResume tracks whether the fragment is between onResume and onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        isOnResume = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }

    /**
     * Maps sport codes 1, 2, 5 and 3 to a fixed Chinese label and returns an empty string for any
     * other code.
     */
    private String getSportNameByType(){
        return getSportType() == 1 ? "足球" :
               (
                       getSportType() == 2 ? "篮球" :
                               (
                                       (getSportType() == 5 ? "网球" :
                                               (
                                                       getSportType() == 3 ? "棒球" : "")
                                       )
                               )
               );
    }

    /**
     * True only for sport codes 1, 2, 5 and 3.
     */
    private boolean isFBTB(){
        return (getSportType() == 1 || getSportType() == 2 || getSportType() == 5 || getSportType() == 3);
    }

    /**
     * Builds the header, refresh layout, list and floating controls. buildAdapter is called here
     * once, so a subclass adapter must be ready to build at this point.
     */
    @Override
    protected void initView() {
        screenHeight = DisplayUtil.getScreenHeight(getContext());
        llHeaderView = findView(R.id.llHeaderView);
        mSmartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);

        // If the subclass supplies a header, it replaces anything already in llHeaderView. Any
        // exception from removing or adding it is swallowed, so the page still loads without the
        // header.
        filterHeaderView = getFilterHeaderView();
        if(filterHeaderView!=null){
            try{
                llHeaderView.removeAllViews();
                llHeaderView.addView(filterHeaderView);
            } catch (Exception e){}
        }

        initRefreshView();
        recyclerView = findView(R.id.recyclerView);
        // Turning off change animations lets notifyItemChanged redraw a score row in place without
        // the default cross-fade on every update.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = buildAdapter();
        adapter.setOnItemChildClickListener(this);
        // The follow button callback is wired only for ScoreFootballAdapter. Other adapters report
        // star taps through onItemChildClick instead.
        if(adapter instanceof ScoreFootballAdapter){
            ((ScoreFootballAdapter) adapter).setOnFollowedClickListener(new ScoreModelItemDataView.OnFollowedClickListener() {
                @Override
                public void onFollowed(View view, MatchScheduleListItemBean matchScheduleListItemBean) {
                    execFollowed(matchScheduleListItemBean);
                }
            });
        }
        // All rows go through this manager. adapterNotifyDataSetChanged reads its visible
        // positions, and getScrollYDistance casts the list's manager to LinearLayoutManager.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        // Adds a 6 dp divider in the bg_f8faff colour, drawn before the first row and after the
        // last one as well.
        recyclerView.addItemDecoration(getItemDivider());
        //设置数据适配器
        recyclerView.setAdapter(adapter);
        ivMatchScrollHot = findView(R.id.ivMatchScrollHot);
        basketFootmatchTab = findView(R.id.basketFootmatchTypeTab);
        basketFootmatchTab.setSportType(getSportType());
        if(placeholder!=null) {
            placeholder.setBackgroundColor(0);
        }
        /** 热门筛选和联赛筛选先隐藏掉热门入口 */
        if(index==5 || index==1 || index==4 || !(getSportType()==1 || getSportType()==2)){
            ivMatchScrollHot.setVisibility(View.GONE);
        }else{
            /** 首页全部 显示 热门筛选入口 */
            if(leagueId==-1){
                ivMatchScrollHot.setVisibility(View.VISIBLE);
            }else{
                ivMatchScrollHot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by both list result callbacks. It opens refreshData to outside triggers.
     */
    public void setInitFinished(){
        this.isInit = true;
    }
    public boolean isInitFinished(){
        return this.isInit;
    }

    /**
     * Final, so subclasses choose between network and cache only through useCache() and
     * loadCacheData().
     */
    @Override
    protected final void initData() {
        if(!useCache()){
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }else{
            loadCacheData();
        }
    }

    /**
     * Only the top gap of 6 dp is non-zero, so rows are separated by vertical space alone.
     */
    private RecyclerView.ItemDecoration getItemDivider(){
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff), DisplayUtil.dp2px(6),0,0,0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true)
                ;
    }

    /**
     * FILTER_LOADING shows full-page loading. refreshData may already have shown it, and calling
     * it twice is harmless here.
     */
    protected void loadNetData(RefreshType refreshType){
        if(refreshType == RefreshType.FILTER_LOADING){
            showPageLoading();
        }
        lastTime = System.currentTimeMillis();
        Logan.d("scorelist--> loadNetData, leagueId:"+leagueId+", refreshType:"+refreshType+", isInit:"+isInit);
        // The result comes back asynchronously through scoreListVM.matchDataListResult. The
        // observer in observeEvent reads refreshType back from the LiveData tag.
        scoreListVM.getMatchDataList(getParamMap(), refreshType);
    }
    /**
     * Requests period/stats and odds data for the same params. Their results are merged into the
     * existing rows by the handlerNetResult overloads, so the main list should already be loaded.
     */
    protected void loadNetOtherData(RefreshType refreshType){
        scoreListVM.getMatchDataListPeriod(getParamMap(), refreshType);
        scoreListVM.getMatchDataListOdds(getParamMap(), refreshType);
    }
    /**
     * Silent reload used after a follow on the attention page.
     */
    private void loadNetData(){
        loadNetData(RefreshType.NO_LOADING);
    }

    /**
     * Pull-to-refresh. The refresh layout is closed later by finishRefresh in the list result
     * callbacks or by the "overRefresh" bus message.
     */
    @Override
    protected void onRefreshData() {
        loadNetData(RefreshType.PULL_LOADING);
        MatchFilterConstants.show(getContext(), getSportType(), getStatus());
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
    }

    /**
     * Reloads without a visible loading state when the user unlocks the device.
     */
    @Override
    public void userPresent() {
        super.userPresent();
        loadNetData(RefreshType.NO_LOADING);
    }

    /**
     * Posts the bar animation start only on the first tab (index 0) and only for sport 5 or 3.
     */
    private void showTennisBaseTypeTab() {
        if (index == 0) {
            if (getSportType() ==5 || getSportType() ==3 )
                LiveEventBus.get("KEY_BAR_ANIMATION_START").post(true);
        }
    }
    /**
     * Returns early when the icon is already in the requested state, so repeated calls do not
     * replay the slide animation.
     */
    private void setSuspendVisibility(boolean showFlag){
        if (showFlag) {
            if (ivMatchScrollHot.getVisibility() == View.VISIBLE) return;
            ivMatchScrollHot.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            ivMatchScrollHot.setVisibility(View.VISIBLE);
        } else {
            if (ivMatchScrollHot.getVisibility() == View.GONE) return;
            ivMatchScrollHot.setVisibility(View.GONE);
            ivMatchScrollHot.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }
    /**
     * Hides the hot icon, fades the tab in and restarts the fade-out timer. Removing the pending
     * runnable first keeps only one fade-out queued, timed from the latest tap.
     */
    private void showBasketFootTypeTab() {
        setSuspendVisibility(false);
        AnimUtil.fadeIn(basketFootmatchTab, 400L);
        lifecycleHandler.removeCallbacks(animationRun);
        lifecycleHandler.postDelayed(animationRun, delayMilli);
    }
    /**
     * Reverses showBasketFootTypeTab: it fades the tab out, passing the sport code, and brings the
     * hot icon back.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeOut(basketFootmatchTab, 400L, getSportType());
            setSuspendVisibility(true);
        }
    };

    @Override
    protected void bindEvent() {
        // Selecting a tab clears the saved full-filter flag for this sport and status, restarts
        // the fade-out delay and passes the new tab index to onSwitchFilterType.
        basketFootmatchTab.setOnMatchTabSelectedListener((currentValue, currentIndex) -> {
            /** 切换分页时，清除上次的过滤类型 */
            MatchFilterConstants.saveFullFlag(getSportType(), getStatus(), "");
            lifecycleHandler.removeCallbacks(animationRun);
            lifecycleHandler.postDelayed(animationRun, delayMilli);
            onSwitchFilterType(currentIndex);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                getScrollYDistance();
            }
        });


        // Closes the pull-refresh header when another component posts the literal string
        // "overRefresh" on this key.
        LiveEventBus.get("overRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals("overRefresh")) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

        // Score pushes for sport 2 raise a floating score overlay. The match counts as followed
        // when its id, compared as a string, is in the type-2 collection list, and
        // ScoreAnimationHelper.canShow then decides whether to show it.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PushScoreBasketball.class).observe(this,  new androidx.lifecycle.Observer<PushScoreBasketball>() {
            @Override
            public void onChanged(PushScoreBasketball pushScoreBasketball) {
                //是否收藏
                boolean isCollect = false;
                List<MatchItem> matchItems = MatchListManager.getInstance().getCollectionList(2);
                for (MatchItem data : matchItems) {
                    if (data.getMatchId().equals(String.valueOf(pushScoreBasketball.getMatchId()))) {
                        isCollect = true;
                        continue;
                    }
                }

                //显示 收藏的 或者设置弹出动画的
                if (!ScoreAnimationHelper.canShow(pushScoreBasketball.getMatchId(), 2, isCollect, getActivity())) {
                    return;
                }
                ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
                // The overlay is inflated without a parent and is added through
                // scoreAnimationHelper.addView. Its background comes from SkinCompatResources so
                // it follows the active skin.
                View animationView = getActivity().getLayoutInflater().inflate(R.layout.view_basketball_score_animation, null);
                View animationContainerBasket = animationView.findViewById(R.id.cl_root);
                Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.img_pop_img);
                animationContainerBasket.setBackground(drawable);
                TextView chapterNum = animationView.findViewById(R.id.tv_chapter_num);
                chapterNum.setText(pushScoreBasketball.basketBallChapter + "");
                scoreAnimationHelper.basketChapterScore(pushScoreBasketball.pushScore, animationView);
                // After 10 seconds the overlay is dismissed and its match id is removed from
                // matchMap.
                AppUtils.postDelayed(() -> {
                    scoreAnimationHelper.disappear(animationView);
                    scoreAnimationHelper.matchMap.remove(pushScoreBasketball.pushScore.getMatchId());
                }, 10 * 1000L);
                scoreAnimationHelper.addView(animationView);

                // Tapping the overlay opens the match detail screen for this match with sport type
                // 2.
                animationView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        RouterIntent.startMatchDetailActivity(getContext(), pushScoreBasketball.matchId, 2);
                    }
                });
            }
        });

        // Same follow check as the basketball push, but against the type-5 collection list.
        // Drawing is handed to playAnimationBySingleNode with type 5.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PushScoreTennis.class).observe(this,  new androidx.lifecycle.Observer<PushScoreTennis>() {
            @Override
            public void onChanged(PushScoreTennis tennis) {
                //是否收藏
                boolean isCollect = false;
                List<MatchItem> matchItems = MatchListManager.getInstance().getCollectionList(5);

                for (MatchItem data : matchItems) {
                    if (data.getMatchId().equals(String.valueOf(tennis.getMatchId()))) {
                        isCollect = true;
                        continue;
                    }
                }

                //显示 收藏的 或者设置弹出动画的
                if (!ScoreAnimationHelper.canShow(tennis.getMatchId(), 5, isCollect, getActivity())) {
                    return;
                }
                playAnimationBySingleNode(tennis, 5);
            }
        });

        // Handles the same PushScoreTennis payload for sport type 3, using the type-3 collection
        // list and drawing the overlay with type 3.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PushScoreTennis.class).observe(this,  new androidx.lifecycle.Observer<PushScoreTennis>() {
            @Override
            public void onChanged(PushScoreTennis tennis) {
                //是否收藏
                boolean isCollect = false;
                List<MatchItem> matchItems = MatchListManager.getInstance().getCollectionList(3);
                for (MatchItem data : matchItems) {
                    if (data.getMatchId().equals(String.valueOf(tennis.getMatchId()))) {
                        isCollect = true;
                        continue;
                    }
                }
                if (!ScoreAnimationHelper.canShow(tennis.getMatchId(), 3, isCollect, getActivity())) {
                    return;
                }
                playAnimationBySingleNode(tennis, 3);
            }
        });

        // The placeholder error view retries through reloadData, which shows full loading again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });

        // Tapping the hot icon brings up the match-type tab and schedules it to hide after
        // delayMilli.
        if(ivMatchScrollHot!=null) {
            ivMatchScrollHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBasketFootTypeTab();
                }
            });
        }
    }

    /**
     * Builds the same overlay as the basketball push, but labels the period with chapterDes,
     * dismisses after 5 seconds instead of 10, and opens the detail screen for the given sport
     * type.
     */
    private void playAnimationBySingleNode(PushScoreTennis pushScoreTennis, int type) {
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        View animationView = getActivity().getLayoutInflater().inflate(R.layout.view_basketball_score_animation, null);
        View animationContainerBasket = animationView.findViewById(R.id.cl_root);

        Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.img_pop_img);
        animationContainerBasket.setBackground(drawable);
        TextView chapterNum = animationView.findViewById(R.id.tv_chapter_num);
        chapterNum.setText(pushScoreTennis.chapterDes + "");
        scoreAnimationHelper.basketChapterScore(pushScoreTennis.pushScore, animationView);
        AppUtils.postDelayed(() -> {
            scoreAnimationHelper.disappear(animationView);
            scoreAnimationHelper.matchMap.remove(pushScoreTennis.pushScore.getMatchId());
        }, 5 * 1000L);
        scoreAnimationHelper.addView(animationView);

        animationView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                RouterIntent.startMatchDetailActivity(getContext(), pushScoreTennis.matchId, type);
            }
        });
    }


    /**
     * Starts at construction time, so timer events in the first 20 seconds are skipped. It is
     * reset on each successful list response and each timer refresh.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();
    /**
     * Allows a timer refresh only when the saved main tab selection is 0 and more than 20 000 ms
     * have passed. For example, a last refresh at 100 000 with the clock at 125 000 gives 25 000,
     * so it refreshes; with the clock at 115 000 it does not.
     */
    protected boolean checkNeedTimeRefresh(){
        int selected = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if(selected != 0){
            return false;
        }
        boolean r = false;
        // A zero timestamp counts as never refreshed and allows an immediate refresh.
        if(lastTimeRefresh == 0){
            return true;
        }else{
            if(System.currentTimeMillis() - lastTimeRefresh > 20 * 1000){
                r = true;
            }
        }
        return r;
    }

    /** 查找比赛在列表中的位置，最后总会再发出 -1 */
    private Observable<Integer> loadMatchPosition(long matchId) {
        // Takes the list reference when called and scans it when subscribed. It emits the index of
        // each MatchScheduleScoreBean whose match id matches, then emits -1, so the subscriber
        // runs once per hit plus once more and must ignore negative positions.
        List<MultiItemEntity> dataList = getDataList();
        return Observable.create(emitter -> {
            for (int i = 0; i < dataList.size(); i++) {
                MultiItemEntity entity = dataList.get(i);
                if (entity instanceof MatchScheduleScoreBean
                        && ((MatchScheduleScoreBean) entity).getMatch().matchId == matchId) {
                    emitter.onNext(i);
                }
            }
            emitter.onNext(-1);
        });
    }

    /**
     * Timer ticks refresh only the page that MatchHomeDataManager marks as current, by sport and
     * tab index, and only when checkNeedTimeRefresh allows it.
     */
    Observer<TimeToRefreshScoreDataEvent> timeRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            if(timeToRefreshScoreDataEvent!=null) {
                if (checkNeedTimeRefresh()) {
                    CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
                    // The timestamp is set before refreshing so the next tick within 20 seconds is
                    // skipped, even if refreshData returns early because isInit is false.
                    if (currMatchBean.sportType == getSportType() && index == currMatchBean.currIndex) {
                        lastTimeRefresh = System.currentTimeMillis();
                        refreshData(RefreshType.TIMER_LOADING);
                    }
                }
            }
        }
    };

    /**
     * After logout only the visible attention page reloads, because its content depends on the
     * user.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent logoutEvent) {
            CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
            if(isAttentionPage() && index == currMatchBean.currIndex){
                refreshData(RefreshType.NO_LOADING);
            }
        }
    };

    /**
     * After login the visible attention page reloads. Then, 1.5 seconds later, any follow stored
     * by execFollowed while logged out is sent as an add-follow and cleared, so it runs only once.
     */
    private Observer<UserInfo> loginEventBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatchBean();
            if(isAttentionPage() && index == currMatchBean.currIndex){
                refreshData(RefreshType.NO_LOADING);
            }

            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MatchScheduleListItemBean matchFollowedTask = AppContext.getMatchFollowedTask();
                    if(matchFollowedTask != null){
                        followedVM.addFollowed4User(matchFollowedTask.matchId, matchFollowedTask.sportType, String.valueOf(matchFollowedTask.leagueId));
                        AppContext.putMatchFollowedTask(null);
                    }
                }
            }, 1500);
        }
    };

    /**
     * Holds the position lookups started by matchCollectEventObserver. They are cleared in
     * onDestroyView.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Reacts to follow changes from any page. Events for another sport are ignored. The attention
     * page edits its rows directly; every page then updates the shared follow state and looks up
     * the match position to remove, reload or redraw that row.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent matchCollectEvent) {
            if(matchCollectEvent.sportType != getSportType()){
                return;
            }
            // Direct edits apply only when the home manager's current sport matches this page and
            // this is an attention page.
            if(MatchHomeDataManager.getInstance().getSportType() == getSportType() && isAttentionPage()){
                /** 如果是 关注页面，则 拿掉这条数据 */
                if(matchCollectEvent.getFocus() == 0){
                    if(getAdapter().getData()!=null){
                        MultiItemEntity rm = null;
                        List<MultiItemEntity> coll = getAdapter().getData();
                        for(MultiItemEntity e : coll){
                            if(e != null && e instanceof MatchScheduleScoreBean){
                                try{
                                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) e;
                                    if(bean.getMatch().getMatchId() == matchCollectEvent.getMatchId()){
                                        rm=e;
                                    }
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }
                        }
                        if(rm!=null){
                            getAdapter().getData().remove(rm);
                            getAdapter().notifyDataSetChanged();
                        }
                    } else{
                        // Looks up the match in the sport's cached map, held through a soft
                        // reference. If the bean is still reachable, it is wrapped as a row,
                        // appended, and the list is re-sorted with ScoreDataUtil before redrawing.
                        SoftReference<MatchScheduleListItemBean> sd = (SoftReference) ScoreDataManager.getMapData(getSportType()).get(matchCollectEvent.matchId);
                        if(sd!=null){
                            MatchScheduleListItemBean bean = sd.get();
                            if(bean!=null){
                                getAdapter().getData().add(ScoreDataManager.buildMultiItemEntity(bean));
                                ScoreDataUtil.sortDataList(getAdapter().getData());
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                    // Publishes the adapter's current entry count, so tab badges stay in step
                    // after the edit.
                    LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).
                            post(new AttentionCountEvent(getAdapter().getData().size(), getSportType(), getLeagueId()));
                    /** 检测一下数据长度 为空的 再次显示出来  根据情况 可处理 */
                    if(getAdapter().getData().isEmpty()){
                        showAttentionEmpty(true);
                    }
                }
            }
            // The follow flag in the shared ScoreDataManager is updated on every page of this
            // sport, so other lists read the new state.
            ScoreDataManager.getScoreDataManager(getSportType()).updateFollowed(matchCollectEvent.getMatchId(), matchCollectEvent.getFocus());
            // The scan runs on the SchedulersUtils scheduler and each emitted position is handled
            // on the main thread.
            Disposable disposable = loadMatchPosition(matchCollectEvent.getMatchId())
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(position -> {
                        if(isAttentionPage()){
                            // A new follow on the attention page triggers a silent reload instead
                            // of inserting a row locally.
                            if(matchCollectEvent.getFocus() == 1 && isAttentionPage()){
                                /** 如果是未关注过来的，则拉取最新 关注 数据 */
                                loadNetData();
                            }else{
                                // An unfollowed row is removed by position. Headers left without
                                // matches are then pruned, the empty view is toggled and the
                                // recounted total from loadDataLength index 0 is posted.
                                if(position>=0){
                                    getAdapter().remove(position);
                                    removeDateItem();
                                    /** 检测一下数据长度 为空则显示空白页面 */
                                    showAttentionEmpty(getDataList().isEmpty());
                                    LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).
                                            post(new AttentionCountEvent(ScoreDataUtil.loadDataLength(getDataList())[0], getSportType(), getLeagueId()));
                                }
                            }
                        }else{
                            /** 非关注页面，无论取消还是关注，都更新即可,  同步一下 使其关注与非关注同步 */
                            if(position >= 0){
                                MultiItemEntity entity = getAdapter().getItem(position);
                                if(entity!=null && entity instanceof MatchScheduleScoreBean){
                                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                                    if(bean.getMatch().getMatchId() == matchCollectEvent.getMatchId()){
                                        bean.getMatch().focus = matchCollectEvent.getFocus();
                                        try{
                                            getAdapter().notifyItemChanged(position);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    });
            compositeDisposable.add(disposable);
        }
    };

    /** 单项（足球）联赛筛选观察变化 */
    public Observer<MatchEventFilterLeagueConfig> matchEventFilterLeagueConfigObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig matchEventFilterLeagueConfig) {
            if(matchEventFilterLeagueConfig!=null) {
                onSelectedEventFilterIds(matchEventFilterLeagueConfig, false);
            }
        }
    };
    /**
     * No-op by default. Subclasses apply the selected league filter, and the flag tells whether it
     * came from the odds filter.
     */
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig matchEventFilterLeagueConfig, boolean all){}

    /** 赔率联赛 筛选 */
    Observer<MatchEventFilterLeagueConfig> matchEventFilterLeagueConfigOddsObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig matchEventFilterLeagueConfig) {
            if(matchEventFilterLeagueConfig!=null) {
                onSelectedEventFilterIds(matchEventFilterLeagueConfig, true);
            }
        }
    };

    /**
     * Every subscription uses this fragment as lifecycle owner, so each stops with the fragment.
     */
    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginEventBusObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectEventObserver);
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigOddsObserver);
        // Returning to the foreground reloads silently.
        LiveEventBus.get("key_app_front_or_back", AppFrontBack.class).observe(this, new androidx.lifecycle.Observer<AppFrontBack>() {
            @Override
            public void onChanged(AppFrontBack appFrontBack) {
                if(appFrontBack.isFront()){
                    loadNetData(RefreshType.NO_LOADING);
                }
            }
        });
        // A home sort change reloads with full loading, but only on sport 1 pages.
        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if(getSportType() == 1) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }
            }
        });
        // Main list callback. It closes the pull header, marks the page initialised, records the
        // refresh time, then passes the response and its refresh type to handlerNetResult.
        scoreListVM.matchDataListResult.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onSuccess(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                getSmartRefreshLayout().finishRefresh();
                setInitFinished();
                lastTimeRefresh = System.currentTimeMillis();
                if(getTag().toString().equals(RefreshType.PULL_LOADING.toString())){
                }else if(getTag().toString().equals(RefreshType.FILTER_LOADING.toString())){
                }
                // The LiveData tag carries the RefreshType used by loadNetData. Anything else
                // falls back to LOADING.
                if(getTag()!=null && getTag() instanceof RefreshType){
                    currentRefreshType = (RefreshType) getTag();
                }else{
                    currentRefreshType = RefreshType.LOADING;
                }
                handlerNetResult(matchScheduleTodayResponse, currentRefreshType);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();
                setInitFinished();
                RefreshType refreshType = RefreshType.LOADING;
                if(getTag() != null){
                    if(getTag() instanceof RefreshType){
                        refreshType = (RefreshType) getTag();
                    }
                }
                handlerNetError(errorMsg, refreshType);
            }
        });
        // A successful follow is broadcast as a focus-1 MatchCollectEvent. Every fragment
        // observing that key, including this one, updates through matchCollectEventObserver.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });
        // A successful unfollow posts a focus-0 event with the returned id and this page's sport
        // code.
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(integer, 0, getSportType()));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });

        // Static match info is merged into the existing rows. Failures are ignored, so rows keep
        // their old values.
        scoreListVM.matchDataListStaticInfoResult.observe(this, new LiveDataObserver<MatchListStaticInfoResponse>() {
            @Override
            public void onSuccess(MatchListStaticInfoResponse matchListStaticInfoResponse) {
                handlerNetResult(matchListStaticInfoResponse);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // Period and stats data are merged into the existing rows. Failures are ignored.
        scoreListVM.matchDataListAssistResult.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
                handlerNetResult(matchListPeriodAndStatsResponse);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // Odds are merged into the existing rows. Failures are ignored.
        scoreListVM.matchDataListOddsResult.observe(this, new LiveDataObserver<MatchListOddsResponse>() {
            @Override
            public void onSuccess(MatchListOddsResponse matchListOddsResponse) {
                handlerNetResult(matchListOddsResponse);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });

        // Extra fields are merged into the existing rows. Failures are ignored.
        scoreListVM.matchDataListExtendsResult.observe(this, new LiveDataObserver<MatchListExtendsResponse>() {
            @Override
            public void onSuccess(MatchListExtendsResponse matchListExtendsResponse) {
                handlerNetResult(matchListExtendsResponse);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });


        // A loaded event list only triggers a redraw of a non-empty list. This class stores
        // nothing from the response itself.
        scoreListVM.matchEventListResult.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onSuccess(MatchEventListResponse matchEventListResponse) {
                if(getAdapter() != null && getAdapter().getData().size() > 0){
                    adapterNotifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {}
        });
    }

    /**
     * Every branch ends in a full notifyDataSetChanged. The visible positions are read but do not
     * change the outcome.
     */
    private void adapterNotifyDataSetChanged() {
        if(layoutManager!=null){
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if(firstVisibleItemPosition == lastVisibleItemPosition || lastVisibleItemPosition == 0){
                getAdapter().notifyDataSetChanged();
            }else{
                getAdapter().notifyDataSetChanged();
            }
        }else{
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Merges into the adapter's own list object on the RxAsyncTask worker thread, then redraws on
     * the UI thread when the list has rows. The next three overloads follow the same pattern with
     * a different MergeDataUtil merge.
     */
    protected void handlerNetResult(MatchListStaticInfoResponse response){
        RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>> rxAsyncTask = new RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListStaticInfoResponse response) {
                List<MultiItemEntity> thisDataList = getAdapter().getData();
                MergeDataUtil.mergeStaticInfoResponse(thisDataList, response);
                return thisDataList;
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                if(getAdapter() != null && datas.size() > 0){
                    adapterNotifyDataSetChanged();
                }
            }
        };
        RxJavaUtils.executeAsyncSingleTask(rxAsyncTask);
    }
    protected void handlerNetResult(MatchListPeriodAndStatsResponse response){
        RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>> rxAsyncTask = new RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListPeriodAndStatsResponse response) {
                List<MultiItemEntity> thisDataList = getAdapter().getData();
                MergeDataUtil.mergePeriodAndStatsResponse(thisDataList, response);
                return thisDataList;
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                if(getAdapter() != null && datas.size() > 0){
                    adapterNotifyDataSetChanged();
                }
            }
        };
        RxJavaUtils.executeAsyncSingleTask(rxAsyncTask);
    }
    protected void handlerNetResult(MatchListOddsResponse response){
        RxAsyncTask<MatchListOddsResponse, List<MultiItemEntity>> rxAsyncTask = new RxAsyncTask<MatchListOddsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListOddsResponse response) {
                List<MultiItemEntity> thisDataList = getAdapter().getData();
                MergeDataUtil.mergeOddsResponse(thisDataList, response);
                return thisDataList;
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                if(getAdapter() != null && datas.size() > 0){
                    adapterNotifyDataSetChanged();
                }
            }
        };
        RxJavaUtils.executeAsyncSingleTask(rxAsyncTask);
    }
    protected void handlerNetResult(MatchListExtendsResponse response){
        RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>> rxAsyncTask = new RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListExtendsResponse response) {
                List<MultiItemEntity> thisDataList = getAdapter().getData();
                MergeDataUtil.mergeExtendsResponse(thisDataList, response);
                return thisDataList;
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                if(getAdapter() != null && datas.size() > 0){
                    adapterNotifyDataSetChanged();
                }
            }
        };
        RxJavaUtils.executeAsyncSingleTask(rxAsyncTask);
    }



    /**
     * Hides loading and shows the empty placeholder, with an empty message, only when the adapter
     * has no rows.
     */
    protected void showDataEmpty(){
        hidePageLoading();
        if(getAdapter().getData().isEmpty()){
            showPageEmpty("");
        }
    }

    /**
     * Replaces all rows with the given list. A null list clears the page and then shows the empty
     * state.
     */
    protected void showDataList(List<MultiItemEntity> matchs, RefreshType refreshType){
        getAdapter().getData().clear();
        if(matchs!=null){
            getAdapter().getData().addAll(matchs);
        }
        adapterNotifyDataSetChanged();
        showDataEmpty();
    }

    /**
     * Default handling only hides loading. Subclasses override it to turn the response into rows.
     */
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        hidePageLoading();
    }

    /**
     * LOADING and FILTER_LOADING always show the error page. Pull, timer and silent refreshes keep
     * existing rows, and show the error only when the list is empty and the placeholder already
     * shows an error.
     */
    protected void handlerNetError(String errorMsg, RefreshType refreshType) {
        Logan.d("scorelist--> errorMsg="+errorMsg+", refreshType="+refreshType);
        if(refreshType == RefreshType.FILTER_LOADING || refreshType == RefreshType.LOADING){
            showPageError(errorMsg);
        }else if(refreshType == RefreshType.PULL_LOADING){
            if(getAdapter().getData().isEmpty() && getPlaceholderView().isShowError()){
                showPageError(errorMsg);
            }
        }else if(refreshType == RefreshType.TIMER_LOADING || refreshType == RefreshType.NO_LOADING){
            if(getAdapter().getData().isEmpty() && getPlaceholderView().isShowError()){
                showPageError(errorMsg);
            }
        }
    }

    /**
     * Defaults to false. The follow, login and logout handlers take the attention-page branches
     * only when a subclass returns true.
     */
    protected boolean isAttentionPage(){
        return false;
    }

    /**
     * No-op hook for attention pages to show or hide their empty view.
     */
    public void showAttentionEmpty(boolean empty){
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    public LinearLayout getLlHeaderView() {
        return llHeaderView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Scrolls with animation, so the target is reached after this call returns.
     */
    protected void scrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one. For
     * example, position 3 with height 100 and top -40 gives 3 * 100 + 40 = 340. It returns 0 when
     * that row has no view.
     */
    protected int getScrollYDistance() {
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisiableChildView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    /**
     * Null-safe, so it can be called before initView has found the tab.
     */
    public void initTabBarState(int viewState) {
        if(basketFootmatchTab!=null) {
            basketFootmatchTab.setViewState(viewState);
        }
    }

    /**
     * No-op hook that receives the selected tab index from the match-type tab.
     */
    protected void onSwitchFilterType(int viewState) {}

    /**
     * State 1 and 2 choose their own floating icons, and any other value uses the third drawable.
     * The tab view is set to the same state.
     */
    public void setFloatIcon2(int templateState) {
        if (templateState == 1) {
            ivMatchScrollHot.setBackgroundResource(R.drawable.floating_but_qb_1);
        } else if (templateState == 2) {
            ivMatchScrollHot.setBackgroundResource(R.drawable.floating_but_hot_1);
        } else {
            ivMatchScrollHot.setBackgroundResource(R.drawable.floating_but_jingcai);
        }
        initTabBarState(templateState);
    }


    /**
     * Sets the tab state, then also sets the floating icon when the view exists, and setFloatIcon2
     * sets the tab state a second time.
     */
    public void showFilterSwitch(int filterType) {
        LogUtil.log("printFilterType:"+filterType);
        initTabBarState(filterType);
        if(ivMatchScrollHot!=null) {
            setFloatIcon2(filterType);
        }
    }

    @Override
    public void showPageError(String error) {
        super.showPageError(error);
    }

    @Override
    public void showPageEmpty(String empty){
        super.showPageEmpty(empty);
    }

    /**
     * Collects the positions of group headers that no longer have any matching match, then removes
     * them and refreshes the header counts.
     */
    protected void removeDateItem() {
        List<Integer> removeIndexList = new ArrayList<>();
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            MultiItemEntity entity = getAdapter().getData().get(i);
            // A date header stays only if some match shares both its year-month-day string and its
            // status.
            if(entity instanceof MatchTimeBean){
                MatchTimeBean time2 = (MatchTimeBean) entity;
                String dstr2 = TimeUtils.getYearMonthDay(time2.getMatchTime());

                boolean match = false;
                for(MultiItemEntity e :  getAdapter().getData()){
                    if(e instanceof MatchScheduleScoreBean){
                        MatchScheduleScoreBean b = (MatchScheduleScoreBean) e;
                        String dstr1 = TimeUtils.getYearMonthDay(b.getMatch().matchTime);
                        if(dstr1.equals(dstr2) && b.getMatch().status == time2.getStatus()){
                            match=true;
                            break;
                        }
                    }
                }
                if(!match){
                    removeIndexList.add(i);
                }
            } else if(entity instanceof MatchScoreRootBean){
                // A group header stays only if some match's data type equals the header's type.
                MatchScoreRootBean localRootBean = (MatchScoreRootBean) entity;
                boolean match = false;
                for(MultiItemEntity e :  getAdapter().getData()){
                    if(e instanceof MatchScheduleScoreBean){
                        MatchScheduleScoreBean b = (MatchScheduleScoreBean) e;
                        if(localRootBean.type == b.getDataType()){
                            match=true;
                            break;
                        }
                    }
                }
                if(!match){
                    /** 未匹配成功，则不再需要展示 */
                    removeIndexList.add(i);
                }
            }
        }
        int aa = 0;
        // Each removal shifts the later rows up by one, so the i-th stored index is reduced by i.
        // For example, stored indices [2, 5] remove position 2, then position 5 - 1 = 4.
        for(int i = aa ; i < removeIndexList.size() ; i++){
            int tempI = removeIndexList.get(i);
            getAdapter().remove(tempI - i);
        }
        updateRootData();
    }

    /** 根据数据刷新分组标题中的数量 */
    private void updateRootData() {
        // Recounts matches with ScoreDataUtil.loadDataLength. Headers of type 4, 3 and 1 take
        // counts from indices 4, 3 and 2, and every header row is redrawn, even a type not in the
        // switch.
        int[] nums = ScoreDataUtil.loadDataLength(getDataList());
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            MultiItemEntity entity = getAdapter().getData().get(i);
            if (entity instanceof MatchScoreRootBean) {
                MatchScoreRootBean rootBean = (MatchScoreRootBean) entity;
                switch (rootBean.type) {
                    case 4:
                        rootBean.setValue(String.format(getString(R.string.score_unknown_count), String.valueOf(nums[4])));
                        break;
                    case 3:
                        rootBean.setValue(String.format(getString(R.string.score_finish_count), String.valueOf(nums[3])));
                        break;
                    case 1:
                        rootBean.setValue(String.format(getString(R.string.score_uncoming_count), nums[2]));
                        break;
                }
                getAdapter().notifyItemChanged(i);
            }
        }
    }
    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickQuitUtil reports as too fast are dropped.
        if(ClickQuitUtil.isFastClick()){ return; }
        if(view instanceof ShineButton){
            // The button and the clicked bean go into static fields, so they are shared by every
            // instance of this fragment.
            shineButton = (ShineButton) view;
        }
        MultiItemEntity entity = getAdapter().getItem(position);
        if(entity instanceof MatchScheduleScoreBean){
            bean = (MatchScheduleScoreBean) entity;
            int id = view.getId();
            // Only the star icon on a match row starts a follow toggle.
            if (id == R.id.hisfrStarIv) {
                execFollowed(bean.getMatch());
            }
        }
    }
    /** 发起收藏行为 */
    private void execFollowed(MatchScheduleListItemBean bean) {
        // Logged-out users are sent to login with request code 3003 for a follow and 3004 for an
        // unfollow, and the bean is stored for loginEventBusObserver, which only re-sends adds.
        // Logged-in users get a loading dialog and an add or cancel request chosen by the current
        // focus.
        if(LoginManager.getUserInfo() == null){
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), bean.getFocus() ==0 ? 3003 : 3004);
            AppContext.putMatchFollowedTask(bean);
        }else{
            showDialogLoading();
            if(bean.focus == 0){
                followedVM.addFollowed4User(bean.matchId, bean.sportType, String.valueOf(bean.leagueId));
            }else{
                followedVM.cancelFollowed4User(bean.matchId, bean.sportType);
            }
        }
    }

    /**
     * Static, so they hold the last clicked button and row across all instances. Only
     * onItemChildClick writes them.
     */
    static ShineButton shineButton;
    static  MatchScheduleScoreBean bean;
    @Override
    public void onDestroyView() {
        // Clears the position lookups so their callbacks do not run after the view is gone.
        super.onDestroyView();
        if(compositeDisposable!=null){
            compositeDisposable.clear();
        }
    }

    /**
     * Runs only when the sort type is 2 and the sport is 1. It sorts the match rows by league and
     * regroups them under LeagueListItem headers, and returns any other input unchanged.
     */
    protected List<MultiItemEntity> sortByLeague(List<MultiItemEntity> datas) {
        if(getSortType()==2 && getSportType() == 1 && datas!=null){
            List<MatchScheduleScoreBean> beans = new ArrayList<>();
            for(MultiItemEntity entity : datas){
                if(entity instanceof MatchScheduleScoreBean){
                    beans.add((MatchScheduleScoreBean) entity);
                }
            }
            Collections.sort(beans, new Comparator<MatchScheduleScoreBean>() {
                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    // Matches whose isNumberOrChar is true come first and are ordered by
                    // getFirstChar. When both first characters are equal, or neither match
                    // qualifies, the league names decide.
                    if(o1.getMatch().isNumberOrChar() && !o2.getMatch().isNumberOrChar()){
                        return -1;
                    } else if(!o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()){
                        return 1;
                    } else if(o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()){
                        int oof1 = o1.getMatch().getFirstChar();
                        int oof2 = o2.getMatch().getFirstChar();
                        if(oof1 - oof2 != 0){
                            return oof1 - oof2;
                        }
                    }

                    String s1 = o1.getMatch().getAllLeagueName();
                    String s2 = o2.getMatch().getAllLeagueName();
                    int cr = 0;
                    // Compares the league names one character at a time by pinyin, up to the
                    // shorter length. Names equal over that length, such as two the same length
                    // with the same pinyin, fall through to status and time.
                    int cout = (s1.length() > s2.length()) ? s2.length() : s1.length();
                    for(int i = 0; i < cout ; i++){
                        String l1 = String.valueOf(s1.charAt(i));
                        String l2 = String.valueOf(s2.charAt(i));
                        String ps = PinYinUtil.chineseToSpell(l1);
                        String ps2 = PinYinUtil.chineseToSpell(l2);
                        cr = ps.compareTo(ps2);
                        if(cr !=0){
                            return cr;
                        }
                    }
                    if(cr!=0){
                        return cr;
                    }
                    // 联赛相同，则采用赛程状态 和 在某个状态下的时间排序
                    /** 状态相同 按开赛时间 */
                    if(o1.getMatch().getStatus() == o2.getMatch().getStatus()) {
                        return Long.compare(o1.match.matchTime, o2.match.matchTime);
                    }
                    /** 进行中 始终在最前 */
                    else if(o1.getMatch().getStatus() == 2){
                        return -1;
                    } else if(o2.getMatch().getStatus() == 2){
                        return 1;
                    }

                    /** 其次是 未开赛 */
                    else if(o1.getMatch().getStatus() == 1){
                        return -1;
                    } else if(o2.getMatch().getStatus() == 1){
                        return 1;
                    }

                    /** 再次是 完场 */
                    else if(o1.getMatch().getStatus() == 3){
                        return -1;
                    } else if(o2.getMatch().getStatus() == 3){
                        return 1;
                    }
                    return 0;
                }
            });

            // Starts a new header whenever the league name differs from the previous match's. Each
            // header records its first index and keeps the open or closed state of a same-named
            // header from leagueMap.
            List<LeagueListItem> leagueListItems = new ArrayList<>();
            List<MultiItemEntity> mDataList = new ArrayList<>();
            LeagueListItem tam = null;
            for(int i = 0 ; i < beans.size() ; i++){
                MatchScheduleScoreBean bean = beans.get(i);
                int prev = i - 1;
                MatchScheduleScoreBean pb = (prev >=0 ? beans.get(prev) : null);
                String s = (pb==null ? "" : pb.match.getLeagueName());
                if(pb == null || !s.equals(bean.match.getLeagueName())){
                    tam = LeagueListItem.buildLeagueListItem(bean.match);
                    tam.startPosition = i;
                    mDataList.add(tam);
                    leagueListItems.add(tam);
                    LeagueListItem preLtam = leagueMap.get(tam.leagueName);
                    if(preLtam!=null){
                        tam.isOpen = preLtam.isOpen;
                    }
                    leagueMap.put(tam.leagueName, tam);
                }
                // Every match is kept in its header's itemList, but only open headers add their
                // matches to the flat list, so closed groups show only the header.
                tam.itemList.put(bean.match.matchId, bean);
                if(tam.isOpen){
                    mDataList.add(bean);
                }
            }
            // The caller's list is refilled in place, so the same object is returned with the new
            // order and headers.
            datas.clear();
            datas.addAll(mDataList);
        }
        return datas;
    }
    /** leagueName:  LeagueListItem */
    private Map<String, LeagueListItem> leagueMap = new HashMap<>();

    /**
     * Builds and sorts follow rows off the main thread, then replaces the adapter rows. It also
     * marks the shared followed data as changed and posts the followed ids and the count.
     */
    protected void handlerCollectionResultData(List<MatchScheduleListItemBean> dataList) {
        // The count posted at the end is the number of input matches taken here, not the number of
        // rows after grouping.
        int size = dataList.size();
        RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult> task = new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(dataList) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> matchs) {
                ArrayList<Integer> matchIds = new ArrayList<>();
                CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                result.matchIds = matchIds;
                // ScoreListUtil fills matchIds while it builds rows, and the ids are later posted
                // with AttentionMatchsEvent.
                List<MultiItemEntity> datas = ScoreListUtil.handlerCollectionDatalist(matchs, matchIds);
                datas = sortByLeague(datas);
                result.datas = datas;
                return result;
            }
            @Override
            public void doInUIThread(CollectionDataHandlerResult res) {
                // The attention empty view is hidden first. showDataEmpty then shows the
                // page-empty placeholder again if no rows arrived.
                showAttentionEmpty(false);
                getAdapter().getData().clear();
                if(res.datas!=null){
                    getAdapter().getData().addAll(res.datas);
                    adapterNotifyDataSetChanged();
                }
                showDataEmpty();
                ScoreDataManager.getScoreDataManager(getSportType()).setFollowedChanged(true);
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).
                        post(new AttentionMatchsEvent(getSportType(), res.matchIds));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).
                        post(new AttentionCountEvent(size, getSportType(), getLeagueId()));
            }
        };
        RxJavaUtils.executeAsyncSingleTask(task);
    }


    /**
     * Removes every pending callback on lifecycleHandler, including the tab fade and the delayed
     * follow-after-login task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(lifecycleHandler!=null){
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    private void toastByCondition(){
    }

    /**
     * Called once from initView. The adapter shows MultiItemEntity rows: matches, date headers,
     * group headers and league headers.
     */
    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter();

    /**
     * Lazy loading is on, so initData runs through the lazy-load path between onLazyLoadBefore and
     * onLazyLoadAfter.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * No-op by default. It is called from initData only when useCache() returns true.
     */
    protected void loadCacheData() {}
}
