/*
 * Builds the single match-list fragment for one WorldCupBean, filtered to that bean's league.
 * E-sports beans get a MatchListESportsFragment for their game sub-type, and other beans get the
 * list fragment for their sport type. Anything unmatched, including a null bean, yields null,
 * which callers must handle.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.worldcup;

import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.BasketballLeagueFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.match.ui.fragment.MatchListESportsFragment;

public class WorldCupFragmentFactory {
    public static BaseFragment buildWorldCupFragment(WorldCupBean worldCupBean) {
        // A null bean enters this branch only to skip the inner block and reach the final return
        // null.
        if (worldCupBean == null || worldCupBean.isESports()){
            if (worldCupBean != null) {
                // CS is the default, so a sub-type code matching none of the four enums still
                // opens the CS list.
                MatchEnum subType = MatchEnum.CS;
                if (worldCupBean.getSubType() == MatchEnum.CS.code){
                    subType = MatchEnum.CS;
                }else if (worldCupBean.getSubType() == MatchEnum.LOL.code){
                    subType = MatchEnum.LOL;
                }else if (worldCupBean.getSubType() == MatchEnum.KOG.code){
                    subType = MatchEnum.KOG;
                }else if (worldCupBean.getSubType() == MatchEnum.DOTA.code){
                    subType = MatchEnum.DOTA;
                }
                MatchListESportsFragment fragment = MatchListESportsFragment.newInstance(subType.code,0,worldCupBean.getLeagueId());
                return fragment;
            }
        } else {
            // Sport types 1, 2, 5 and 3 select the football, basketball-league, tennis and
            // baseball lists, each starting at index 0; any other value falls through to null.
            if (worldCupBean.getSportType() == 1) {
                AllFootballFragment fragment = AllFootballFragment.newInstance(0,worldCupBean.getLeagueId());
                return fragment;
            }else if (worldCupBean.getSportType() == 2) {
                BasketballLeagueFragment fragment = BasketballLeagueFragment.newInstance(0,worldCupBean.getLeagueId());
                return fragment;
            }else if (worldCupBean.getSportType() == 5){
                AllTennisFragment tennisFragment = AllTennisFragment.newInstance(0,worldCupBean.getLeagueId());
                return tennisFragment;
            }else if (worldCupBean.getSportType() == 3) {
                AllBaseballFragment baseballFragment = AllBaseballFragment.newInstance(0,worldCupBean.getLeagueId());
                return baseballFragment;
            }
        }

        return null;
    }
}
