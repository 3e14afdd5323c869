/*
 * Binds CS players to avatar cells, loading each picture and name and marking the selected player
 * with a dark name and a blue avatar border.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsPlayer;

import java.util.List;

public class CsPlayerAvatarRcvAdapter extends BaseQuickAdapter<CsPlayer, BaseViewHolder> {

    private Context context;

    public CsPlayerAvatarRcvAdapter(List<CsPlayer> dataList, Context context) {
        super(R.layout.match_item_cs_player, dataList);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CsPlayer player, int position) {
        STCircleImageView avatarIv = (STCircleImageView) holder.getView(R.id.iv_item_avatar);
        ImgLoadUtil.loadOriginAvatar2(context, player.getPlayerPicUrl(), avatarIv);
        holder.setText(R.id.tv_item_name, player.getPlayerName());
        // isSelect is read on every bind, so changing a player's flag only shows after that cell
        // is bound again.
        if (player.isSelect()) {
            holder.setTextColor(R.id.tv_item_name, 0xff333333);
            avatarIv.setBorderColor(0xff387fd2);
        } else {
            holder.setTextColor(R.id.tv_item_name, 0xffafb8c6);
            avatarIv.setBorderColor(0xffe7f0fc);
        }
    }

}
