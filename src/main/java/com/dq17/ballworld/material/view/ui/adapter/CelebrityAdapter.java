/*
 * Binds ranked experts to rows that show nickname, an optional description, a new-content badge,
 * one label, follow state and avatar. convert fills each row and registers the avatar and the
 * follow layout as child click targets, so taps on them reach the adapter's item-child click
 * listener instead of the row listener. setLabel picks the single label the row shows.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

import java.util.List;

public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public CelebrityAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_expert_celebrity1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout flowExpertAttention = helper.getView(R.id.flow_expert_attention);
        ImageView ivExpertIcon = helper.getView(R.id.iv_expert_icon);
        TextView tvExpertNotification = helper.getView(R.id.tv_expert_notification);

        helper.addOnClickListener(R.id.iv_expert_icon, R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname())
                .setText(R.id.tv_expert_desc, item.getPersonalDesc());

        // The description view is hidden when the description is empty.
        helper.setVisibleGone(R.id.tv_expert_desc, !TextUtils.isEmpty(item.getPersonalDesc()));

        // Reset to gone first because a recycled row may still carry the badge from an earlier
        // item; it is shown only when newCount is positive.
        tvExpertNotification.setVisibility(View.GONE);
        if (item.getNewCount() > 0) {
            tvExpertNotification.setVisibility(View.VISIBLE);
        }

        setLabel(helper, item);
        flowExpertAttention.setSelected(item.isAttention);
        ImgLoadUtil.loadWrapAvatar(mContext, item.headImgUrl, ivExpertIcon);
    }


    /**
     * The platform label takes precedence over the level label, and the label view hides when
     * MaterialLabelCreator returns null for both. Both ids are turned into strings before lookup.
     */
    private void setLabel(BaseViewHolder helper, ProphecyListBean.RankingBean item) {
        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.getPlatformLabel() + "");

        MaterialLabel levelLabel = MaterialLabelCreator.level(item.getLevelLabel() + "");

        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);

        if (platformLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(platformLabel);
        } else if (levelLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(levelLabel);
        } else {
            layoutLabel.setVisibility(View.GONE);
        }
    }

}
