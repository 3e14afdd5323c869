/*
 * Binds the right, scrolling part of a CS team result table, which holds each player's statistics.
 * Its rows line up with CsMatchResultTeamAdapterLeft, and even positions get the same tint.
 * setCommonData writes each statistic as text, with some values paired in parentheses.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

public class CsMatchResultTeamAdapterRight extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;

    public CsMatchResultTeamAdapterRight(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_cs_team_data_right_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_cs_team_data_right_content);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CsOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, item);
        } else {
            // Matches the tint rule of the left adapter so both halves of a row share one stripe;
            // odd positions are not reset here.
            if (position % 2 == 0) {
                holder.setBackgroundColor(R.id.rl_host_team_data_container, Color.parseColor("#f8fafd"));
            }
            setCommonData(holder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, CsOutsPlayer item) {

        // Kills and headshots are shown as "kills(headshots)"; for example, 20 kills with 8
        // headshots show "20(8)".
        holder.setText(R.id.tv_khs_value, item.getKills() + "" + "(" + item.getHeadshot() + ")");
        holder.setText(R.id.tv_d_value, item.getDeaths()+"");
        // Assists and flash assists are shown in the same way; for example, 5 and 2 show "5(2)".
        holder.setText(R.id.tv_af_value, item.getAssists() + "" + "(" + item.getAssistsFlash() + ")");
        holder.setText(R.id.tv_ksta_value, item.getKast() + "");
        holder.setText(R.id.tv_kdiff_value, item.getKdDiff() + "");
        holder.setText(R.id.tv_adr_value, item.getAdr() + "");
        holder.setText(R.id.tv_fkdiff_value, item.getFkDiff() + "");
        // The rating falls back to "0" when it is null, empty, or contains the text "null".
        holder.setText(R.id.tv_rating_value, (item.getRating20() != null && !item.getRating20().isEmpty() && !item.getRating20().contains("null")) ? item.getRating20() + "" : "0");


    }

    /**
     * Title rows keep the content of their layout; nothing item-specific is bound.
     */
    private void setTitleData(BaseViewHolder holder, CsOutsPlayer item) {

    }

}
