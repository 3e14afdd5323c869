/*
 * Shows one team's detail page: a collapsing header with logo, rankings, region and founding date,
 * plus three tabs for data, matches and info. initData sets the sport-specific backgrounds and
 * requests the team data. The result observer fills the header and rebuilds the four info rows in
 * lists, the list passed to the info tab. The follow icon toggles following through CommonMatchVM.
 * A logged-out tap opens login and sets isCollection, and the login-success event then replays the
 * request. An app bar listener switches title, back icon and tab colours between collapsed and
 * expanded.
 */
package com.yb.ballworld.match.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnoria.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.common.widget.AppBarStateChangeListener;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.fragment.CompetetionTeamDataFragment;
import com.yb.ballworld.match.ui.fragment.CompetetionTeamInfoFragment;
import com.yb.ballworld.match.ui.fragment.CompetetionTeamMatchFragment;
import com.yb.ballworld.match.vm.CompetitionTeamVM;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter route path under which this screen can be opened by path.
 */
@Route(path = "/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
public class CompetetionTeamDataDetailActivity extends BaseESportsActivity {

    private CompetitionTeamVM teamVM;
    private int leagueId;
    private int sportId;

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView iv_back;
    private TextView tv_center_text;
    private FrameLayout fl_title;
    private ImageView iv_title_logo;
    private ImageView iv_team_logo;
    private TextView tv_rank_no;
    private TextView tv_score;
    private TextView tv_team_area;
    private TextView tv_publish_time;
    /**
     * Info rows for the info tab; setHeadViewData clears and refills this same list object each
     * time data arrives.
     */
    private List<CompetetionTeamInfoBean> lists = new ArrayList<>();
    private ImageView iv_collection;
    private CommonMatchVM commonVM;
    /**
     * Last team data received; it stays null until the first successful response, and the follow
     * actions do nothing while it is null.
     */
    private CompetetionDataBean competetionDataBean;
    private FrameLayout fl_tablayout_bg;
    /**
     * Set when a follow tap had to go to login first, so the login event knows to send that follow
     * request afterwards.
     */
    private boolean isCollection = false;
    private AppBarLayout app_bar_layout;
    private FrameLayout fl_bg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_team_data_detail;
    }

    /**
     * Only leagueId and sportId are passed; getIntentData reads both back with 0 as the default.
     */
    public static void newInstance(Activity activity, int leagueId, int sportId) {
        Intent intent = new Intent(activity, CompetetionTeamDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        activity.startActivity(intent);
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

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
        commonVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void bindVM() {
        teamVM.competetionTeamDataResult.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean bean) {
                // A null bean leaves the header as it was and keeps competetionDataBean unchanged.
                if (bean == null) {
                    return;
                }
                competetionDataBean = bean;
                setHeadViewData(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
        commonVM.getCompetitionTeamCollectResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Flips isFollow locally once the server confirms: 1 - 0 gives 1, and |1 - 1|
                // gives 0. The toast and icon then follow the new value.
                competetionDataBean.isFollow = Math.abs(1 - competetionDataBean.isFollow);
                ToastUtils.showToast(competetionDataBean.isFollow == 1 ? "关注成功" : "取消关注成功");
                iv_collection.setImageResource(competetionDataBean.isFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Fills the header views from the bean and rebuilds the four info rows: full name, region,
     * player age and total earnings. Empty text or a zero rank is shown as "-".
     */
    private void setHeadViewData(CompetetionDataBean bean) {
        tv_center_text.setText(bean.getCompetetionTeamName());
        ImgLoadUtil.loadOriginLeague(this, bean.logoUrl, iv_team_logo);
        ImgLoadUtil.loadOriginLeague(this, bean.logoUrl, iv_title_logo);
        // A world rank of 0 is treated as no rank and shown as "-"; any other value is shown as
        // its number.
        tv_rank_no.setText(bean.worldRank == 0 ? "-" : bean.worldRank + "");
        tv_score.setText(bean.tournamentRank == 0 ? "-" : bean.tournamentRank + "");
        tv_team_area.setText(TextUtils.isEmpty(bean.countryName) ? "-" : bean.countryName);
        // The date string is parsed to a timestamp and formatted again as yyyy-MM-dd.
        tv_publish_time.setText(TextUtils.isEmpty(bean.establishDate) ? "-" : TimeUtil.timestampToStr(TimeUtil.strToTimestamp(bean.establishDate), "yyyy-MM-dd"));
        iv_collection.setImageResource(bean.isFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
        // Clearing first means a repeated response replaces the rows rather than adding another
        // four.
        lists.clear();
        CompetetionTeamInfoBean teamInfoBean = new CompetetionTeamInfoBean();
        teamInfoBean.leftText = "全称";
        teamInfoBean.leftDrawable = R.drawable.icon_name;
        // Only the first row carries the logo URL in middleText; the other rows leave it unset.
        teamInfoBean.middleText = bean.logoUrl;
        teamInfoBean.rightText = bean.getCompetetionTeamName();
        lists.add(teamInfoBean);

        CompetetionTeamInfoBean teamInfoBean2 = new CompetetionTeamInfoBean();
        teamInfoBean2.leftText = "赛区";
        teamInfoBean2.leftDrawable = R.drawable.icon_saiqu;
        teamInfoBean2.rightText = TextUtils.isEmpty(bean.region) ? "-" : bean.region;
        lists.add(teamInfoBean2);

        CompetetionTeamInfoBean teamInfoBean3 = new CompetetionTeamInfoBean();
        teamInfoBean3.leftText = "选手年龄";
        teamInfoBean3.leftDrawable = R.drawable.icon_xuanshou;
        teamInfoBean3.rightText = TextUtils.isEmpty(bean.playerAge) ? "-" : bean.playerAge;
        lists.add(teamInfoBean3);

        CompetetionTeamInfoBean teamInfoBean4 = new CompetetionTeamInfoBean();
        teamInfoBean4.leftText = "总奖金";
        teamInfoBean4.leftDrawable = R.drawable.icon_jiangjin;
        teamInfoBean4.rightText = !TextUtils.isEmpty(bean.totalEarnings) ? bean.totalEarnings : "-";
        lists.add(teamInfoBean4);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        iv_back = findViewById(R.id.iv_back);
        iv_team_logo = findViewById(R.id.iv_team_logo);
        iv_title_logo = findViewById(R.id.iv_title_logo);
        tv_center_text = findViewById(R.id.tv_center_text);
        tv_rank_no = findViewById(R.id.tv_rank_no);
        tv_score = findViewById(R.id.tv_score);
        tv_team_area = findViewById(R.id.tv_team_area);
        tv_publish_time = findViewById(R.id.tv_publish_time);
        iv_collection = findViewById(R.id.iv_collection);
        fl_bg = findViewById(R.id.fl_bg);
        fl_title = findViewById(R.id.fl_title);
        fl_tablayout_bg = findViewById(R.id.fl_tablayout_bg);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        initViewPager();
    }

    /**
     * Builds the three tab fragments from leagueId and sportId as they are at this call, so
     * getIntentData must already have run. The info fragment gets the lists field, which may still
     * be empty here.
     */
    private void initViewPager() {
        String[] tabTitles = new String[]{"数据", "比赛", "资料"};
        List<Fragment> list = new ArrayList<>();
        list.add(CompetetionTeamDataFragment.newInstance(leagueId, sportId));
        list.add(CompetetionTeamMatchFragment.newInstance(leagueId, sportId));
        list.add(CompetetionTeamInfoFragment.newInstance(leagueId, sportId, lists));
        CommonVpStateAdapter adapter = new CommonVpStateAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so all three fragments stay alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        // Swiping between pages is turned off, so pages change only through tab taps.
        viewPager.setScroll(false);
        tabLayout.setSnapOnTabClick(true);
    }

    @Override
    protected void initData() {
        setTopBg();
        // setTopBg runs before the request so the backgrounds are right while the data loads.
        teamVM.getCompetetionTeamData(sportId, leagueId, -1, 1);
    }

    /**
     * Picks the top and tab-strip background pair by sport id; for any other id the layout's own
     * backgrounds stay.
     */
    private void setTopBg() {
        if (sportId == MatchEnum.DOTA.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_dota);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_dota_bottom);
        } else if (sportId == MatchEnum.CS.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_csgo);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_csgo_bottom);
        } else if (sportId == MatchEnum.LOL.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_lol);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_lol_bottom);
        } else if (sportId == MatchEnum.KOG.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_kog);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_kog_bottom);
        }
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
        iv_collection.setOnClickListener(view -> {
            // Taps before the team data arrives are ignored, since the request needs the team id
            // and current follow state.
            if (competetionDataBean == null) return;
            if (!LoginManager.isLogin()) {
                RouterIntent.startLoginActivity(getBaseActivity());
                isCollection = true;
                return;
            }
            // The last argument is true when the team is not followed yet (isFollow == 0), so the
            // request follows it; otherwise it unfollows.
            commonVM.competitionTeamCollectionReq(competetionDataBean.id, sportId, competetionDataBean.isFollow != 0 ? false : true);
        });
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed gives a white title bar, dark text and back icon, the logo in the
                // title and orange tab colours. Any other state gives a transparent bar, white
                // text and the sport backgrounds.
                if (state == State.COLLAPSED) {
                    iv_title_logo.setVisibility(View.VISIBLE);
                    tv_center_text.setTextColor(AppUtils.getColor(R.color.color_222222));
                    iv_back.setImageResource(R.drawable.common_arrow_black_left);
                    fl_title.setBackgroundColor(AppUtils.getColor(R.color.color_white));
                    fl_tablayout_bg.setBackgroundResource(R.drawable.shape_white);

                    tabLayout.setBackgroundResource(0);
                    tabLayout.setTextSelectColor(Color.parseColor("#e3ac72"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#959db0"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.bg_e3ac72_ffd1a1);
                } else {
                    iv_title_logo.setVisibility(View.GONE);
                    tv_center_text.setTextColor(AppUtils.getColor(R.color.color_white));
                    fl_title.setBackgroundColor(0);
                    iv_back.setImageResource(R.drawable.ic_arrow_back);
                    tabLayout.setBackgroundResource(R.drawable.shape_bg_33000000);
                    // Restores the sport-specific tab-strip background that the collapsed branch
                    // replaced with shape_white.
                    setTopBg();
                    tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#99FFFFFF"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.bg_white_radius_4);
                }
            }
        });
    }

    @Override
    protected void observeEvent() {
        // Replays a follow tap that was interrupted by login. It acts only if isCollection is set
        // and team data exists, then clears the flag so the request is sent once.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observe(this, aBoolean -> {
            // The request is delayed 800 ms after the login event before it reads isCollection and
            // competetionDataBean.
            viewPager.postDelayed(() -> {
                if (isCollection && competetionDataBean != null) {
                    commonVM.competitionTeamCollectionReq(competetionDataBean.id, sportId, competetionDataBean.isFollow == 0);
                    isCollection = false;
                }
            }, 800);
        });
    }
}
