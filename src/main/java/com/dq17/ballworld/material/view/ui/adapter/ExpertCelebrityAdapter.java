/*
 * Binds an expert ranking in which each row shows rank, hit record, one statistic, badge, label,
 * follow state and avatar. convert fills a row by its position: the first three rows get gold,
 * silver and bronze medal backgrounds, and the rest get a number. Which statistic appears is
 * chosen by secondIndex, set through setItemType and applied by setRedTab each time a row is
 * bound.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

import java.util.List;

/**
 * @Description: (专家佼佼者)
 */
public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Selects the statistic: 1 shows win rate, 2 response rate, 3 streak text plus the extra
     * description view, and any other value hides the statistic.
     */
    private int secondIndex = 1;

    public ExpertCelebrityAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_expert_celebrity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout flowExpertAttention = helper.getView(R.id.flow_expert_attention);
        ImageView ivExpertIcon = helper.getView(R.id.iv_expert_icon);
        TextView tvExpertRank = helper.getView(R.id.tv_expert_rank);
        TextView tvExpertNotification = helper.getView(R.id.tv_expert_notification);
        TextView tvExpertHit = helper.getView(R.id.tv_expert_hit);
        TextView tvExpertType = helper.getView(R.id.tv_expert_type);
        TextView tvExpertTypeDesc = helper.getView(R.id.tv_expert_type_desc);

        // For example, sumCount 10 and winCount 7 give "10中7".
        tvExpertHit.setText(StringParser.toInt(item.sumCount) + "中" + StringParser.toInt(item.winCount + ""));
        setRedTab(tvExpertTypeDesc, tvExpertType, item);

        helper.addOnClickListener(R.id.iv_expert_icon, R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());

        tvExpertNotification.setVisibility(View.GONE);
        if (item.getNewCount() > 0) {
            tvExpertNotification.setVisibility(View.VISIBLE);
        }

        // Text and background are cleared first because recycled rows may still show an earlier
        // rank or medal.
        tvExpertRank.setText("");
        tvExpertRank.setBackground(null);
        ivExpertIcon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));
        if (position == 0) {
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_jin));
        } else if (position == 1) {
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_yin));
        } else if (position == 2) {
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_tong));
        } else {
            // Ranks from four onward are shown as numbers; for example, position 3 shows "4".
            tvExpertRank.setText(String.valueOf(position + 1));
        }

        setLabel(helper, item);
        flowExpertAttention.setSelected(item.isAttention);
        ImgLoadUtil.loadWrapAvatar(mContext, item.headImgUrl, ivExpertIcon);
    }


    private void setRedTab(TextView tv1, TextView tv2, ProphecyListBean.RankingBean item) {
        tv2.setVisibility(View.VISIBLE);
        tv1.setVisibility(View.GONE);

        if (secondIndex == 1) {
            // An empty rate shows "0%"; otherwise a percent sign is appended, so "65" becomes
            // "65%".
            tv2.setText(TextUtils.isEmpty(item.getWinRate())?"0%":item.getWinRate() + "%");
        } else if (secondIndex == 2) {
            tv2.setText(TextUtils.isEmpty(item.getResponseRate())?"0%":item.getResponseRate() + "%");
        } else if (secondIndex == 3) {
            tv2.setText(item.getContinuousRedStr());
            tv1.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);
        }
    }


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

    /**
     * Only the field changes here; rows already on screen keep their old statistic until they are
     * bound again.
     */
    public void setItemType(int secondIndex) {
        this.secondIndex = secondIndex;
    }

}
