/*
 * Builds a tabbed screen with one team score ranking page for each esports game that the config
 * enables. initView binds the pager and tab strip, then initViewPager fills a title list and a
 * fragment list in parallel, always in the order DOTA, CS, LOL, KOG. The pager and tabs are only
 * wired when both lists are non-empty and the same length. The back button closes the screen.
 */
package com.yb.ballworld.match.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.fragment.CompetitionTeamScoreRankingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/TEAM_SCORE_RANKING_ACTIVITY")
public class CompetitionTeamScoreRankingActivity extends BaseESportsActivity {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Tab labels, kept index-aligned with the local fragment list in initViewPager so title i
     * labels page i; it is a field and is only ever appended to.
     */
    private final List<String> titleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_score_ranking;
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findView(R.id.vp_match_home);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_tab);
        // Must run after both views are found, because initViewPager uses viewPager and tabLayout
        // directly.
        initViewPager();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_skin_statusBar)
                .navigationBarColor(R.color.color_skin_navigationbar)
                .navigationBarDarkIcon(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_match_back).setOnClickListener(view -> finish());
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        // Each enabled game adds its title and its fragment in the same step, which keeps the two
        // lists aligned. The order of these checks sets the tab order.
        if (MatchESportConfig.isShowDOTA2()) {
            titleList.add(MatchEnum.DOTA.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));
        }
        if (MatchESportConfig.isShowCSGO()) {
            titleList.add(MatchEnum.CS.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));
        }
        if (MatchESportConfig.isShowLOL()) {
            titleList.add(MatchEnum.LOL.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));
        }
        if (MatchESportConfig.isShowKOG()) {
            titleList.add(MatchEnum.KOG.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }
        // If no game is enabled, no adapter is set and the tab strip stays unbound, leaving an
        // empty pager instead of tabs with no pages.
        if (!titleList.isEmpty() && !list.isEmpty() && titleList.size() == list.size()) {
            viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), list));
            // The limit equals the page count, so once created every page stays alive; with all
            // four games enabled the limit is 4.
            viewPager.setOffscreenPageLimit(list.size());
            tabLayout.setViewPager(viewPager, titleList);
        }
    }
}
