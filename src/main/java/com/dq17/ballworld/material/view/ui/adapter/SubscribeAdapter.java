/*
 * Binds each followed expert to one row of the subscription list: nickname, avatar, follow button
 * state, streak and weekly hit figures, and a single badge. The badge shows the platform label
 * first, then the level label, and is hidden when neither builds. Taps on the follow button and
 * the avatar are registered as child clicks, so the screen that owns this adapter must attach an
 * item child click listener to act on them.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

import java.util.List;

public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> list) {
        super(R.layout.item_material_subscribe_1, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FocusListBean.FocusBean item, int position) {
        holder.setText(R.id.tv_expert_name, item.nickname);
        // The streak text is shown only for a positive streak, and the new-item marker only for a
        // positive count.
        holder.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        holder.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        holder.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString(R.string.mtl_con_red))
                .setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString(R.string.mtl_buy_dialog_z) + item.weekWin);
        // Hidden only when both weekly numbers are zero, so a count of 5 with 0 wins still shows.
        holder.setVisibleGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);
        FollowLayout view = holder.getView(R.id.flow_expert_attention);
        view.setTextTheme(1);
        view.setSelected(item.isAttention);
        ImageView iconView = holder.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWrapAvatar(mContext, item.headImgUrl, iconView);
        // These two view ids reach the item child click listener rather than the item click
        // listener.
        holder.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        iconView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));
        setPlatFormLabel(holder, item);
    }

    private void setPlatFormLabel(@NonNull BaseViewHolder holder, FocusListBean.FocusBean item) {
        // Joining with an empty string turns each label value into text before the creator looks
        // it up.
        MaterialLabel platform = MaterialLabelCreator.platform(item.platformLabel + "");
        MaterialLabel level = MaterialLabelCreator.level(item.levelLabel + "");
        MaterialLabelView view = holder.getView(R.id.layout_label);
        // A platform label takes priority, so the level label is used only when no platform label
        // can be built.
        if (platform != null) {
            view.setVisibility(View.VISIBLE);
            view.setLabel(platform);
        } else if (level != null) {
            view.setVisibility(View.VISIBLE);
            view.setLabel(level);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
