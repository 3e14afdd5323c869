/*
 * Binds ranking entries (MatchLibBest) to a row with rank, logo, name and up to three value
 * columns held as the children of the tv_data layout. setColumn sets how many of those columns are
 * visible and takes effect on rows bound after it is called. The type given to the constructor
 * chooses between team rows (1), which open the team detail route, and player rows (2), which show
 * the player's team and open the basketball player detail screen.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {
    private Context context;
    /**
     * 1 means teams and 2 means players. Other values bind only the shared fields and set no click
     * listener.
     */
    private int type;
    /**
     * This is the number of value columns shown, 1 by default. Values above 3 show all three
     * columns, and 0 or less hides them all.
     */
    private int column = 1;

    public MatchLibTeamRcvAdapter(Context context, List<MatchLibBest> data, int type) {
        super(R.layout.score_item_match_lib_team, data);
        this.context = context;
        this.type = type;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int position) {
        helper.setText(R.id.tv_item_team_num, item.getRank());
        ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_team_icon));
        helper.setText(R.id.tv_item_name, item.getName());
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.tv_data);
        // Child i (0-based) is shown only when column > i. With column 2, total and extraTotal are
        // shown and thirdTotal is hidden. Setting visibility in both branches matters because row
        // views are reused.
        if (column >= 1) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView) linearLayout.getChildAt(0)).setText(item.getTotal());
        } else {
            linearLayout.getChildAt(0).setVisibility(View.GONE);
        }
        if (column >= 2) {
            linearLayout.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) linearLayout.getChildAt(1)).setText(item.getExtraTotal());
        } else {
            linearLayout.getChildAt(1).setVisibility(View.GONE);
        }
        if (column >= 3) {
            linearLayout.getChildAt(2).setVisibility(View.VISIBLE);
            ((TextView) linearLayout.getChildAt(2)).setText(item.getThirdTotal());
        } else {
            linearLayout.getChildAt(2).setVisibility(View.GONE);
        }
        if (type == 1) {
            ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.setGone(R.id.llTeamInfoLayout, false);
            helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation goes through the ARouter path with sportId fixed to 1 and the id
                    // parsed to int. A non-numeric id throws NumberFormatException when the row is
                    // tapped.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 1)
                            .withSerializable("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                            .navigation(mContext);
                }
            });
        }else if(type == 2){
            ImgLoadUtil.loadWrap(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
            helper.setText(R.id.tv_item_name02, item.getTeamName());
            // Player rows show the team info block with that team's logo and name, while team rows
            // hide it.
            helper.setGone(R.id.llTeamInfoLayout, true);
            ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Player ids go to the detail screen as strings with false, without parsing.
                    BasketBallPlayerDetailActivity.startInstance(mContext,String.valueOf(item.getTeamOrPlayerId()),false);
                }
            });
        }
    }
}
