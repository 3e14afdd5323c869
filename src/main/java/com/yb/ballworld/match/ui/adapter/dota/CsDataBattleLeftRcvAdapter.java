/*
 * Binds the left column of a CS battle-history list, where title rows show team logos and common
 * rows show each match's time, league and opponent. convert sends each item to setTitleData or
 * setCommonData by its view type. The showTeam flag decides what both kinds of row show, so
 * setShowTeam must be called before binding, or the rows must be rebound after it changes.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.CsDataBattle;

import java.util.ArrayList;

public class CsDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    private Context context;
    /**
     * When false, the title shows host logo "VS" away logo and common rows hide the opponent
     * block. When true, the title shows only the host name and each common row shows its opponent.
     */
    private boolean showTeam;

    public CsDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_data_battle_left_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_data_battle_left);
        this.context = context;
    }

    public void setShowTeam(boolean showTeam) {
        this.showTeam = showTeam;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CsDataBattle item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }
    }

    private void setTitleData(BaseViewHolder holder, CsDataBattle item) {
        ImgLoadUtil.loadOriginTeamLogo(context, item.getHostLogo(), (ImageView) holder.getView(R.id.iv_item_team_logo));
        // The away logo view is made visible and loaded only in "VS" mode; in team mode it is
        // hidden and not reloaded.
        if (!showTeam) {
            holder.setText(R.id.tv_item_team_name, "VS");
            holder.setVisible(R.id.iv_item_away_logo, true);
            ImgLoadUtil.loadOriginTeamLogo(context, item.getAwayLogo(), (ImageView) holder.getView(R.id.iv_item_away_logo));
        } else {
            holder.setText(R.id.tv_item_team_name, item.getHostName());
            holder.setVisible(R.id.iv_item_away_logo, false);
        }
        // The visibility of tv_item_team follows showTeam, with BaseViewHolder.setGone.
        holder.setGone(R.id.tv_item_team, showTeam);
    }

    private void setCommonData(BaseViewHolder holder, CsDataBattle item) {
        holder.setText(R.id.tv_item_time, item.getMatchTimeStr());
        holder.setText(R.id.tv_item_league_name, item.getLeagueName());
        holder.itemView.setBackgroundColor(item.getBgColor());
        // The visibility of the opponent block follows showTeam, and its logo and name are only
        // loaded when showTeam is true.
        holder.setGone(R.id.ll_item_team, showTeam);
        if (showTeam) {
            ImgLoadUtil.loadOriginTeamLogo(context, item.getRightLogo(), (ImageView) holder.getView(R.id.iv_item_team_logo));
            holder.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }

}
