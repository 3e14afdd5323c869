/*
 * Fills the basketball live-score tabs on top of the shared base. loadData requests match info,
 * and the observer stores the bean and triggers page building. initTabPages adds, in this order,
 * match info, live, player data, index, analysis and material tabs, each behind a config flag. The
 * player data tab also needs the bean to report player statistics, and the material page is
 * obtained through an ARouter route rather than constructed directly.
 */
package com.dq17.ballworld.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.dq17.ballworld.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;

@Route(path = "/SCORE/LiveScoreBasketballFragment")
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void initTabPages() {
        // The lists are cleared before rebuilding so a second success does not duplicate tabs;
        // titles and fragments are appended in pairs to keep index i matching in both.
        titles.clear();
        fragments.clear();
        if(MatchBasketballConfig.isShowMatchOuts()){
            //比赛情况
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItemBean));
        }
        if(MatchBasketballConfig.isShowAnchor()){
            //直播
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }
        // The data tab appears only when the flag is on and getHasPlayerStat equals the string
        // "1"; calling equals on the literal means a null value is simply false.
        if(MatchBasketballConfig.isShowBattle() && "1".equals(matchItemBean.getHasPlayerStat())){
            //数据
            titles.add(AppUtils.getString(R.string.score_match_data));
            fragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItemBean));
        }
        if(MatchBasketballConfig.isShowIndex()){
            //指数
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            // Basketball sends match type 2 to the index page.
            params.setMatchType(2);
            if(matchItemBean != null) {
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
        if(MatchBasketballConfig.isShowAnalyse()){
            //分析
            titles.add(AppUtils.getString(R.string.score_think));
            fragments.add(BasketballAnalysisFragment.newInstance(matchItemBean));
        }


        if(MatchFootballConfig.isShowMaterial()){
            // Without a bean, the material request carries a match time of 0.
            long matchTime = matchItemBean != null ? matchItemBean.getMatchTime() : 0;
            titles.add(AppUtils.getString(R.string.score_you_liao));
            MaterialParams materialParams = new MaterialParams();
            // This local variable shadows the matchId field and comes from getMatchId, so a
            // non-numeric id becomes "0".
            String matchId = getMatchId() + "";
            materialParams.setMatchId(matchId);
            // The sport type is sent as the string "2", whereas the index params take an int match
            // type.
            materialParams.setSportType("2");
            materialParams.setMatchTime(matchTime + "");
            // For a fragment route, ARouter's navigation returns an instance of that fragment with
            // the serializable "params" extra in its arguments. It is cast to BaseFragment and
            // added as the last page.
            BaseFragment materialFragment = (BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams).navigation();
            fragments.add(materialFragment);
        }


    }

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void bindEvent() {
        // This is the same observer as on the baseball screen: store the bean, then build the
        // pages; on failure, forward the code and message.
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
