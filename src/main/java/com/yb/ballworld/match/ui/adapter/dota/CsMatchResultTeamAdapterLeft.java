/*
 * Binds the left, fixed part of a CS team result table, where each player row shows an avatar and
 * a nickname. convert sends title rows to setTitleData and other rows to setCommonData. Even
 * positions get a light tint on the logo container first.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

public class CsMatchResultTeamAdapterLeft extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;
    private boolean showTeam;

    public CsMatchResultTeamAdapterLeft(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_cs_team_data_left_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_cs_team_data_left_content);
        this.context = context;
    }

    public void setShowTeam(boolean showTeam) {
        this.showTeam = showTeam;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CsOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, item);
        } else {
            // Only even positions set the tint here; odd positions leave the background as it
            // already is.
            if (position % 2 == 0) {
                holder.setBackgroundColor(R.id.rl_host_logo_container, Color.parseColor("#f8fafd"));
            }
            setCommonData(holder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, CsOutsPlayer item) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_cs_member_logo_left);

        // Glide shows img_morentu until the player picture loads.
        Glide.with(context)
                .load(item.getPlayerPicUrl())
                .placeholder(R.mipmap.img_morentu)
                .into(iv);

        // Concatenating with "" makes a String; a null name is shown as the text "null".
        holder.setText(R.id.tv_cs_member_nickname, item.getPlayerCnName()+"");


    }

    /**
     * Title rows keep the content of their layout; nothing item-specific is bound.
     */
    private void setTitleData(BaseViewHolder holder, CsOutsPlayer item) {

    }
}
