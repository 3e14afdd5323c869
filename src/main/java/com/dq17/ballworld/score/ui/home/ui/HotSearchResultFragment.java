/*
 * Shows the match search results for a search term and lets the user follow or unfollow a match
 * from its row. The term arrives as a sticky HotSearch event on the event bus and is passed to
 * MatchHotVM. Its result list is copied into dataList and the adapter is told to redraw. A star
 * tap goes to FollowedVM, or to the login screen when no user is logged in, and each success is
 * posted again as a MatchCollectEvent. The collect-event observer finds the row with that match id
 * off the main thread and updates its focus flag in place, while rows are grouped under sticky
 * headers built from each bean's match date.
 */
package com.dq17.ballworld.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch.ScoreHotMatchAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HotSearchResultFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in initRecyclerView over dataList, so it must exist before any bus event or click
     * that reads it.
     */
    private ScoreHotMatchAdapter rcvAdapter;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private MatchHotVM mPresenter;
    /**
     * Search results are written into this list in place, never replaced, because updateRcv only
     * notifies the adapter and the refresh depends on the adapter reading from the list it was
     * given.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    protected FollowedVM followedVM;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set to the tapped row on every star click; being static, it is shared by all instances of
     * this fragment.
     */
    static HotMatchScoreBean scoreBean;

    public static HotSearchResultFragment newInstance() {
        return new HotSearchResultFragment();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_search_list;
    }

    @Override
    protected void initVM() {
        mPresenter = getViewModel(MatchHotVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        // Runs after both views are found, because initRecyclerView attaches the adapter to
        // recyclerView.
        initRecyclerView();
    }

    /**
     * Receives collect events from any poster, including this fragment's own follow and cancel
     * results, and moves focus changes onto the matching visible row.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(@Nullable final MatchCollectEvent event) {
            compositeDisposable.add(loadMatchPosition(event.getMatchId())
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // A value of -1 means the scan found no row.
                            if (integer >= 0) {
                                // The index comes from a snapshot, so the live item is fetched
                                // again and its match id checked before changing it; a list
                                // refilled since the scan is left alone.
                                MultiItemEntity itemEntity = rcvAdapter.getItem(integer);
                                if (itemEntity != null && itemEntity instanceof HotMatchScoreBean) {
                                    HotMatchScoreBean scoreBean = (HotMatchScoreBean) itemEntity;
                                    if (scoreBean.getMatch().getMatchId() == event.getMatchId()) {
                                        // The bean is changed directly: focus becomes 1 after a
                                        // follow and 0 after a cancel, as posted in bindEvent.
                                        scoreBean.getMatch().focus = event.getFocus();
                                        try {
                                            rcvAdapter.notifyItemChanged(integer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    })
            );
        }
    };

    /**
     * Emits the index of each HotMatchScoreBean whose match id equals matchId, then -1. Other
     * entry types are skipped but still counted, so indexes match adapter positions. For example,
     * a snapshot of [header, bean id 5, bean id 7] with matchId 7 emits 2 and then -1.
     */
    private Observable<Integer> loadMatchPosition(long matchId) {
        // A copy of the adapter's list is taken here, when the Observable is built, and scanned
        // later on the subscribe scheduler.
        List<MultiItemEntity> data = new ArrayList<>(rcvAdapter.getData());
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < data.size(); i++) {
                    MultiItemEntity itemEntity = data.get(i);
                    if (itemEntity instanceof HotMatchScoreBean) {
                        HotMatchScoreBean scoreBean = (HotMatchScoreBean) itemEntity;
                        if (scoreBean.getMatch().matchId == matchId) {
                            emitter.onNext(i);
                        }
                    }

                }
                emitter.onNext(-1);
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Plain observe, so collect events posted before this fragment subscribed are not
        // replayed.
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, matchCollectEventObserver);

        mPresenter.getMatchSearchListResult.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                hidePageLoading();
                // A null or empty result shows the empty page and leaves dataList and the adapter
                // untouched.
                if (data == null || data.size() == 0) {
                    showPageEmpty("未搜索到相关内容");
                    return;
                }
                // Cleared and refilled rather than reassigned, so the adapter keeps reading the
                // same list object.
                dataList.clear();
                dataList.addAll(data);
                updateRcv();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                showPageEmpty(errMsg);
            }
        });
        // observeSticky also delivers the last term posted before this fragment started observing.
        // Names that are null or empty are ignored without showing the loading page.
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observeSticky(this, search -> {
                    if (search != null && !TextUtils.isEmpty(search.getName())) {
                        showPageLoading();
                        mPresenter.getHotSearchResultList(search.getName());
                    }
                });
        // A successful follow is rebroadcast with focus 1 and the result's sportType, which drives
        // the collect-event observer above and any other observer of that key.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                showToastMsgShort("收藏成功");
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                // The sport type comes from the result's tag (this observer's getTag, not the
                // fragment's), which FollowedVM sets to the cancelled match's sport type.
                int sportType = (Integer) getTag();
                // The cancel is announced with focus 0, so the matching row's star is cleared.
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(matchId, 0, sportType));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
    }

    private void initRecyclerView() {
        rcvAdapter = new ScoreHotMatchAdapter(getContext(), dataList);
        rcvAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(rcvAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Item decorations are applied in the order added, so the sticky date header comes before
        // the 5dp divider.
        recyclerView.addItemDecoration(buildStickyDecoration());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(rcvAdapter);
    }

    /**
     * Uses a 5dp divider in the bg_f8faff color, drawn before the first item, after the last and
     * around the last item as well.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff), DisplayUtil.dp2px(5f), 0, 0, 0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true);
    }

    /**
     * Rows whose consecutive match dates are equal share one sticky header. Positions that are out
     * of range or hold another type get an empty group name, because the exception is caught.
     */
    private PowerfulStickyDecoration buildStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {

            @Override
            public String getGroupName(int position) {
                String name = "";
                try {
                    if (rcvAdapter.getData().get(position) instanceof HotMatchScoreBean) {
                        name = ((HotMatchScoreBean) rcvAdapter.getData().get(position)).getMatchDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return name;
            }

            @Override
            public View getGroupView(int position) {
                // Inflated without a parent and cast to TextView inside the try, so if the layout
                // root is not a TextView the header is returned without text.
                View topView = getLayoutInflater().inflate(R.layout.item_hot_match_time, null, false);
                try {
                    if (rcvAdapter.getData().get(position) instanceof HotMatchScoreBean) {
                        String mMatchDate = ((HotMatchScoreBean) rcvAdapter.getData().get(position)).getMatchDate();
                        TextView topTV = (TextView) topView;
                        topTV.setText(mMatchDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return topView;
            }

        }).setGroupHeight(DensityUtil.dip2px(getContext(), 40)).setCacheEnable(false)
                .build();
    }

    private void updateRcv() {
        // Does nothing if the adapter has not been built yet.
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
        if (entity instanceof HotMatchScoreBean) {
            final HotMatchScoreBean item = (HotMatchScoreBean) entity;
            scoreBean = item;
            // Only the star icon is handled; other child clicks fall through.
            if (view.getId() == R.id.hisfrStarIv) {
                // With no logged-in user, opens the login screen for a result: focus 0 gives
                // request code 3003 and any other value gives 3004, so the code records which
                // action was tapped.
                if (LoginManager.getUserInfo() == null) {
                    int focus = item.getMatch().focus;
                    int requestCode = 3003;
                    if (focus == 0) {
                        requestCode = 3003;
                    } else {
                        requestCode = 3004;
                    }
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), requestCode);
                    return;
                }
                // The loading dialog shown here is hidden by both the success and failure
                // observers registered in bindEvent.
                showDialogLoading();
                // A focus of 0 means not yet followed, so the match is followed with its league id
                // as a string; otherwise the follow is cancelled.
                if (item.getMatch().focus == 0) {
                    followedVM.addFollowed4User(scoreBean.getMatch().getMatchId(), scoreBean.getMatch().sportType, String.valueOf(scoreBean.getMatch().leagueId));
                } else {
                    followedVM.cancelFollowed4User(scoreBean.getMatch().getMatchId(), scoreBean.getMatch().sportType);
                }
            }
        }
    }
}
