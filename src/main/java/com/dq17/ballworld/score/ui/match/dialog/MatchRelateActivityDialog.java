/*
 * Shows the matches related to one league, which the caller passes as JSON in the intent, in a
 * bottom-anchored, full-width activity, using a row adapter chosen by sport type. Follow and
 * unfollow taps go through FollowedVM; each result is broadcast on LiveEventBus, written to the
 * sport's ScoreDataManager and applied to the matching row after a background index lookup. A data
 * link opens the league library page for sport types up to 2. On destroy the list, with any focus
 * changes, is posted back as JSON.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.dq17.ballworld.score.ui.match.manager.BaseballDataManager;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.manager.TennisDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.dq17.ballworld.score.ui.match.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchRelateActivityDialog extends BaseActivity {

    /**
     * Concrete adapter class is picked from sportType in initView.
     */
    private BaseMultiItemQuickAdapter adapter;
    private int seasonId;
    private String leagueId;
    private String leagueLogo;
    private String leagueName;
    private int sportType;
    private MatchDetailVM matchDetailVM;
    protected FollowedVM followedVM;
    /**
     * Backing list shared with the adapter; focus flags changed on its rows are what onDestroy
     * posts back.
     */
    private List<MultiItemEntity> relateMatchList = new ArrayList<>();
    private TextView tx_match_name;
    private ImageView img_match_icon;
    private TextView tx_match_data;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the index-lookup subscriptions started by handle; cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Runs the delayed close after a row click; its pending callbacks are removed in onDestroy.
     */
    protected LifecycleHandler lifecycleHandler = new LifecycleHandler(this);


    @Override
    protected void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    public void initView() {



        // Anchoring the window to the bottom at full width makes this activity look like a bottom
        // sheet.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        params.gravity = Gravity.BOTTOM;
        // 设置对话框的宽度为全屏

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        Intent intent = getIntent();
        // All values come from the launching intent; missing int extras default to 0.
        leagueId =  intent.getStringExtra("leagueId");
        leagueLogo =  intent.getStringExtra("leagueLogo");
        leagueName =  intent.getStringExtra("leagueName");
        seasonId =  intent.getIntExtra("seasonId",0);
        sportType =  intent.getIntExtra("sportType",0);


        // The relateMatchList extra is a JSON array of MatchScheduleScoreBean; its elements become
        // the rows the adapter shows.
        String listString =  intent.getStringExtra("relateMatchList");
        List<MatchScheduleScoreBean>relateMatchList1 =    JsonUtil.jsonToList(listString, MatchScheduleScoreBean.class);
        relateMatchList.addAll(relateMatchList1);


        tx_match_name = findViewById(R.id.tx_match_name);
        img_match_icon = findViewById(R.id.img_match_icon);
        tx_match_name.setText(leagueName);
        ImgLoadUtil.loadWrapTeamLogo(this,leagueLogo,img_match_icon);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tx_match_data = findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setLayoutManager(layoutManager);
        // Type 1 uses the football adapter, 2 basketball, 5 tennis and 3 baseball; each gets row
        // type 0 and setDisplayFullTime(true).
        if (sportType == 1){
            adapter = new ScoreFootballAdapter(0,relateMatchList,getContext());
            ((ScoreFootballAdapter)adapter).setDisplayFullTime(true);
        }else if (sportType == 2){
               adapter = new ScoreBasketballAdapter(0,relateMatchList);
            ((ScoreBasketballAdapter)adapter).setDisplayFullTime(true);
        }else if (sportType == 5){
                adapter = new ScoreTennisballAdapter(0,relateMatchList);
            ((ScoreTennisballAdapter)adapter).setDisplayFullTime(true);
        }else if (sportType == 3){
            adapter = new ScoreBaseballAdapter(0,relateMatchList);
            ((ScoreBaseballAdapter)adapter).setDisplayFullTime(true);
        }

        // A row click closes this screen after 500 ms and also removes the base match activity
        // through ActivityHelper.
        adapter.setCustomDialogInterface(new DialogInterface() {
            @Override
            public void onItemClick(Object bean, int position) {
                lifecycleHandler.postDelayed(() -> {
                    finish();
                    ActivityHelper.removeBaseMatchActivity();
                }, 500);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private RecyclerView.ItemDecoration getItemDivider() {
        // Divider is 5 dp in the bg_f8faff colour and is also drawn before the first row and after
        // the last one.
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff), DisplayUtil.dp2px(5), 0, 0, 0).setDrawFirstDivider(true).setDrawLatDivider(true).setDrawLastItem(true);
    }

    /**
     * Static, so the last tapped row outlives this instance; reassigned on every child click.
     */
    static MatchScheduleScoreBean data;

    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            data = ((MatchScheduleScoreBean) adapter.getItem(i));
            // Only the star view reacts; guests go to login with request code 3003 if the match is
            // not followed and 3004 if it is, while logged-in users follow or unfollow at once.
            if (view.getId() == R.id.hisfrStarIv) {
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, (data.getMatch().focus == 0) ?
                            3003 : 3004);
                } else {
                    if (data.getMatch().focus == 0) {
                        followedVM.addFollowed4User(data.getMatch().matchId , sportType, String.valueOf(data.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(data.getMatch().matchId , sportType);
                    }
                }
            }
        });

        // Sport types up to 2 get a link to the league library page, opened on tab 1 for this
        // league and season; other types hide the link and its arrow.
        if (sportType <=2){
            tx_match_data.setOnClickListener(view -> {
                MatchLibDetailParams params = new MatchLibDetailParams(sportType,leagueId,String.valueOf(seasonId));
                params.setTabIndex(1);
                ActivityLauncher.matchLibDetailActivity(MatchRelateActivityDialog.this,params);
                // Resets the sport's detail match id to 0 before this screen closes.
                if (sportType == 1){
                    FootballDataManager.getInstance().setDetailMatchId(0);
                }else if (sportType == 2){
                    BasketballDataManager.getInstance().setDetailMatchId(0);
                }else if (sportType == 5){
                    TennisDataManager.getInstance().setDetailMatchId(0);
                }else if (sportType == 3){
                    BaseballDataManager.getInstance().setDetailMatchId(0);
                }

                finish();
            });
        }else{
            tx_match_data.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        }


        // Follow success calls handle with focus 1 for the returned match id; failure calls handle
        // with focus 0 and the error code in the match id slot.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean bean) {
                showToastMsgShort("收藏成功");
                handle(new MatchCollectEvent(bean.matchId, 1,sportType));
            }

            @Override
            public void onFailed(int code, String message) {
                showToastMsgShort("收藏失败");
                handle(new MatchCollectEvent(code, 0,sportType));
            }
        });
        //取消关注
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Unfollow results also close the loading dialog; success passes the returned
                // integer as the match id with focus 0.
                hideDialogLoading();
                showToastMsgShort("取消成功");
                handle(new MatchCollectEvent(integer, 0,sportType));
            }

            @Override
            public void onFailed(int code, String message) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });

        matchDetailVM.matchEventListResult.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onSuccess(MatchEventListResponse response) {

                // New match events only rebind rows, and only when the list has any.
                if (adapter != null && adapter.getData().size() > 0)
                    adapterNotifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showToast(message);
            }
        });

    }

    /**
     * Rebinds only the visible rows with the "preload" payload, so adapters can do a partial
     * update. Example: first 2, last 6 gives notifyItemRangeChanged(2, 5), rows 2 to 6.
     * When first equals last, or last is 0, the whole list is refreshed instead.
     */
    private void adapterNotifyDataSetChanged() {
        //仅刷新可见范围
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (first != last && last != 0) {
                adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting must come before the clear below, or the listener would get an empty list
        // instead of the updated matches.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS",String.class).post( JsonUtil.toJsonStr(relateMatchList));
        relateMatchList.clear();
        relateMatchList = null;
        // Drops the pending delayed close so it cannot run after destruction.
        lifecycleHandler.removeCallbacksAndMessages(null);
        lifecycleHandler = null;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }


    /**
     * Broadcasts the event, updates the sport's shared data manager, then finds the row off the
     * main thread and patches its focus flag back on the main thread.
     */
    private void handle(MatchCollectEvent event) {
        LiveEventBus.get("KEY_MatchCollectEvent").post(event);
        ScoreDataManager.getScoreDataManager(sportType).updateFollowed(event.getMatchId(), event.getFocus());
        compositeDisposable.add(
                loadMatchPosition(event.getMatchId())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer count) throws Exception {
                                // Example: matchId 42 at index 3 emits 3, then -1; row 3 has that
                                // id and is redrawn, while for -1 BaseQuickAdapter.getItem returns
                                // null, so it is skipped.
                                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) adapter.getItem(count);
                                if (bean != null && bean.getMatch().getMatchId() == event.getMatchId()) {
                                    bean.getMatch().focus = event.getFocus();
                                    adapter.notifyItemChanged(count);
                                }
                            }
                        }));
    }

    /**
     * Emits the index of every row with this match id, then a final -1, on the thread it is
     * subscribed on.
     */
    private Observable<Integer> loadMatchPosition(final int matchId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < relateMatchList.size(); i++) {
                    // Cast relies on every element being a MatchScheduleScoreBean, as filled from
                    // the intent JSON.
                    MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) relateMatchList.get(i);
                    if (scoreBean.getMatch().matchId == matchId) {
                        emitter.onNext(i);
                    }
                }
                emitter.onNext(-1);
            }
        });
    }


}
