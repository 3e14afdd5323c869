/*
 * Binds one group's football team rows: rank, logo, name, games played, win/draw/loss, goals for
 * and against, goal difference and points. Rows alternate white and a light tint by position, and
 * tapping a row opens the team detail screen with sport id 1. A colored rank flag appears only
 * when floatTabType is 1 and the team's promotionId matches an entry in the promotions list.
 * getRankFlagColor looks up that entry's colour.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.api.data.ScoreDataBean;
import com.yb.ballworld.score.R;

import java.util.List;

class IntegralScoreSubAdapter extends BaseQuickAdapter<ScoreDataBean, BaseViewHolder> {
    private List<Promotion> promotions;
    private int floatTabType;
    /**
     * promotions is kept by reference and walked by getRankFlagColor on every bind, so it must be
     * non-null.
     */
    public IntegralScoreSubAdapter(List<ScoreDataBean> scoreSubData, List<Promotion> promotions,int tabType) {
        super(R.layout.layout_integral_score_item, scoreSubData);
        this.promotions=promotions;
        this.floatTabType = tabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDataBean item, int position) {
        if (null != item) {
            RelativeLayout relativeLayout = helper.getView(R.id.rl_foot_item_layout);
            // Even positions are white and odd positions tinted: position 0 is white, 1 tinted, 2
            // white again.
            int bg = position % 2 == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#fbfbfb");
            relativeLayout.setBackgroundColor(bg);
            relativeLayout.setOnClickListener(v -> ARouter.getInstance()
                    .build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", 1)
                    .withSerializable("teamId", item.teamId)
                    .navigation(mContext));
            View viewRank = helper.itemView.findViewById(R.id.rank_flag);
            String flagColor=getRankFlagColor(item.getPromotionId());
            // The flag shows only when a colour was found and floatTabType is 1; with any other
            // tab type or no matching promotion it is hidden.
            if (flagColor != null && !flagColor.isEmpty()&&floatTabType==1){
                try {
                    helper.setVisible(R.id.rank_flag, true);
                    viewRank.setBackgroundColor(Color.parseColor(flagColor));
                }catch (Exception ex){
                    // If the colour cannot be parsed, the flag is hidden again rather than shown
                    // with an old background.
                    helper.setVisible(R.id.rank_flag, false);
                }
            }else {
                helper.setVisible(R.id.rank_flag, false);
            }
            //积分排名
            TextView tv_integral_rank = helper.getView(R.id.tv_integral_rank);
            // Appending "" turns the rank value into text before display.
            tv_integral_rank.setText(item.rank + "");
            //队logo
            ImageView iv_team_logo = helper.getView(R.id.iv_team_logo);
            // A null or empty logo sets the placeholder directly instead of starting a load.
            if (item.teamLogo != null && !item.teamLogo.isEmpty()) {
                Glide.with(mContext).load(item.teamLogo)
                        .placeholder(R.drawable.ic_placeholder_match_event).into(iv_team_logo);
            } else {
                iv_team_logo.setImageResource(R.drawable.ic_placeholder_match_event);
            }
            helper.setText(R.id.tv_integral_team_name, item.getTeamName());
            //场次
            helper.setText(R.id.tv_integral_match_num, item.getTotalNum() + "");
            //胜平负
            helper.setText(R.id.tv_integral_win, item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum());
            //进球
            helper.setText(R.id.tv_integral_had_lose, item.getGoals() + ":" + item.getLoseGoals());
            //净胜球
            helper.setText(R.id.tv_win_num, item.getGoalDifferential() + "");
            //积分
            helper.setText(R.id.tv_integral_integral, item.getScore() + "");

        }
    }
    /**
     * A linear search that returns the colour of the first promotion whose id equals promotionId,
     * or an empty string when none matches. For example, id 3 against promotions with ids [1, 3]
     * returns the second entry's colour. The empty result is what makes the caller hide the flag.
     */
    public String getRankFlagColor(int promotionId){
        String flagColor="";
        for (int k=0;k<promotions.size();k++){
            if (promotions.get(k).getPromotionId()==promotionId){
                flagColor=promotions.get(k).getPromotionColour();
                break;
            }
        }
        return flagColor;
    }
}
