/*
 * Shows one team's detail page. It reads the sport and team ids from the intent, builds the view
 * model, and requests the team's base info and season list together. Base info fills the header
 * and the follow button. The season result picks a season and builds a four-tab pager; each page
 * is given the team, season and sport ids when it is created. Picking another season in the dialog
 * updates seasonId and asks every page to reload. Collapsing the app bar cross-fades the large
 * header into the compact title bar.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailInfoFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.api.data.MatchLibTeamBaseInfo;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.statusbar.ColorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends BaseRefreshActivity {
    /**
     * Page the pager is set to after each initViewPager; nothing in this class changes it from 0.
     */
    private int tabIndex=0;
    /**
     * The data and lineup tabs use football pages only for 1 and basketball pages for any other
     * value; the background image uses its basketball drawable only for 2.
     */
    public int sportId;
    public int teamId;
    /**
     * Set from the chosen season's getSeasonIdArray, both when seasons load and when one is picked
     * in the dialog.
     */
    public String seasonId;
    /**
     * Refilled in place on each successful season result; the season dialog is given this same
     * list instance.
     */
    private java.util.List<MatchLibTeamSeason> seasonList = new ArrayList<>();
    //选中的赛季
    private MatchLibTeamSeason selectSeason = null;

    public TextView nameCnTv;
    public TextView nameEnTv;
    private SlidingTabLayout tabLayout;

    private FrameLayout rootFl;
    public FrameLayout frameContainer;
    private PlaceholderView placeholderView;

    public ViewPager containerVp;
    private ImageView backIv, iconIv,titleIconIv,ivMatch;
    private LinearLayout followLayout;
    private ImageView followIconIv;
    public TextView followTextTv;
    private AppBarLayout appBarLayout;
    private LinearLayout topRootLl, titleSeasonLl;
    private RelativeLayout detailTitleTv;
    public TextView titleSeasonNameTv,titleLeagueNameTv;
    public TextView teamNumTv, playerNumTv, worthTv;

    private MatchLibTeamDetailVM vm;
    /**
     * The follow state as last applied by setFollowView; the follow click reads it to decide
     * between follow and unfollow.
     */
    private boolean isFlow = false;

    /**
     * Puts sportId and teamId under the keys getIntentData reads; the season and league extras are
     * not read by this screen.
     */
    public static void launch(Activity activity, String seasonId, String leagueId,int sportId, int teamId) {
        Intent intent = new Intent(activity, MatchLibTeamDetailActivity.class);
        intent.putExtra("MATCH_SEASON_ID", seasonId);
        intent.putExtra("MATCH_LIB_LEAGUE_ID", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    public String getSeasonId() {
        return seasonId;
    }

    public MatchLibTeamDetailVM getVm() {
        return vm;
    }

    public MatchLibTeamSeason getSelectSeason() {
        return selectSeason;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // Both ids fall back to 1 when the extra is absent, so a missing sportId is treated as
            // football.
            sportId = getIntent().getIntExtra("sportId",1);
            teamId = getIntent().getIntExtra("teamId", 1);
        }

    }

    @Override
    public void initVM() {
        vm = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());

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
        setStatusColor(ColorUtil.mixColor(AppUtils.getColor(R.color.fg_lib), AppUtils.getColor(R.color.bg_lib)));
        containerVp = (ViewPager) findView(R.id.vp_match_lib_container);
        ivMatch = (ImageView) findView(R.id.iv_match_bg);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout);
        backIv = (ImageView) findView(R.id.iv_match_lib_back);
        followLayout = (LinearLayout) findView(R.id.ll_match_lib_attention);
        followTextTv = (TextView) findView(R.id.tv_match_lib_attention_text);
        followIconIv = (ImageView) findView(R.id.iv_match_lib_attention_icon);
        iconIv = (ImageView) findView(R.id.iv_match_lib_detail_icon);
        nameCnTv = (TextView) findView(R.id.tv_match_lib_detail_cn_name);
        nameEnTv = (TextView) findView(R.id.tv_match_lib_detail_en_name);
        teamNumTv = (TextView) findView(R.id.tv_match_lib_detail_team_num);
        playerNumTv = (TextView) findView(R.id.tv_match_lib_detail_player_num);
        worthTv = (TextView) findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        topRootLl = (LinearLayout) findView(R.id.ll_match_lib_detail_top_root);
        titleSeasonLl = (LinearLayout) findView(R.id.ll_detail_title_season);
        titleSeasonNameTv = (TextView) findView(R.id.tv_detail_title_season_name);
        detailTitleTv = (RelativeLayout) findView(R.id.rl_detail_title);
        titleIconIv = (ImageView) findView(R.id.iv_detail_title_icon);
        titleLeagueNameTv = (TextView) findView(R.id.tv_detail_title_league_name);
        rootFl = (FrameLayout) findView(R.id.fl_match_lib_detail_root);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        // The two sport checks are independent. The image resource picks basketball only for 2,
        // while the background picks football only for 1, so for example sportId 3 gets the
        // football image over the basketball background.
        ivMatch.setImageResource(2==sportId?R.drawable.bg_match_lib_basketball:R.drawable.bg_match_lib_football);
        if(sportId==1){
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.bg_zuqiu_88);
        }else{
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.bg_lanqiu);
        }
    }

    @Override
    protected void bindEvent() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The follow or unfollow request is sent first. setFollowView then flips isFlow and
        // restyles the button, or, for a logged-out user, opens login and leaves both unchanged.
        followTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlow) {
                    vm.unfollow(teamId,sportId);
                    setFollowView(false, true);
                } else {
                    vm.follow(teamId,sportId);
                    setFollowView(true, true);
                }
            }
        });

        // 点击切换赛季
        titleSeasonNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(seasonList);
            }
        });

        // Null data is ignored. Follow state is applied with showToast false, so loading info
        // never shows a toast or redirects to login.
        vm.baseInfo.observe(this, new Observer<LiveDataResult<MatchLibTeamBaseInfo>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<MatchLibTeamBaseInfo> listLiveData) {
                MatchLibTeamBaseInfo data = listLiveData.getData();
                if (data == null) return;
                ImgLoadUtil.loadOrigin(getContext(), data.getLogoUrl(), iconIv);
                ImgLoadUtil.loadOrigin(getContext(), data.getLogoUrl(), titleIconIv);
                titleLeagueNameTv.setText(data.getCnName());
                nameEnTv.setText(data.getEnName());
                nameCnTv.setText(data.getCnName());
                setFollowView(data.isFollowFlag(), false);
            }
        });

        // Both loading indicators are hidden on success and failure alike. An empty success shows
        // the empty page and leaves the pager unbuilt, which keeps the season dialog closed as
        // well.
        vm.seasons.observe(this, new Observer<LiveDataResult<List<MatchLibTeamSeason>>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<List<MatchLibTeamSeason>> listLiveData) {
                hideDialogLoading();
                hidePageLoading();
                if (listLiveData.isSuccessed()) {
                    seasonList.clear();
                    seasonList.addAll(listLiveData.getData());
                    if (seasonList.isEmpty()) {
                        showPageEmpty("");
                        return;
                    }
                    // The first season flagged as default active wins. selectSeason is not reset
                    // beforehand, so on a later result with no default active season, the earlier
                    // choice stays.
                    for (MatchLibTeamSeason season : seasonList) {
                        if (season.isDefaultActive()) {
                            selectSeason = season;
                            seasonId = selectSeason.getSeasonIdArray();
                            titleSeasonNameTv.setText(selectSeason.getYear());
                            break;
                        }
                    }
                    //没有默认赛季时取第一个
                    if(selectSeason==null&&seasonList.size()>0) {
                        selectSeason = seasonList.get(0);
                        seasonId = selectSeason.getSeasonIdArray();
                        titleSeasonNameTv.setText(selectSeason.getYear());
                    }
                    // seasonId must be set before this call, because each page receives it as a
                    // constructor argument.
                    initViewPager();
                //加载当前赛季转会
                if(containerVp.getCurrentItem()==0){
                    MatchLibTeamDetailInfoFragment fiest = (MatchLibTeamDetailInfoFragment) ((CommonFragmentStateAdapter)containerVp.getAdapter()).getItem(containerVp.getCurrentItem());
                    fiest.loadPlayerTranfer(selectSeason.getYear());
                }
                } else {
                    showPageError(listLiveData.getErrorMsg());
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // factor runs from 0 when fully expanded to 1 when fully collapsed. For example,
                // with a scroll range of 400 and an offset of -100, factor is 0.25, so the header
                // alpha is 0.75 and the title alpha is 0.125.
                float factor = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                topRootLl.setAlpha(1.0f - factor);
                // Before full collapse the title bar stays at half the factor, at most just under
                // 0.5, and it jumps to fully opaque only at factor 1.
                if (factor != 1.0f) {
                    detailTitleTv.setAlpha(factor / 2);
                } else {
                    detailTitleTv.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests are issued together; the two observers do not depend on which result
        // arrives first.
        vm.getBaweInfo(teamId,sportId);
        vm.getSeasonList(teamId,sportId);
    }

    @Override
    protected void processClick(View v) {
        // The loading dialog shown here is hidden by the seasons observer.
        showDialogLoading();
    }

    //初始化viewpager
    private void initViewPager() {
        // titles and fragments are parallel lists in tab order: overview, schedule, data, lineup.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("概况");
        fragments.add(MatchLibTeamDetailInfoFragment.newInstance(teamId, seasonId,sportId));
        titles.add("赛程");
        fragments.add(MatchLibTeamDetailScheduleFragment.newInstance(teamId, seasonId,sportId));

        titles.add("数据");
        if(sportId==1){
            fragments.add(MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, seasonId,sportId));
        }else{
            fragments.add(MatchLibTeamDetailDataBasketBallFragment.newInstance(teamId, seasonId,sportId));
        }

        titles.add("阵容");
        if(sportId==1){
            fragments.add(MatchLibTeamDetailLineupFooterBallFragment.newInstance(teamId, seasonId,sportId));
        }else{
            fragments.add(MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, seasonId,sportId));
        }

        // Guards the tab layout, which needs exactly one title per page.
        if (titles.size() != fragments.size()) {
            return;
        }
        containerVp.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so ViewPager keeps all four pages alive while
        // the user swipes between them.
        containerVp.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(containerVp, titles);
        containerVp.setCurrentItem(tabIndex);
    }

    /**
     * When a logged-out user taps follow (showToast is true), this opens the login screen with
     * request code 3000 and returns before changing isFlow or the button. Calls made with
     * showToast false always apply the state.
     */
    private void setFollowView(boolean isFollow, boolean showToast) {
        if (!LoginManager.isLogin() && showToast) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(this, 3000);
            return;
        }
        this.isFlow = isFollow;
        // Followed state uses a gray stroke, half-transparent white "cancel" text and a hidden
        // plus icon; unfollowed state uses a white stroke, white text and a visible icon.
        if (isFollow) {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("- 取消");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.GONE);
            if (showToast) {
                ToastUtils.showToast("关注成功,您将会收到该球队的比赛推送");
            }
        } else {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_white_4));
            followTextTv.setText("关注");
            followTextTv.setTextColor(Color.parseColor("#ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
            if (showToast) {
                ToastUtils.showToast("取消关注球队");
            }
        }
    }

    //切换赛季
    private void showDateSelectDialog(List<MatchLibTeamSeason> dayInfos) {
        // A non-empty list only exists after a successful season result has built the pager, so
        // the adapter below is set whenever the dialog can open.
        if (dayInfos == null || dayInfos.isEmpty()) {
            return;
        }
        TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
        dialog.setSeasonList(dayInfos);
        dialog.setSelectSeason(selectSeason);
        dialog.setOnSeasonSelectListener(info -> {
                if (info == null) {
                    return;
                }
                selectSeason = info;
                titleSeasonNameTv.setText(selectSeason.getYear());
                seasonId = selectSeason.getSeasonIdArray();
                CommonFragmentStateAdapter adapter = (CommonFragmentStateAdapter) containerVp.getAdapter();
                // Every page is cast to BaseRefreshFragment and reloads through initDataExt, after
                // selectSeason and seasonId already hold the new season.
                for (int i = 0; i < adapter.getCount(); i++) {
                    BaseRefreshFragment fragment = (BaseRefreshFragment) adapter.getItem(i);
                    fragment.initDataExt();
                }
        });
        dialog.showDialog(getSupportFragmentManager());
    }
    private void setStatusColor(int color) {
        // Light status-bar icons are drawn on the given color. fitsSystemWindows keeps content
        // from sitting under the status bar, and the navigation bar is white with dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                .statusBarColorInt(color)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
}
}
