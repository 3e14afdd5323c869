/*
 * Shows an esports league's detail: a header with logo, name, dates, prize pool, city and an
 * add/follow toggle, over a pager of standings, matches, teams (not for KOG) and data ranking.
 * Intent extras are read first and drive both the tabs and the detail request. The MatchDataVM
 * result fills the header and builds a MatchLib entry for this league. Tapping add edits the
 * followed list off the main thread and saves it through MatchLibVM. On success the follow flag
 * flips, the list is cached and a change event carries the league id.
 */
package com.yb.ballworld.match.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnoria.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.api.MatchLibVM;
import com.yb.ballworld.baselib.data.MatchDataItem;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.fragment.CompetitionTeamFragment;
import com.yb.ballworld.match.ui.fragment.DataRankingFragment;
import com.yb.ballworld.match.ui.fragment.MatchIntegralFragment;
import com.yb.ballworld.match.ui.fragment.TournamentMatchListFragment;
import com.yb.ballworld.match.vm.MatchDataVM;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞赛事详情
 */
@Route(path = "/E_MATCH/ROUTER_GAME_DETAIL")
public class GameDataDetailActivity extends BaseESportsActivity {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView iv_top_bg;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvReward;
    private TextView tvLocation;
    private LinearLayout ll_add;
    private ImageView iv_add;
    private TextView tv_add;
    /**
     * Defaults to 0 when the extra is absent; sent as a number to some fragments and as a string
     * to others.
     */
    private long leagueId;
    private int sportId;
    /**
     * Initial follow state from the caller; it is copied into dataItem when the detail arrives.
     */
    private boolean isFollow;
    private MatchDataVM detailVM;
    private MatchLibVM matchLibVM;
    /**
     * Stays null until a non-null detail result arrives, so followAction does nothing before then.
     */
    private MatchDataItem dataItem;
    /**
     * Followed league list passed in by the caller, edited by followAction and saved as a whole;
     * it may be null from the intent.
     */
    private List<MatchLib> matchLibs;
    /**
     * Entry built from dataItem, appended to matchLibs when the user follows.
     */
    private MatchLib matchLib;
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults: ids 0, follow false, list null.
        if (intent == null) {
            return;
        }
        leagueId = intent.getLongExtra("leagueId", 0L);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_data_detail;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(MatchDataVM.class);
        matchLibVM = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_match_sub);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_match_sub_tab);
        ivLogo = (ImageView) findViewById(R.id.iv_league_logo);
        tvName = (TextView) findViewById(R.id.tv_league_name);
        tvTime = (TextView) findViewById(R.id.tv_league_time);
        tvReward = (TextView) findViewById(R.id.tv_league_reward);
        tvLocation = (TextView) findViewById(R.id.tv_league_location);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_add = (TextView) findViewById(R.id.tv_add);
        // The tabs depend on sportId and leagueId, which must already have been read from the
        // intent.
        initViewPager();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        // The league id becomes a string by concatenation, so 123 becomes "123".
        list.add(MatchIntegralFragment.newInstance(sportId, leagueId + "", false));
        String titles[];
        list.add(TournamentMatchListFragment.newInstance(sportId, leagueId + ""));

        // KOG gets three pages and no team tab, while other sports get four. The titles array must
        // match the list order: standings, matches, teams if present, then ranking.
        if (sportId == MatchEnum.KOG.code) {
            titles = new String[]{"赛况", "比赛", "数据榜"};
            list.add(DataRankingFragment.newInstance(leagueId, sportId));
        } else {
            titles = new String[]{"赛况", "比赛", "战队", "数据榜"};
            list.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            list.add(DataRankingFragment.newInstance(leagueId, sportId));
        }

        viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), list));
        // All pages are kept alive once created.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setScroll(true);
        tabLayout.setSnapOnTabClick(true);
    }

    @Override
    protected void initData() {
        // The header background is chosen by sport; an unmatched sport id keeps the layout's own
        // image.
        if (sportId == MatchEnum.DOTA.code) {
            iv_top_bg.setImageResource(R.drawable.bg_dota);
        } else if (sportId == MatchEnum.CS.code) {
            iv_top_bg.setImageResource(R.drawable.bg_csgo);
        } else if (sportId == MatchEnum.LOL.code) {
            iv_top_bg.setImageResource(R.drawable.bg_lol);
        } else if (sportId == MatchEnum.KOG.code) {
            iv_top_bg.setImageResource(R.drawable.bg_kog);
        }
        // The result is delivered to the getGameDataDetailResult observer registered in bindVM.
        detailVM.getGameDataDetail(leagueId, sportId);
    }

    @Override
    protected void bindVM() {
        detailVM.getGameDataDetailResult.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onSuccess(MatchDataItem result) {
                // A null result is ignored, which leaves the header empty and the add button
                // inert.
                if (result != null) {
                    dataItem = result;
                    // The follow state comes from the intent, not the response: true maps to 1,
                    // false to 0.
                    dataItem.isFollow = isFollow ? 1 : 0;
                    matchLib = MatchLib.getMatchLib(dataItem);
                    setViewData();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // The server's failure message is shown as a toast.
                ToastUtils.showToast(msg);
            }
        });
        matchLibVM.saveLibData.observe(this, result -> {
            // Closes the loading dialog that followAction opened, for both success and failure.
            hideDialogLoading();
            if (result.isSuccessed()) {
                // Flips the flag only after a successful save: abs(1 - 0) = 1 and abs(1 - 1) = 0.
                dataItem.isFollow = Math.abs(1 - dataItem.isFollow);
                ToastUtils.showToast(dataItem.isFollow == 1 ? "关注成功" : "取消关注成功");
                setCollectionStatus();
                // Caches the edited list and announces the league id, parsed to a long, on
                // SCORE_HOT_SCHEDULE_CHANGE.
                HotScheduleManager.saveSelectCache(matchLibs);
                LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).post(StringParser.toLong(dataItem.id));
            } else {
                // On failure isFollow is unchanged, so the button keeps its previous look.
                showToastMsgLong("操作失败");
            }
        });
    }

    private void setViewData() {
        ImgLoadUtil.loadOriginLeague(this, dataItem.logoUrl, ivLogo);
        tvName.setText(dataItem.cnName);
        // A null or empty end time is shown as "?", giving "start - ?".
        tvTime.setText(dataItem.startTime + " - " + (TextUtils.isEmpty(DefaultV.stringV(dataItem.endTime)) ? "?" : dataItem.endTime));
        tvReward.setText(dataItem.pricePool);
        tvLocation.setText(dataItem.cityName);
        setCollectionStatus();
    }

    private void setCollectionStatus() {
        // A flag of 0 shows the unfollowed style with the plus icon; any other value shows the
        // added style with the icon hidden.
        ll_add.setBackgroundResource(dataItem.isFollow == 0 ? R.drawable.corner_stroke_white_4 : R.drawable.corner_stroke1_80ffffff_4);
        iv_add.setVisibility(dataItem.isFollow == 0 ? View.VISIBLE : View.GONE);
        tv_add.setText(dataItem.isFollow == 0 ? "添加" : "已添加");
        tv_add.setTextColor(Color.parseColor(dataItem.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    @Override
    protected void setListener() {
        findView(R.id.iv_common_title_left_back).setOnClickListener(view -> finish());
        ll_add.setOnClickListener(view -> followAction());
    }

    @Override
    protected void observeEvent() {

    }

    private void followAction() {
        // Nothing can be toggled until the league detail has loaded.
        if (dataItem == null) {
            return;
        }
        // A list missing from the intent is replaced by an empty one so add and remove work.
        if (matchLibs == null) {
            matchLibs = new ArrayList<>();
        }
        showDialogLoading();
        // The list edit runs on a background thread, and the save is then issued on the UI thread
        // with the same list.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, String>("") {
            @Override
            public String doInThread(String s) {
                // When already followed, the first entry whose tournament id equals this league's
                // id is removed; otherwise matchLib is appended. The removal happens after the
                // loop so the list is not changed while it is being iterated.
                if (dataItem.isFollow == 1) {
                    MatchLib removeMatchLib = null;
                    for (MatchLib temp : matchLibs) {
                        if (temp.getTournamentId() == StringParser.toLong(dataItem.id)) {
                            removeMatchLib = temp;
                            break;
                        }
                    }
                    // If no entry matches, the list stays as it was, but the save still runs.
                    if (removeMatchLib != null)
                        matchLibs.remove(removeMatchLib);
                } else {
                    matchLibs.add(matchLib);
                }
                return "";
            }

            @Override
            public void doInUIThread(String s) {
                // Saves the whole list; the outcome arrives in the saveLibData observer in bindVM.
                matchLibVM.saveFollow(matchLibs);
            }
        });
    }
}
