/*
 * Builds the tab pages of the football match detail screen and loads the match record those tabs
 * read. initTabPages rebuilds the parallel titles and fragments lists from scratch, adding a tab
 * only when its MatchFootballConfig switch is on; each branch appends a title and its fragment
 * together, so both lists stay index-aligned. loadData asks the shared view model for match info.
 * bindEvent observes that result, stores the MatchItemBean and hands off to the base class's
 * success or failure handler. Tabs built from matchItemBean depend on it having been stored first.
 */
package com.dq17.ballworld.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballAnalysisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchTipsFragment;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;

/**
 * 足球直播Fragment
 */
@Route(path = "/SCORE/LiveScoreFootballFragment")
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    /**
     * The match id goes into the fragment arguments under the key "matchId" rather than a field,
     * so it is kept with the fragment's arguments Bundle.
     */
    public static LiveScoreFootballFragment newInstance(String matchId) {
        LiveScoreFootballFragment fragment = new LiveScoreFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared first so that a repeated call rebuilds the tabs instead of
        // appending duplicates after the previous set.
        titles.clear();
        fragments.clear();

        //比赛信息
        if(MatchFootballConfig.isShowMatchOuts()) {
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(FootballMatchOutsFragment.newInstance(matchItemBean));
        }

        //直播
        if(MatchFootballConfig.isShowAnchor()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }

        //阵容
        if(MatchFootballConfig.isShowBattle()){
            // The lineup tab is added only when hasLineup is exactly "1" or "2"; any other value,
            // including null, leaves the tab out even when the config switch is on.
            if("1".equals(matchItemBean.getHasLineup()) || "2".equals(matchItemBean.getHasLineup())) {
                titles.add(AppUtils.getString(R.string.score_battle_array));
                fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItemBean, 1));
            }
        }
        //指数
        if(MatchFootballConfig.isShowIndex()) {
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Football passes match type 1 to the index tab; the tennis page passes 5 at the same
            // step.
            indexParams.setMatchType(1);
            // The match time is copied only when the bean exists; otherwise IndexParams keeps
            // whatever default it has.
            if(matchItemBean != null)
                indexParams.setMatchTime(matchItemBean.matchTime);
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }

        //分析
        if(MatchFootballConfig.isShowAnalyse()) {
            titles.add(AppUtils.getString(R.string.score_think));
            fragments.add(FootballAnalysisFragment.newInstance(matchItemBean));
        }

        //相关新闻
        if(MatchFootballConfig.isShowMatchTip() && hasMatchTip()){
            titles.add(AppUtils.getString(R.string.score_about_match_info));
            fragments.add(MatchTipsFragment.newInstance(getMatchId(), matchItemBean.getHostTeamName(), matchItemBean.getGuestTeamName()));
        }

        //有料
        if(MatchFootballConfig.isShowMaterial()){
            titles.add("有料");
            MaterialParams params = new MaterialParams();
            params.setMatchId(""+getMatchId());
            params.setSportType("1");
            params.setMatchTime(""+matchItemBean.getMatchTime());

            // This tab's fragment is obtained from ARouter by path, with the parameters passed as
            // a Serializable under "params", and the navigation result is cast to BaseFragment
            // before it is added.
            BaseFragment fragment = (BaseFragment) ARouter.getInstance().
                    build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", params)
                    .navigation();
            fragments.add(fragment);
        }
    }

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void bindEvent() {
        liveScoreBaseVM.data.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                // The bean is stored before loadMatchInfoSuccess runs, so anything that success
                // path builds reads the newly loaded match.
                matchItemBean = data;
                loadMatchInfoSuccess();
            }
            @Override
            public void onFailed(int code, String msg) {
                loadMatchInfoFailure(code, msg);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
