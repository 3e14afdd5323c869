/*
 * Tennis counterpart of the football live page, reachable through its ARouter path. initTabPages
 * builds up to three tabs (match info, live and index), each gated by a MatchTennisballConfig
 * switch, and appends a title and a fragment together in each branch so both lists keep the same
 * indexes. loadData requests match info through the shared view model. bindEvent stores the
 * returned bean before delegating to the base class's success or failure handler.
 */
package com.dq17.ballworld.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.match.MatchTennisballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;

/**
 * 网球直播Fragment
 */
@Route(path = "/SCORE/LiveScoreTennisBallFragment")
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {

    @Override
    protected void initTabPages() {
        // Clearing both lists first keeps a repeated build from leaving duplicate tabs behind.
        titles.clear();
        fragments.clear();

        //比赛信息
        if(MatchTennisballConfig.isShowMatchOuts()){
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(TennisMatchOutsFragment.newInstance(matchItemBean));
        }

        //直播
        if(MatchTennisballConfig.isShowAnchor()){
            titles.add(AppUtils.getString(R.string.score_live));
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }

        //指数
        if(MatchTennisballConfig.isShowIndex()) {
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Tennis passes match type 5 to the index tab, where the football page passes 1.
            indexParams.setMatchType(5);
            // The match time is set only when the bean is already loaded; otherwise IndexParams
            // keeps its default.
            if(matchItemBean != null)
                indexParams.setMatchTime(matchItemBean.matchTime);
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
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
                // The bean is assigned before loadMatchInfoSuccess so that the success path works
                // with the match that was just loaded.
                matchItemBean = data;
                loadMatchInfoSuccess();
            }
            @Override
            public void onFailed(int code, String msg) {
                loadMatchInfoFailure(code, msg);
            }
        });
    }
}
