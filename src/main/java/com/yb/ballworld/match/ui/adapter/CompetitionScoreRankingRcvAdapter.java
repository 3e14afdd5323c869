/*
 * Binds one row of a team score ranking list. The first three layout positions show a medal image
 * and every later position shows position + 1 as text, followed by the team logo, name, country
 * image and score. A rank-change label gets its arrow and text colour from changeType.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetitionTeamWorldRanking;

public class CompetitionScoreRankingRcvAdapter extends BaseQuickAdapter<CompetitionTeamWorldRanking, BaseViewHolder> {

    /**
     * Starts without a data list, and items are supplied later through the base adapter.
     */
    public CompetitionScoreRankingRcvAdapter() {
        super(R.layout.item_competition_team_score_ranking, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompetitionTeamWorldRanking competitionTeamWorldRanking) {
        // The rank comes from the layout position, not from the item, so the list must already be
        // in ranking order. For example, position 4 shows "5" and hides the medal image.
        if (baseViewHolder.getLayoutPosition() == 0) {
            //第一名显示奖杯
            baseViewHolder.setGone(R.id.iv_ranking_pic, false);
            baseViewHolder.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_champion);
            baseViewHolder.setText(R.id.tv_ranking_no, "");
        } else if (baseViewHolder.getLayoutPosition() == 1) {
            //第二名
            baseViewHolder.setGone(R.id.iv_ranking_pic, false);
            baseViewHolder.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_runer_up);
            baseViewHolder.setText(R.id.tv_ranking_no, "");
        } else if (baseViewHolder.getLayoutPosition() == 2) {
            //季军
            baseViewHolder.setGone(R.id.iv_ranking_pic, false);
            baseViewHolder.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_2nd_runner_up);
            baseViewHolder.setText(R.id.tv_ranking_no, "");
        } else {
            baseViewHolder.setText(R.id.tv_ranking_no, (baseViewHolder.getLayoutPosition() + 1) + "");
            baseViewHolder.setGone(R.id.iv_ranking_pic, true);
        }

        //LOGO
        ImgLoadUtil.loadOriginLeague(getContext(), competitionTeamWorldRanking.teamLogo, (ImageView) baseViewHolder.getView(R.id.iv_team_logo));
        //名称

        baseViewHolder.setText(R.id.tv_team_name, competitionTeamWorldRanking.teamName);
        ImgLoadUtil.loadOrigin(getContext(), competitionTeamWorldRanking.countryLogo, (ImageView) baseViewHolder.getView(R.id.iv_country_logo), R.drawable.icon_country_default);
        //积分
        baseViewHolder.setText(R.id.tv_score, competitionTeamWorldRanking.score);
        TextView rankChangeT = baseViewHolder.getView(R.id.tv_ranking_change);
        // changeType 1 selects the up arrow and 2 the down arrow. Any other value keeps resource 0
        // and colour 0, which clears the icon left by a recycled row and draws the text with alpha
        // 0.
        int rankChangeResID = 0;
        int topTextColor = 0;
        if (competitionTeamWorldRanking.changeType == 1) {
            rankChangeResID = R.drawable.icon_up_red_arrow;
            topTextColor = 0xFFF94A4A;
        } else if (competitionTeamWorldRanking.changeType == 2) {
            rankChangeResID = R.drawable.icon_down_blue_arrow;
            topTextColor = 0xFF2AD24D;
        }

        rankChangeT.setCompoundDrawablesWithIntrinsicBounds(rankChangeResID, 0, 0, 0);
        rankChangeT.setTextColor(topTextColor);
        rankChangeT.setText(DefaultV.stringV(competitionTeamWorldRanking.rankChange));
    }
}
