/*
 * Shows one player's detail screen for basketball or football, chosen by an intent flag. The view
 * model loads player info and a season list, and its LiveData results arrive in either order.
 * Player info fills the header, sets the team id, then builds the two tabs: a general page and a
 * matches page. The season list picks a default season. The matches fragment receives the season
 * from whichever of the two results comes last, and later from the season dialog.
 */
package com.dq17.ballworld.score.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.dq17.ballworld.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.dq17.ballworld.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.dq17.ballworld.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketBallPlayerDetailActivity extends SystemBarActivity {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private LinearLayout ll_middle_layout;
    private ConstraintLayout cl_detail;
    private TextView tv_time_slect;
    /**
     * Current season for the matches tab; null until the season list arrives, then the first entry
     * or the dialog's pick.
     */
    private MatchLibTeamSeason selectSeason = null;
    /**
     * teamId stays null until setPlayerInfo fills it, and the team link click checks it before
     * navigating.
     */
    private String palyerId, teamId;
    private boolean isBasketball = true;
    private ImageView iv_avatar, iv_player_avator;
    private TextView tv_player_name_cn, tv_player_name_en, tv_player_name, tv_club_no, tv_pos_name;
    private ImageView iv_back;
    private ImageView iv_match_bg;
    private AppBarLayout appBarLayout;
    private BasketBallPlayerDetailVM detailVM;
    private List<MatchLibTeamSeason> seasonList;
    /**
     * Holds the general-tab fragment built in getFragments so setPlayerInfo can cast it by
     * isBasketball; the cast holds because both read the same flag.
     */
    private Fragment fragment;
    private BasketballPlayerMatchFragment playerMathfragment;


    /**
     * The extra keys must match the ones read in getIntentData.
     */
    public static void startInstance(Context context, String playerId, boolean isBasketball) {
        Intent intent = new Intent(context, BasketBallPlayerDetailActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("isBasketball", isBasketball);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasImmersionBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basketball_player_detail;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_player_avator = findViewById(R.id.iv_player_avator);
        tv_time_slect = findViewById(R.id.tv_time_slect);
        tv_player_name_cn = findViewById(R.id.tv_player_name_cn);
        tv_player_name_en = findViewById(R.id.tv_player_name_en);
        tv_player_name = findViewById(R.id.tv_player_name);
        tv_club_no = findViewById(R.id.tv_club_no);
        tv_pos_name = findViewById(R.id.tv_pos_name);
        iv_back = findViewById(R.id.iv_back);
        iv_match_bg = findViewById(R.id.iv_match_bg);
        appBarLayout = findView(R.id.app_bar_layout);
        ll_middle_layout = findView(R.id.ll_middle_layout);
        cl_detail = findView(R.id.cl_detail);
        // Picks the background from isBasketball, so it follows the intent only if getIntentData
        // has already run.
        iv_match_bg.setBackgroundResource(isBasketball ? R.drawable.img_lanqiu_bg : R.drawable.img_zuqiu_bg);
    }

    /**
     * Runs from setPlayerInfo each time player info arrives, building a new adapter and fragments
     * from the current palyerId, teamId and isBasketball.
     */
    private void initTabFragment() {
        List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive (two here), so neither tab's fragment is destroyed when swiping.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        xTabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The season selector shows only on the second tab (matches), index 1 in
                // getTitles.
                tv_time_slect.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add("概况");
        titles.add("比赛");
        return titles;
    }

    /**
     * The general page depends on the sport, but the matches page is always
     * BasketballPlayerMatchFragment with isBasketball passed through; both references are kept in
     * fields for later updates.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList();
        if (isBasketball) {
            fragment = BasketballPlayerGernalFragment.newInstance(palyerId, teamId);
        } else
            fragment = FootballPlayerGernalFragment.newInstance(palyerId, teamId);
        fragmentList.add(fragment);
        fragmentList.add(playerMathfragment = BasketballPlayerMatchFragment.newInstance(palyerId, isBasketball));
        return fragmentList;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // With no intent, palyerId stays null and isBasketball keeps its default of true.
        if (intent == null)
            return;
        palyerId = intent.getStringExtra("playerId");
        // Defaults to basketball when the extra is missing.
        isBasketball = intent.getBooleanExtra("isBasketball", true);
    }

    @Override
    protected void bindEvent() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction collapsed, from 0 (expanded) to 1 (fully collapsed): offset -150 with
                // range 300 gives 0.5. The compact middle bar fades in as the detail block fades
                // out.
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                ll_middle_layout.setAlpha(alpha);
                cl_detail.setAlpha(1 - alpha);
            }
        });
        detailVM.playerInfo.observe(this, new LiveDataObserver<BasketBallPlayerInfo>() {
            @Override
            public void onSuccess(BasketBallPlayerInfo data) {
                setPlayerInfo(data);
            }
        });
        detailVM.timeSlect.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> data) {
                // A null or empty list is ignored and any earlier selection is kept; otherwise the
                // first season becomes the default.
                if (data != null && data.size() > 0) {
                    seasonList = data;
                    selectSeason = data.get(0);
                    tv_time_slect.setText(data.get(0).getYear());
                    // The matches fragment may not exist yet if player info has not arrived;
                    // setPlayerInfo then passes the season on.
                    if (playerMathfragment != null)
                        playerMathfragment.setSeason(selectSeason);
                }
            }
        });
        tv_time_slect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_palyer_numer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before player info has loaded do nothing, because teamId is still unset;
                // sportId is 2 for basketball and 1 for football.
                if (!TextUtils.isEmpty(teamId))
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", isBasketball ? 2 : 1)
                            .withSerializable("teamId", Integer.parseInt(teamId))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mContext);
            }
        });
    }

    private void setPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo != null) {
            ImgLoadUtil.loadOriginAvatar(this, playerInfo.playerLogo, iv_avatar);
            ImgLoadUtil.loadOriginAvatar(this, playerInfo.playerLogo, iv_player_avator);
            tv_player_name_cn.setText(playerInfo.cnPlayerName);
            tv_player_name.setText(playerInfo.cnPlayerName);
            tv_player_name_en.setText(playerInfo.enPlayerName);
            // Concatenating with an empty string passes text, since setText with an int would look
            // it up as a string resource.
            tv_club_no.setText(playerInfo.shirtNumber+"");
            tv_pos_name.setText(playerInfo.position);
            // teamId must be set before initTabFragment, because getFragments passes it to the
            // general fragment.
            teamId = playerInfo.teamId+"";
            initTabFragment();
            if (isBasketball) {
                ((BasketballPlayerGernalFragment) fragment).setPlayerInfo(playerInfo);
            } else {
                ((FootballPlayerGernalFragment) fragment).setPlayerInfo(playerInfo);
            }
            // Covers seasons arriving before player info: the season chosen then could not reach
            // the matches fragment, which is only created here.
            if (playerMathfragment != null && seasonList != null)
                playerMathfragment.setSeason(selectSeason);
        }


    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent and initData both use detailVM, so it must be assigned before they run.
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initData() {
        // Both requests run at once, and their results come back through the LiveData observers
        // set in bindEvent.
        detailVM.getBasketBallPlayerInfo(palyerId, isBasketball);
        detailVM.getPlayerCarrerTimeSelect(palyerId, isBasketball);
    }

    private void showDateSelectDialog() {
        // With no seasons loaded there is nothing to choose, so the dialog does not open.
        if(seasonList==null||seasonList.isEmpty())
            return;
        new TeamSeasonSelectDialog().setSeasonList(seasonList).setSelectSeason(selectSeason)
                .setOnSeasonSelectListener((seasonBean) -> {
                    // A null pick leaves the current season, label and matches tab unchanged.
                    if (seasonBean == null) return;
                    selectSeason = seasonBean;
                    tv_time_slect.setText(seasonBean.getYear());
                    if (playerMathfragment != null)
                        playerMathfragment.setSeason(selectSeason);
                }).showDialog(getSupportFragmentManager());
    }
}
