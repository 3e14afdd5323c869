/*
 * Binds expert search results: name, avatar with a border, consecutive-win count, new-post marker,
 * weekly tally, follow state and one label. Clicks on the follow button and the avatar are
 * registered as child clicks, so the list's owner handles them through the adapter's child-click
 * listener rather than in this class.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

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

public class MaterialSpecialSearchResultAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {


    public MaterialSpecialSearchResultAdapter(List<FocusListBean.FocusBean> data) {
        super(R.layout.item_material_subscribe_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item, int position) {
        helper.setText(R.id.tv_expert_name, item.nickname);

        // The win text is visible only for a positive consecutive count, and the notification
        // marker only for a positive new count.
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        // The text is set even when hidden, for example 0 followed by the con-red string.
        helper.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString(R.string.mtl_con_red));
        // The weekly line joins weekNum, a separator string and weekWin, for example 5, separator,
        // 3. It is removed only when both numbers are zero.
        helper.setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString(R.string.mtl_buy_dialog_z) + item.weekWin);

        helper.setVisibleGone(R.id.tv_expert_hit,
                item.weekNum != 0 || item.weekWin != 0
        );
        FollowLayout flow_expert_attention = helper.getView(R.id.flow_expert_attention);
        flow_expert_attention.setTextTheme(1);
        // The follow button's selected state mirrors isAttention, so it switches appearance when
        // the item's flag changes and the row is rebound.
        flow_expert_attention.setSelected(item.isAttention);
        ImageView ivExpertIcon = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWrapAvatar(mContext, item.headImgUrl, ivExpertIcon);

        // - 关注
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        ivExpertIcon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23)); //设置边框

        //平台标签和红人标签
        setPlatFormLabel(helper,item);
    }

    /**
     * The platform label is shown when the creator returns one. Otherwise the level label is
     * shown, and the view is removed when neither exists. The numeric fields are concatenated to
     * strings before lookup.
     */
    private void setPlatFormLabel(BaseViewHolder helper, FocusListBean.FocusBean item){
        MaterialLabel platformLabel = MaterialLabelCreator.platform(""+item.platformLabel); //过滤无效标签
        MaterialLabel levelLabel = MaterialLabelCreator.level(""+item.levelLabel);
        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);

        if(platformLabel != null){    //平台标签不为空显示平台标签
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(platformLabel);
        }else { //平台标签为空，显示红人标签
            if(levelLabel != null){
                layoutLabel.setVisibility(View.VISIBLE);
                layoutLabel.setLabel(levelLabel);
            }else {
                layoutLabel.setVisibility(View.GONE);
            }
        }
    }
}
