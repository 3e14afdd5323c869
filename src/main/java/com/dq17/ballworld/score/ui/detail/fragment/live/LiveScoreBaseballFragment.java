/*
 * Fills the baseball live-score tabs on top of the shared base. loadData requests match info
 * through the shared ViewModel, and bindEvent's observer stores the returned bean and lets the
 * base class build the pages. initTabPages adds the match info, live and index tabs, each gated by
 * its own MatchBaseballConfig flag.
 */
package com.dq17.ballworld.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.match.MatchBaseballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;

@Route(path = "/SCORE/LiveScoreBaseballFragment")
public class LiveScoreBaseballFragment extends LiveScoreBaseFragment {

    @Override
    protected void initTabPages() {
        // Both lists are cleared first because a retry can run loadMatchInfoSuccess again. Each
        // tab's title and fragment are added in the same branch, so the two lists stay aligned.
        titles.clear();
        fragments.clear();
        if(MatchBaseballConfig.isShowMatchOuts()){
            //比赛情况
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(BaseballMatchOutsFragment.newInstance(matchItemBean));
        }
        if(MatchBaseballConfig.isShowAnchor()){
            //直播
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }
        if(MatchBaseballConfig.isShowIndex()){
            //指数
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            // This baseball screen sends match type 3, while the basketball screen sends 2.
            params.setMatchType(3);
            if(matchItemBean != null) {
                // The match time is set only when a bean is present.
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
    }

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void bindEvent() {
        // On success the bean is stored before loadMatchInfoSuccess, because initTabPages reads
        // it. On failure the server code is forwarded, so only codes 200 or 100200 show their
        // message.
        liveScoreBaseVM.data.observe(this, new LiveDataObserver<MatchItemBean>(){
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                loadMatchInfoSuccess();
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                loadMatchInfoFailure(errCode, errorMsg);
            }
        });
    }
}
