/*
 * Binds anchor ranking rows from rank 4 on: avatar, nickname, level badge, popularity count and a
 * follow control. An anchor id of "-100" marks a default recommended entry. Such an entry hides
 * the popularity text and the follow control, and gets a wider name margin when it has no level
 * logo.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.AnchorRankAttentionView;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {
    public AnchorBaseRankAdapter(List<AnchorRankBean> data) {
        super(R.layout.main_anchor_base_rank_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean bean, int pos) {

        // getAnchorId, getIsShow and getFansType must be non-null, because equals is called on
        // each of them.
        boolean isDefaultAnchor = bean.getAnchorId().equals("-100");
        helper.setVisibleGone(R.id.tv_rank_fans, !isDefaultAnchor);   //如果是 默认推荐榜单，就不显示热度图标和数量
        helper.setVisibleGone(R.id.iv_rank_level, !isDefaultAnchor);

        TextView tvName = helper.getView(R.id.tv_rank_name);
        tvName.setText(bean.getNickname());

        // The displayed rank is list position plus 4, so position 0 shows "4" and position 2 shows
        // "6". Popularity is formatted from getExperience.
        helper.setText(R.id.tv_rank_pos, "" + (pos+4))
                .setText(R.id.tv_rank_fans, "人气" + StringUtils.getWanStr2(bean.getExperience()));
        ImageView ivHeader = helper.getView(R.id.iv_rank_header);
        ImgLoadUtil.loadWrap(mContext, bean.getHeadImageUrl(), ivHeader, R.drawable.ic_user_default, DisplayUtil.dip2px(40F), DisplayUtil.dip2px(40F));

        ImageView ivLevel = helper.getView(R.id.iv_rank_level);
        ImgLoadUtil.loadWrap(mContext, bean.getLevelLogo(), ivLevel, DisplayUtil.dip2px(41F), DisplayUtil.dip2px(24F));

        // 设置昵称的间距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        int margin = 2; // 默认2dp
        if (isDefaultAnchor && TextUtils.isEmpty(bean.getLevelLogo())) {
            margin = 8; // 默认推荐主播无等级，调整间距8dp
        }
        // The margin is given in dp and converted to pixels, so 2 becomes dip2px(2) and 8 becomes
        // dip2px(8).
        params.setMarginStart(DisplayUtil.dip2px(margin));
        tvName.setLayoutParams(params);

        // This overrides the level visibility set above. The badge shows whenever a level logo
        // exists, even for the default anchor, and is hidden whenever the logo is empty.
        helper.setVisibleGone(R.id.iv_rank_level, !TextUtils.isEmpty(bean.getLevelLogo()));

        AnchorRankAttentionView attentionView = helper.getView(R.id.attention_rank);
        // Registers the follow view as a child click target, so taps on it reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.attention_rank);
        attentionView.setVisibility(isDefaultAnchor ? View.GONE : View.VISIBLE);
        // When isShow is "1" the follow view gets state 0. Otherwise fansType "1" gives state 1,
        // and any other value gives state 2.
        if (bean.getIsShow().equals("1")) {
            attentionView.setAttentionIsBottom(0);
        } else {
            attentionView.setAttentionIsBottom(bean.getFansType().equals("1") ? 1 : 2);
        }
    }
}
