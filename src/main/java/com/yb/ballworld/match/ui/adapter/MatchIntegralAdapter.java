/*
 * Binds a points table made of three row kinds keyed by MatchIntegral.getItemType: 0 is a stage
 * group header, 1 a column title row and 2 a team result row. isCsgo switches one column between
 * round difference and score, both in the title text and in the value shown. Result rows are
 * filled by child position inside integralContainer rather than by view ids, so the layout's child
 * order is part of the contract.
 */
package com.yb.ballworld.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchIntegral;

import java.util.ArrayList;

public class MatchIntegralAdapter extends BaseMultiItemQuickAdapter<MatchIntegral, BaseViewHolder> {

    private boolean isCsgo;

    public MatchIntegralAdapter(Context context , boolean isCsgo) {
        super(new ArrayList<>());
        this.isCsgo = isCsgo;
        // These type numbers must match what getItemType returns, because convert branches on the
        // same three values.
        addItemType(0, R.layout.fragment_integral_group);
        addItemType(1, R.layout.fragment_integral_title);
        addItemType(2, R.layout.fragment_integral_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchIntegral item) {
        if(item.getItemType()==0){
            helper.setText(R.id.groupName, item.getShowStageName());
        }else if(item.getItemType()==1){
            // The title follows isCsgo, matching the choice made for child 5 in the result rows.
            helper.setText(R.id.tv_title_name,isCsgo?"回合差":"小分");
        }else if(item.getItemType()==2){
            LinearLayout llIntegralContainer = (LinearLayout)helper.findView(R.id.integralContainer);
            // Returns without binding if this row's view has no integralContainer.
            if(llIntegralContainer==null)return;
            // Child order: 0 rank, 1 the team logo and name group, 2 win count, 3 avg count, 4
            // lose count, 5 score or round difference, 6 total score. Reordering the layout breaks
            // these casts.
            TextView tvRank= (TextView) llIntegralContainer.getChildAt(0);
            tvRank.setText(DefaultV.string0(""+item.getRank()));
            TextView tvWinCount= (TextView) llIntegralContainer.getChildAt(2);
            tvWinCount.setText(""+item.getWinCount());
            TextView tvAvgCount= (TextView) llIntegralContainer.getChildAt(3);
            tvAvgCount.setText(""+item.getAvgCount());
            TextView tvLoseCount= (TextView) llIntegralContainer.getChildAt(4);
            tvLoseCount.setText(""+item.getLoseCount());
            TextView tvScore= (TextView) llIntegralContainer.getChildAt(5);
            // CSGO rows show getRoundDif as plain text; other rows pass getScore through
            // DefaultV.stringV.
            tvScore.setText(isCsgo?(item.getRoundDif()+""):DefaultV.stringV(item.getScore()));
            TextView tvTotalScore= (TextView) llIntegralContainer.getChildAt(6);
            tvTotalScore.setText(""+item.getTotalScore());
            // Child 1 is itself a LinearLayout whose child 0 is the logo and child 1 the team
            // name.
            LinearLayout llTeamItem = (LinearLayout) llIntegralContainer.getChildAt(1);
            ImageView ivTeamLogo= (ImageView) llTeamItem.getChildAt(0);
            TextView tvTeamName= (TextView) llTeamItem.getChildAt(1);
            ImgLoadUtil.loadOriginTeamLogo(getContext(),item.getTeamLogo(),ivTeamLogo);
            tvTeamName.setText(item.getTeamName());
        }

    }
}
