/*
 * Shows a ranked list of basketball teams or players in a RecyclerView, one MatchLibBest per row.
 * The column count picks both the row layout, once at construction, and the branch convert takes:
 * the three-column layout shows total, extra total and a third value, while the other layout shows
 * only the total. The type picks team rows (1), which open the team detail route, or player rows
 * (2), which show the player's team and open the player detail screen. Images load through the
 * Context stored at construction, while click handlers use the base adapter's mContext.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibBasketballTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    /**
     * Row kind: 1 binds team rows and 2 binds player rows; any other value leaves icons, team info
     * and click handlers unset.
     */
    private int type;
    /**
     * Columns shown per row; 3 selects the three-value layout and branch, any other value the
     * single-value one.
     */
    private int column = 1;
    private Context context;

    public MatchLibBasketballTeamRcvAdapter(Context context, List<MatchLibBest> data, int type, int column) {
        // The layout is fixed here from the initial column, so a later setColumn only changes
        // which branch convert runs, not which layout is inflated.
        super(column == 3 ? R.layout.score_item_match_lib_basketball_team : R.layout.score_item_match_lib_basketball_other, data);
        this.type = type;
        this.column = column;
        this.context = context;
    }

    /**
     * Only convert reads this, so rows already on screen keep their old binding until they are
     * bound again.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int position) {
        if (column == 3) {
            // Rank shown is the adapter position plus one, so the first row reads "1".
            helper.setText(R.id.tv_item_team_num, String.valueOf(position + 1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_chushou, item.getTotal());
            helper.setText(R.id.tv_mingzhong, item.getExtraTotal());
            // On a null or non-numeric total the exception is printed and totalValue stays 0,
            // which selects the "-" placeholder below.
            float totalValue = 0f;
            try {
                totalValue = Float.parseFloat(item.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Float.parseFloat(item.getExtraTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: total "12" shows getThirdTotal(), while total "0", "-3" or "abc" shows "-".
            if (totalValue > 0) {
                helper.setText(R.id.tv_mingzhonglv, item.getThirdTotal());
            } else {
                helper.setText(R.id.tv_mingzhonglv, "-");
            }
            if (type == 1) {
                // Team rows show only their own logo in the second icon and hide the team info
                // block.
                ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.setGone(R.id.llTeamInfoLayout, false);
                helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is parsed with Integer.parseInt when the row is clicked, so a
                        // team row needs a numeric id string; the sport id is always 2 here.
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 2)
                                .withSerializable("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if (type == 2) {
                // Player rows show the team logo and name in the team info block and the player's
                // own photo in the second icon.
                ImgLoadUtil.loadWrap(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike team rows, the listener sits on the whole item view and the id is
                        // passed on as a string, unparsed.
                        BasketBallPlayerDetailActivity.startInstance(mContext, item.getTeamOrPlayerId(), true);
                    }
                });
            }


        } else {
            // Single-value layout: only the rank, name and total are shown; the extra and third
            // totals are not used here.
            helper.setText(R.id.tv_item_team_num, String.valueOf(position + 1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_data, item.getTotal());

            // Same team and player handling as the three-column branch, bound against the views of
            // the other layout.
            if (type == 1) {
                ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.setGone(R.id.llTeamInfoLayout, false);
                helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 2)
                                .withSerializable("teamId", Integer.parseInt(item.getTeamOrPlayerId()))
                                .navigation(mContext);
                    }
                });
            } else if(type == 2){
                ImgLoadUtil.loadWrap(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadWrap(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasketBallPlayerDetailActivity.startInstance(mContext, item.getTeamOrPlayerId(), true);
                    }
                });
            }
        }
    }
}
