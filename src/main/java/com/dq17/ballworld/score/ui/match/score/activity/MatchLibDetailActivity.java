/*
 * Shows one league's detail page: a header with logo, names, counts and an add/remove button, a
 * season picker, and a tabbed pager of per-sport fragments. initData asks MatchLibDetailVM for the
 * league detail and the season list, and the LiveData observers registered in bindEvent fill the
 * header and then build the pager once a season is chosen. The follow button calls the view model,
 * and the result observers flip the local followFlag and broadcast a LeagueAttentionEvent on
 * LiveEventBus. A season picked in the dialog is only stored and posted on the bus; the pager is
 * not rebuilt. Scrolling the app bar cross-fades the large header into the compact title row.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.ui.match.dialog.SeasonSelectDialog;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibDataFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibRankFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.TabTypeIndex;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.statusbar.ColorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛程库-详情页
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends BaseRefreshActivity {
    public ViewPager containerVp;
    private ImageView ivMatch;
    private SlidingTabLayout tabLayout;
    private LinearLayout topRootLl;
    public FrameLayout frameContainer;
    private ImageView backIv;
    private LinearLayout followLayout;
    public TextView followTextTv;
    private ImageView followIconIv;
    public TextView titleLeagueNameTv;
    private ImageView iconIv;
    public TextView nameCnTv;
    public TextView nameEnTv;
    public TextView teamNumTv;
    public TextView playerNumTv;
    public TextView worthTv;
    public TextView titleSeasonNameTv;

    /**
     * Page to select after the pager is built; taken from the launch params.
     */
    private int tabIndex = 0;
    /**
     * 1 selects the football tabs and 2 the basketball tabs in initViewPager; the header texts
     * treat 1 as football and every other value alike.
     */
    private int sportType = 0;
    /**
     * Starts as the requested season and is overwritten by whichever season the list observer or
     * the dialog selects.
     */
    private String seasonId = "";   //联赛赛季id
    private String leagueId = "";
    private LinearLayout titleSeasonLl;
    private AppBarLayout appBarLayout;
    private RelativeLayout detailTitleTv;
    private ImageView titleIconIv;

    /**
     * Filled only by a successful season-list result, which clears it first; the title click uses
     * it to decide whether the picker can open.
     */
    private List<MatchLibSeason> seasonList = new ArrayList<>();
    private MatchLibSeason selectSeason = null;
    private FrameLayout rootFl;
    private PlaceholderView placeholderView;
    private MatchLibDetailVM matchLibDetailVM;
    /**
     * Stays null until the league detail arrives; the follow click and the retry handler both
     * check it.
     */
    private LeagueInfo leagueInfo;

    public static void launch(Activity activity, String seasonId, String leagueId, int sportType) {
        Intent intent = new Intent(activity, MatchLibDetailActivity.class);
        intent.putExtra("MATCH_SEASON_ID", seasonId);
        intent.putExtra("MATCH_LIB_LEAGUE_ID", leagueId);
        intent.putExtra("MATCH_LIB_SPORT_TYPE", sportType);
        activity.startActivity(intent);
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getNameCnTvText() {
        return nameCnTv != null ? nameCnTv.getText().toString() : "";
    }

    @Override
    protected void getIntentData() {
        // Only a MatchLibDetailParams stored under "params" is read; any other extra leaves every
        // field at its default.
        if (getIntent() == null) return;
        Serializable serializableExtra = getIntent().getSerializableExtra("params");
        if (serializableExtra == null) return;
        if (serializableExtra instanceof MatchLibDetailParams){
            MatchLibDetailParams params = (MatchLibDetailParams) serializableExtra;
            seasonId = params.getSeasonId();
            leagueId = params.getLeagueId();
            sportType = params.getSportType();
            tabIndex = params.getTabIndex();
        }
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_match_lib_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // Provisional status bar colour; setLeagueInfoView replaces it once a league colour is
        // known.
        setStatusColor(ColorUtil.mixColor(AppUtils.getColor(R.color.fg_lib), AppUtils.getColor(R.color.bg_lib)));
        containerVp = findView(R.id.vp_match_lib_container);
        ivMatch = findView(R.id.iv_match_bg);
        tabLayout = findView(R.id.stl_match_lib_tab_layout);
        backIv = findView(R.id.iv_match_lib_back);
        followLayout = findView(R.id.ll_match_lib_attention);
        followTextTv = findView(R.id.tv_match_lib_attention_text);
        followIconIv = findView(R.id.iv_match_lib_attention_icon);
        iconIv = findView(R.id.iv_match_lib_detail_icon);
        nameCnTv = findView(R.id.tv_match_lib_detail_cn_name);
        nameEnTv = findView(R.id.tv_match_lib_detail_en_name);
        teamNumTv = findView(R.id.tv_match_lib_detail_team_num);
        playerNumTv = findView(R.id.tv_match_lib_detail_player_num);
        worthTv = findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = findView(R.id.app_bar_layout);
        topRootLl = findView(R.id.ll_match_lib_detail_top_root);
        titleSeasonLl = findView(R.id.ll_detail_title_season);
        titleSeasonNameTv = findView(R.id.tv_detail_title_season_name);
        detailTitleTv = findView(R.id.rl_detail_title);
        titleIconIv = findView(R.id.iv_detail_title_icon);
        titleLeagueNameTv = findView(R.id.tv_detail_title_league_name);
        rootFl = findView(R.id.fl_match_lib_detail_root);
        placeholderView = findView(R.id.pv_match_lib_placeholder);

        // Relies on sportType already being set from the intent: 2 picks the basketball background
        // and any other value the football one.
        ivMatch.setImageResource(2 == sportType ? R.drawable.bg_match_lib_basketball : R.drawable.bg_match_lib_football);
        // Placeholder texts shown until setLeagueInfoView writes real values; each one is replaced
        // only when its value is non-empty.
        teamNumTv.setText("球队--");
        playerNumTv.setText("球员--");
        // Football shows player value in euros, every other sport the foreign-player count,
        // matching the same split in setLeagueInfoView.
        if(sportType==1) {
            worthTv.setText("身价--欧元");
        }else{
            worthTv.setText("外援--人");
        }
    }

    @Override
    protected void bindEvent() {
        backIv.setOnClickListener(v->finish());
        titleSeasonLl.setOnClickListener(v->{
            // The picker opens only after a successful season load has filled the list.
            if (seasonList != null && !seasonList.isEmpty()){
                showDateSelectDialog(seasonList);
            }
        });
        followLayout.setOnClickListener(v->{
            if (leagueInfo == null) return;
            // Flag 0 adds and 1 removes; flag 2, or any other value, makes the click do nothing.
            if(leagueInfo.getFollowFlag()==0) {
                matchLibDetailVM.addLeagueAttention(leagueId,sportType);
            }else if(leagueInfo.getFollowFlag()==1) {
                matchLibDetailVM.removeLeagueAttention(leagueId,sportType);
            }
        });
        // League detail is re-requested only if it never arrived, while the season list is always
        // reloaded.
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            if (leagueInfo == null) {
                matchLibDetailVM.getLeagueDetail(leagueId);
            }
            matchLibDetailVM.getSeasonList(leagueId);
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // v runs from 0 when expanded to 1 when fully collapsed; with a scroll range of
                // 300 and offset -150, v is 0.5, so the header gets alpha 0.5 and the title row
                // 0.25, and at -300 the header is 0 and the title jumps to 1.
                float v = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                topRootLl.setAlpha(1-v);
                if (v==1){
                    detailTitleTv.setAlpha(1);
                }else {
                    detailTitleTv.setAlpha(v/2);
                }
            }
        });
        matchLibDetailVM.seasonListResult.observe(this, new Observer<LiveDataResult<List<MatchLibSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibSeason>> result) {
                // Both loading indicators are cleared whatever the outcome, since either request
                // may be the one that showed them.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()){
                    seasonList.clear();
                    seasonList.addAll(result.getData());
                    // With no seasons the page shows the empty state and the pager is never built.
                    if (seasonList.isEmpty()) {
                        showPageEmpty("");
                        return;
                    }
                    boolean isHasSeasonId = false;
                    // Tries to keep the requested season, skipping null entries; TextUtils.equals
                    // also matches when both ids are null. With ids [s3, s2, s1] and seasonId s2,
                    // s2 is selected.
                    for (MatchLibSeason matchLibSeason : seasonList) {
                        if (matchLibSeason == null) continue;
                        if (TextUtils.equals(seasonId,matchLibSeason.getSeasonId())){
                            selectSeason = matchLibSeason;
                            seasonId = selectSeason.getSeasonId();
                            titleSeasonNameTv.setText(matchLibSeason.getSeasonName());
                            isHasSeasonId = true;
                            break;
                        }
                    }
                    // The requested id was absent or empty, so the first season in the list is
                    // used instead; in the example above an empty seasonId gives s3.
                    if (!isHasSeasonId){
                        selectSeason = seasonList.get(0);
                        seasonId = selectSeason.getSeasonId();
                        titleSeasonNameTv.setText(selectSeason.getSeasonName());
                    }
                    // Runs on every successful season load, so a retry installs a new adapter with
                    // new fragment instances.
                    initViewPager();
                }else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        matchLibDetailVM.leagueInfoResult.observe(this, new Observer<LiveDataResult<LeagueInfo>>() {
            @Override
            public void onChanged(LiveDataResult<LeagueInfo> result) {
                hideDialogLoading();
                hidePageLoading();
                if(result.isSuccessed()){
                    // Kept so the follow click, the retry handler and the attention observers can
                    // read and update it.
                    leagueInfo = result.getData();
                    setLeagueInfoView(leagueInfo);
                }else{
                    showPageError(result.getErrorMsg());
                }
            }
        });
        matchLibDetailVM.addLeagueAttentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                // A success without data changes nothing and shows no toast.
                if(result.isSuccessed()){
                    AttentionResultBean data = result.getData();
                    if (data != null){
                        if (leagueInfo != null){
                            // The flag is updated locally rather than refetched; the toast appends
                            // the server's current/maximum counts, for example "(3/10)".
                            leagueInfo.setFollowFlag(1);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.showToast("添加热门成功（"+data.getNum()+"/"+data.getMaxNum()+")");
                        // The event carries no data; it only signals that the followed-league set
                        // changed.
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                }else{
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        matchLibDetailVM.removeLeagueAttentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if(result.isSuccessed()){
                    AttentionResultBean data = result.getData();
                    if (data != null){
                        if (leagueInfo != null){
                            // Mirrors the add path, setting the flag back to 0 so the button
                            // offers "add" again.
                            leagueInfo.setFollowFlag(0);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.showToast("移出热门成功（"+data.getNum()+"/"+data.getMaxNum()+")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                }else{
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).observe(this, new Observer<TabTypeIndex>() {
            @Override
            public void onChanged(TabTypeIndex tabTypeIndex) {
                // Origin sources 1 and 2 jump to page 1, which is the schedule tab for both
                // football and basketball.
                if (tabTypeIndex.originSource == 1 || tabTypeIndex.originSource == 2) {
                    containerVp.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent; each observer hides loading and handles its own error.
        matchLibDetailVM.getLeagueDetail(leagueId);
        matchLibDetailVM.getSeasonList(leagueId);

    }

    /**
     * Titles and fragments are added in pairs, so the same index is a tab label and its page; the
     * schedule page must stay at index 1 for the tab-switch event.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (sportType == 1) {//足球
            titles.add("概况");
            // Overview fragments get the season id, the schedule gets the league id, and the
            // remaining pages get only the sport type, except basketball ranking, which gets the
            // season id.
            fragments.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titles.add("积分");
            fragments.add(MatchLibIntegralFragmentNew.newInstance(sportType));
            titles.add("数据");
            fragments.add(MatchLibDataFragment.newInstance(sportType));
            titles.add("最佳");
            fragments.add(MatchLibFootballBestFragment.newInstance(sportType));
            titles.add("资料");
            fragments.add(MatchLibRankFragment.newInstance(sportType));
        } else if (sportType == 2) {//篮球
            titles.add("概况");
            fragments.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titles.add("排名");
            fragments.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            titles.add("最佳");
            fragments.add(MatchLibBasketballBestFragment.newInstance(sportType));
        }

        // The adapter is installed only when every title has a matching page.
        if (titles.size() == fragments.size()) {
            containerVp.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
            // Setting the limit to the page count keeps every fragment alive, so switching tabs
            // does not recreate them.
            containerVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(containerVp, titles);
            // Opens the tab requested in the launch params; the default is the first tab.
            containerVp.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void processClick(View view) {

    }

    private void setLeagueInfoView(LeagueInfo leagueInfo) {
        if (leagueInfo == null) return;
        // The same logo feeds both the large header and the collapsed title row.
        ImgLoadUtil.loadWrapTeamLogo(this,leagueInfo.getLogoUrl(),iconIv);
        ImgLoadUtil.loadWrapTeamLogo(this,leagueInfo.getLogoUrl(),titleIconIv);
        setFollowView(leagueInfo.getFollowFlag());
        // Stores the Chinese league name plus a suffix in shared preferences under this key.
        SpUtil.put("ZI_LIAO_KU_FOOTBALL_MATCH_NAME", leagueInfo.getCnName()+"规则");
        nameCnTv.setText(leagueInfo.getCnName());
        titleLeagueNameTv.setText(leagueInfo.getCnName());
        nameEnTv.setText(leagueInfo.getEnName());
        // Counts replace the placeholders only when present, so missing values keep the "--" text.
        if(!TextUtils.isEmpty(leagueInfo.getTeamNum())){
            teamNumTv.setText("球队"+leagueInfo.getTeamNum());
        }
        if(!TextUtils.isEmpty(leagueInfo.getPlayerNum())){
            playerNumTv.setText("球员"+leagueInfo.getPlayerNum());
        }
        if(sportType==1){
            if(!TextUtils.isEmpty(leagueInfo.getPlayerValue())){
                worthTv.setText("身价"+leagueInfo.getPlayerValue()+"欧元");
            }
        }else{
            if(!TextUtils.isEmpty(leagueInfo.getForeignNum())) {
                worthTv.setText("外援"+leagueInfo.getForeignNum()+"人");
            }
        }
        // The colour may arrive without a leading '#', so one is added; "1A2B3C" becomes "#1A2B3C"
        // before parsing.
        String leagueColor = leagueInfo.getLeagueColor();
        if (!TextUtils.isEmpty(leagueColor)) {
            if (!leagueColor.startsWith("#")) {
                leagueColor = "#" + leagueColor;
            }
            // Color.parseColor throws on an unparsable string, and the catch keeps the current
            // background and status bar colour.
            try {
                rootFl.setBackgroundColor(Color.parseColor(leagueColor));
                // The status bar mixes the same foreground over the league colour so it matches
                // the new background.
                setStatusColor(ColorUtil.mixColor(AppUtils.getColor(R.color.fg_lib), Color.parseColor(leagueColor)));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * 0-可添加 1-已添加,可移除 2-已添加,不可点击
     */
    private void setFollowView(int followFlag){
        // Flag 1 means already added and removable: grey outline, semi-transparent text, and no
        // add icon.
        if(followFlag == 1){
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("- 移除");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.GONE);
        }else if(followFlag == 2){
            followLayout.setVisibility(View.VISIBLE);
            // Flag 2 means added but fixed, so clicks are disabled here, which also backs up the
            // click handler ignoring flag 2.
            followLayout.setClickable(false);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("已添加");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.GONE);
        }else{
            // Flag 0 and any unknown value fall through to the add state with a white outline and
            // the add icon.
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_white_4));
            followTextTv.setText("添加");
            followTextTv.setTextColor(Color.parseColor("#ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
        }
    }
    private void showDateSelectDialog(List<MatchLibSeason> ts) {
        // Guards the dialog against an empty list, although the title click already checks the
        // same condition.
        if (ts == null || ts.isEmpty()) {
            return;
        }
        SeasonSelectDialog dialog = new SeasonSelectDialog();
        // The dialog opens with the current selection highlighted; a null pick is ignored.
        dialog.setSeasonList(ts)
                .setSelectSeason(selectSeason)
                .setOnSeasonSelectListener(t -> {
                    if (t == null) return;
                    selectSeason = t;
                    seasonId = selectSeason.getSeasonId();
                    titleSeasonNameTv.setText(t.getSeasonName());
                    // The new season reaches other components only through this posted event; this
                    // activity does not rebuild its pager.
                    LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(selectSeason);
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Applied on every call with light status bar icons and a white navigation bar with dark
     * icons; called once at startup and again when the league colour arrives.
     */
    private void setStatusColor(int color){
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColorInt(color)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
}
