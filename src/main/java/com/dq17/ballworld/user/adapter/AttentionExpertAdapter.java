/*
 * Binds each followed expert's row: name, red-streak text, new-activity marker, weekly hit record,
 * follow button, avatar and one badge. convert fills the row from AttentionItemData. It registers
 * the follow button and the avatar as child-click targets, so the host's item-child click listener
 * handles follow toggles and avatar taps. setPlatFormLabel then picks the badge.
 */
package com.dq17.ballworld.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.AttentionItemData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;
import com.yb.ballworld.user.R;

import java.util.List;

public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionExpertAdapter(List<AttentionItemData> data) {
        super(R.layout.user_attention_item_expert, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_expert_attention);
        // The streak text is shown only when continuousRed is above 0. The weekly text is
        // weekCount, then the middle string, then weekWinCount, so counts 5 and 3 give "5" +
        // middle + "3". setVisibleGone gets false only when both counts are 0.
        helper.setText(R.id.tv_expert_name, item.getNickname())
                .setVisible(R.id.tv_expert_win,item.getContinuousRed() > 0)
                .setVisible(R.id.tv_expert_notification,item.getNewCount() > 0)//是否有新的动态
                .setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString(R.string.user_lian_red))
                .setText(R.id.tv_expert_hit, item.getWeekCount() + AppUtils.getString(R.string.user_middle) + item.getWeekWinCount())
                .setVisibleGone(R.id.tv_expert_hit,item.getWeekCount() != 0 || item.getWeekWinCount() != 0);

        FollowLayout fl = helper.getView(R.id.flow_expert_attention);
        fl.setTextTheme(1);
        fl.setSelected(item.isIsAttention());

        ImageView iv = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), iv);
        // Both ids reach onItemChildClick, so the listener must tell the follow button from the
        // avatar by view id.
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        iv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));
        setPlatFormLabel(helper,item);
    }

    /**
     * The platform label takes priority over the level label, and the view is hidden when both
     * creators return null. Every branch sets visibility so that a recycled row does not keep an
     * earlier item's badge.
     */
    private void setPlatFormLabel(BaseViewHolder helper, AttentionItemData data) {
        //平台标签
        MaterialLabel materialLabel = MaterialLabelCreator.platform(data.getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(data.getLevelLabel());
        MaterialLabelView layout_label = helper.getView(R.id.layout_label);
        if (materialLabel != null) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setLabel(materialLabel);
        } else if (levelLabel != null) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setLabel(levelLabel);
        } else {
            layout_label.setVisibility(View.GONE);
        }
    }
}
