/*
 * Hosts a tabbed pager of score-list pages for one sport and keeps a badge with the number of
 * followed matches beside the tabs. Subclasses supply the sport type, tab titles and page
 * fragments, which initData wires into the pager and tab strip. On each page change the shared
 * MatchHomeDataManager is given the sport type, a status code, the page's date and index, and the
 * selected page is told to reload. The badge count comes from the local follow store, from
 * AttentionCountEvent posts, or is recounted after FollowedVM delivers attention data, and it
 * stays hidden while the attention tab is showing.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.common.event.AttentionCountEvent;
import com.dq17.ballworld.score.common.event.MatchAttentionEvent;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.score.ScoreUtils;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexFragment extends BaseFragment {
    /**
     * Created in initVM and used by the login and logout observers and by initData to request
     * attention data for this sport.
     */
    protected FollowedVM followedVM;
    /**
     * Filled by initData from getFragments; onPageSelected indexes into it by page position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPagerScore;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Created in initVM, so initData can post through it only after initVM has run.
     */
    private Handler handler;
    private PlaceholderView placeholder;
    private ImageView ivMatchFilter;
    private TextView attentionCountTv;
    /**
     * Returns 1 when the match-sort setting is on and 2 otherwise; passed as the sort argument of
     * every attention request.
     */
    protected int getSortType() {
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    protected abstract int getSportType();
    protected abstract List<String> getTitles();
    protected abstract List<BaseScoreListFragment> getFragments();
    /**
     * 设置按钮
     */
    protected abstract boolean showSettingBtn();

    /**
     * Page index of the hot tab by default; onPageSelected uses it to choose which value is posted
     * for the filter button.
     */
    protected int hotIndex() {
        return 1;
    }

    /**
     * Page index of the attention tab by default; on this page the badge is hidden and logins or
     * logouts skip the attention request.
     */
    protected int attIndex() {
        return 5;
    }

    /**
     * Last page index passed to onPageSelected; stays 0 until a page change is reported.
     */
    private int itemIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab_1;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The handler must exist before initData posts its delayed offscreen-limit change.
        handler = new LifecycleHandler(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(0);
        getView().setBackgroundColor(AppUtils.getColor(R.color.transparent));

        viewPagerScore = (ViewPager) findView(R.id.viewPagerScore);
        slidingTabLayout = (SlidingTabLayout) findView(R.id.slidingTabLayout);
        slidingTabLayout.setSnapOnTabClick(true);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        attentionCountTv = (TextView) findView(R.id.attentionCountTv);
        ivMatchFilter = (ImageView) findView(R.id.ivMatchFilter);
        View tvSet = findView(R.id.tvSet);
        // INVISIBLE rather than GONE keeps the settings button's space in the layout when a
        // subclass hides it.
        tvSet.setVisibility(showSettingBtn()?View.VISIBLE:View.INVISIBLE);
        tvSet.setOnClickListener(v -> {
            // Opens match settings for this fragment's sport type.
            ScoreUtils.gotoMatchSettings(getSportType(), getActivity());
        });

    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).observe(this, new Observer<MatchAttentionEvent>() {
            @Override
            public void onChanged(MatchAttentionEvent matchAttentionEvent) {
                matchAttentionEvent(matchAttentionEvent);
            }
        });
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).observe(this, new Observer<AttentionCountEvent>() {
            @Override
            public void onChanged(AttentionCountEvent attentionCountEvent) {
                attentionCountEvent(attentionCountEvent);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginEventBusObserver);

        LiveEventBus
                .get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, new Observer<MatchCollectEvent>() {
                    @Override
                    public void onChanged(MatchCollectEvent matchCollectEvent) {
                        loadLocalAttentionCount();
                    }

                });
        // A null value is stored as false, so the manager always receives a non-null flag.
        LiveEventBus.get("inthe_score", Boolean.class).observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean clickScore) {
                if (clickScore == null) {
                    clickScore = false;
                }
                MatchHomeDataManager.getInstance().setClickScore(clickScore);
            }
        });

        viewPagerScore.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);

                // Stores the selected page index in preferences.
                SpUtil.put("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", i);
                Fragment fragment = fragments.get(i);
                itemIndex = i;
                // Posts true only when the first page is selected and false for every other page.
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(i == 0 ? true : false);
                if (fragment != null && fragment instanceof BaseScoreListFragment) {
                    BaseScoreListFragment scoreSingleListFragment = (BaseScoreListFragment) fragment;
                    String currentDate = scoreSingleListFragment.getCurrentDate();
                    MatchHomeDataManager.getInstance().getCurrMatchBean().currIndex=scoreSingleListFragment.index;
                    MatchHomeDataManager.getInstance().setSportType(getSportType());
                    // Sport types 1 and 2 map pages 0 and 2 to status 0, page 1 to 5, page 3 to 1
                    // and page 4 to 3; other sports map pages 0 and 1 to 0, page 2 to 1 and page 3
                    // to 3. A page outside these lists, such as 5 for sport 1, leaves the previous
                    // status in place.
                    if (getSportType() == 1 || getSportType() == 2) {
                        if (i == 0 || i == 2) {
                            MatchHomeDataManager.getInstance().setSportStatus(0);
                        } else if (i == 3) {
                            MatchHomeDataManager.getInstance().setSportStatus(1);
                        } else if (i == 4) {
                            MatchHomeDataManager.getInstance().setSportStatus(3);
                        } else if (i == 1) {
                            MatchHomeDataManager.getInstance().setSportStatus(5);
                        }
                    }else{
                        if (i == 0 || i == 1) {
                            MatchHomeDataManager.getInstance().setSportStatus(0);
                        } else if (i == 2) {
                            MatchHomeDataManager.getInstance().setSportStatus(1);
                        } else if (i == 3) {
                            MatchHomeDataManager.getInstance().setSportStatus(3);
                        }
                    }
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    // Posts false for the attention and hot pages and true for all others.
                    if (i == attIndex() || i == hotIndex()) {//是 热门 or 关注
                        LiveEventBus.get("key_hide_filter_button").post(false);
                    } else {
                        LiveEventBus.get("key_hide_filter_button").post(true);
                    }
                    // The page reloads only after the manager holds this page's sport, status,
                    // date and index.
                    scoreSingleListFragment.refreshData(RefreshType.TAB_LOADING);
                }

                if (i == attIndex()) {
                    setAttentionCountTvVisible(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                } else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    // Off the attention page the badge reappears only if its current text is
                    // non-blank and not exactly "0"; for example "99+" or "3" show it, while "" or
                    // "0" keep it hidden.
                    String trim = attentionCountTv.getText().toString();
                    if (!TextUtils.isEmpty(trim) && trim.trim().length() > 0 && !"0".equals(trim)) {
                        setAttentionCountTvVisible(true);
                    } else {
                        setAttentionCountTvVisible(false);
                    }
                }
            }
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // A successful result triggers a recount from the local follow store rather than using the
        // size of the delivered list.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                loadLocalAttentionCount();
            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
                super.onFailed(errorType, errorMsg);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated call from adding a second copy of each title and page.
        titles.clear();
        fragments.clear();
        titles.addAll(getTitles());
        fragments.addAll(getFragments());
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPagerScore.setAdapter(commonFragmentStateAdapter);
        slidingTabLayout.setViewPager(viewPagerScore, titles);
        // Passing false jumps to the first page without a scroll animation.
        viewPagerScore.setCurrentItem(0, false);

        loadLocalAttentionCount();

        // After 500 ms the offscreen limit is raised to the page count, so the pager keeps every
        // page alive from then on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPagerScore.setOffscreenPageLimit(fragments.size());
            }
        }, 500);
        // Sport type 1 skips this remote attention request; every other sport type makes it with
        // -1 as the third argument.
        if (getSportType() != 1) {
            followedVM.getMatchAttention(getSportType(), getSortType(), -1, RefreshType.NO_LOADING);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /*
     * 用于登出时的动作
     * */
    private Observer<LogoutEvent> logoutEventBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent logoutEvent) {
            // The badge is hidden at once on logout and, unless the attention tab is showing,
            // attention data is requested again.
            setAttentionCountTvVisible(false);
            if (itemIndex != attIndex()) {
                followedVM.getMatchAttention(getSportType(), getSortType(), getLayoutId(), RefreshType.NO_LOADING);
            }
        }
    };

    /**
     * 用于登录时的动作
     */
    private Observer<UserInfo> loginEventBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo result) {
            // Unless the attention tab is showing, a login requests attention data again.
            if (itemIndex != attIndex()) {
                followedVM.getMatchAttention(getSportType(), getSortType(), getLayoutId(), RefreshType.NO_LOADING);
            }
        }
    };

    /**
     * Counts locally stored follows on a background thread and updates the badge on the main
     * thread. Logged-in users are looked up by user id with an empty device id, and guests by
     * device id with an empty user id. The subscription is not disposed; a failed lookup leaves
     * the badge as it is.
     */
    protected void loadLocalAttentionCount() {
        io.reactivex.Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String s) throws Exception {
                        UserInfo userInfo = LoginManager.getUserInfo();
                        String userId = "";
                        String deviceId = "";
                        if (userInfo != null) {
                            userId = BaseHttpApi.loadUserId();
                            deviceId = "";
                        } else {
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        return FollowedRepository.findFollowedAll(userId, deviceId, getSportType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // A null list counts as zero, which hides the badge.
                        updateAttentionCount(strings == null ? 0 : strings.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup leaves the badge as it is.
                    }
                });

    }

    public void matchAttentionEvent(MatchAttentionEvent event) {
        // Only events for this fragment's sport type act, jumping without animation to the first
        // page.
        if (event.matchType == getSportType()) {
            viewPagerScore.setCurrentItem(0, false);
        }
    }

    /**
     * 设置关注球赛、;联赛的总数
     */
    public void attentionCountEvent(AttentionCountEvent event) {
        if (event.type == getSportType()) {
            // Events that arrive before initView has bound the badge view are dropped.
            if (attentionCountTv == null) {
                return;
            }
            // Only a total count (leagueId -1) updates the badge; counts for a single league are
            // ignored.
            if (event.leagueId == -1) {
                updateAttentionCount(event.count);
            }
        }
    }

    /**
     * 刷新关注赛事
     */
    protected void updateAttentionCount(int count) {
        // The badge is shown only for a positive count while the attention page is not selected.
        if (count > 0 && itemIndex != attIndex()) {
            setAttentionCountTvVisible(true);
        } else {
            setAttentionCountTvVisible(false);
        }
        // Counts above 99 display as "99+", so 150 shows "99+" and 42 shows "42".
        if (count > 99) {
            attentionCountTv.setText("99+");
        } else {
            attentionCountTv.setText(String.valueOf(count));
        }
        // A zero or negative count hides the badge after its text is set.
        if (count <= 0) {
            setAttentionCountTvVisible(false);
        }
    }

    private void setAttentionCountTvVisible(boolean isVisible) {
        if (attentionCountTv != null) {
            // When list collecting is disabled in MatchFootballConfig, the badge stays GONE
            // whatever is requested.
            if (MatchFootballConfig.isShowListCollect()) {
                if (isVisible) {
                    attentionCountTv.setVisibility(View.VISIBLE);
                } else {
                    attentionCountTv.setVisibility(View.GONE);
                }
            } else {
                attentionCountTv.setVisibility(View.GONE);
            }
        }
    }

}
