/*
 * Fills one row per team statistic: the statistic name in the middle, the first team's logo, name
 * and description on the left, the second team's on the right, and alternating row backgrounds by
 * position.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {


    public FootballTeamAnalysisAdapter(List<MatchLibInfoSeasonTeamStatItem> data) {
        // The initial data comes from the constructor, and every row inflates
        // item_analysis_team_football.
        super(R.layout.item_analysis_team_football, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibInfoSeasonTeamStatItem item, int pos) {
        TextView tvType = helper.getView(R.id.tv_type);
        ImageView logoLeft = helper.getView(R.id.iv_logo_left);
        TextView nameLeft = helper.getView(R.id.tv_name_left);
        TextView valueLeft = helper.getView(R.id.tv_value_left);
        ImageView logoRight = helper.getView(R.id.iv_logo_right);
        TextView nameRight = helper.getView(R.id.tv_name_right);
        TextView valueRight = helper.getView(R.id.tv_value_right);

        // Both logos load with ic_placeholder_match_event as the placeholder, using the context
        // held by the base adapter.
        tvType.setText(item.getName());

        //左侧球队
        ImgLoadUtil.loadOrigin(mContext, item.getTeamLogo(), logoLeft, R.mipmap.ic_placeholder_match_event);
        nameLeft.setText(item.getTeamName());
        valueLeft.setText(item.getTeamDesc());

        //右侧球队
        ImgLoadUtil.loadOrigin(mContext, item.getSecondTeamLogo(), logoRight, R.mipmap.ic_placeholder_match_event);
        nameRight.setText(item.getSecondTeamName());
        valueRight.setText(item.getSecondTeamDesc());


        View itemView = helper.itemView;
        // Even positions get white and odd ones 0xfffbfbfb, so position 0 is white and position 1
        // is tinted. The colour is set on every bind because a recycled row keeps the colour it
        // had last.
        if (pos % 2 == 0) {
            itemView.setBackgroundColor(0xffffffff);
        } else {
            itemView.setBackgroundColor(0xfffbfbfb);
        }


    }


}
