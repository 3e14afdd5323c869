/*
 * Binds a full ranking list. The first three positions show medal images and later ones show their
 * 1-based rank, and the divider is inset except under the last row. Each row shows avatar, name,
 * consecutive-win and new-post counts, and a single label: platform when present, otherwise level.
 * The right-hand texts depend on the item type. WIN shows a tally with the win rate, STREAK shows
 * the highest streak, and any other type shows the tally with the response rate. Taps on the root
 * are delivered as child clicks.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.LevelLabel;
import com.dq17.ballworld.material.model.entity.PlatformLabel;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.information.R;

import java.util.List;

public class RankingDateAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {


    public RankingDateAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_ranking_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView ivRanking = helper.getView(R.id.ivRanking);
        TextView tvRanking = helper.getView(R.id.tvRanking);
        STCircleImageView ivHeader = helper.getView(R.id.ivHeader);
        helper.addOnClickListener(R.id.rl_root);
        // Positions 0–2 use the medal images hz_1 to hz_3. Position 3 shows "4", since the text is
        // position plus one.
        if (position == 0) {
            ivRanking.setImageResource(R.drawable.hz_1);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        } else if (position == 1) {
            ivRanking.setImageResource(R.drawable.hz_2);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        } else if (position == 2) {
            ivRanking.setImageResource(R.drawable.hz_3);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        } else {
            tvRanking.setText((position + 1) + "");
            ivRanking.setVisibility(View.GONE);
            tvRanking.setVisibility(View.VISIBLE);
        }

        View vDivider = helper.getView(R.id.vDivider);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
        // The last row's divider has no left margin; every other row's divider starts dp_110 in.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_110), 0, 0, 0);
        }
        vDivider.setLayoutParams(layoutParams);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), ivHeader);
        helper.setText(R.id.tvName, item.getNickname());
        // Visibility and text are chained, and the text, such as 3 followed by the con-red string,
        // is set even when hidden.
        helper.setVisible(R.id.tvRedContinuous, item.getContinuousRed() > 0)
                .setText(R.id.tvRedContinuous, item.getContinuousRed() + AppUtils.getString(R.string.mtl_con_red));

        helper.setVisible(R.id.tvNewCount, item.getNewCount() > 0)
                .setText(R.id.tvNewCount, AppUtils.getString(R.string.info_publish_new) + item.getNewCount());

        try {
            int platformLabel = item.getPlatformLabel();
            // The platform layout is shown only for a positive platformLabel and is gone
            // otherwise. The check below reads that visibility back.
            helper.setGone(R.id.layout_id_01, platformLabel > 0 ? true : false);
            if (platformLabel > 0) {
                PlatformLabel platform = PlatformLabel.getPlatform(platformLabel);
                helper.setImageResource(R.id.iv_id_01, platform.getIcon());
                helper.setText(R.id.tv_id_01,platform.getName());
            }
            // The level label is filled in on every row even when it will be hidden. If either
            // lookup throws, the exception is printed and the visibility toggle below is skipped.
            LevelLabel levelLabel = LevelLabel.getLevel(item.getLevelLabel());
            helper.setImageResource(R.id.iv_id_02, levelLabel.getIcon());
            helper.setText(R.id.tv_id_02,levelLabel.getName());
            //设置平台标签和红人标签显示逻辑 (有平台标签显示:平台标签，隐藏红人标签) (无平台标签:显示红人标签，隐藏平台标签)
            View layoutId01 = helper.getView(R.id.layout_id_01);
            View layoutId02 = helper.getView(R.id.layout_id_02);
            // The decision reads the visibility set above, so the two label layouts never show
            // together. For example, a platformLabel of 2 hides the level layout, and 0 shows it.
            if(layoutId01.getVisibility() == View.VISIBLE){
                layoutId02.setVisibility(View.GONE);
            }else {
                layoutId02.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String type = item.type;
        // For WIN with sumCount "10", winCount 6 and winRate "60", the tally reads 10, separator,
        // 6 and the reward reads "60%" with the number enlarged. An empty sumCount or winRate
        // shows "-" instead.
        if ("WIN".equals(type)) {
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount)
                    .setText(R.id.tvReward, !TextUtils.isEmpty(item.winRate) ? getUnitString(item.winRate, "%") : "-");
        } else if ("STREAK".equals(type)) {
            helper.setText(R.id.tvWin, AppUtils.getString(R.string.info_most_high));
            // Shows maxStreakCount followed by the con-red string, with the number enlarged and
            // the suffix tinted through getUnitStringColor.
            helper.setText(R.id.tvReward, getUnitStringColor(item.maxStreakCount + "", AppUtils.getString(R.string.mtl_con_red)));
        } else {
            // Any type other than WIN or STREAK, including null, reuses the tally but shows the
            // response rate as the percentage.
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount)
                    .setText(R.id.tvReward, !TextUtils.isEmpty(item.getResponseRate()) ? getUnitString(item.getResponseRate() + "", "%") : "-");
        }
    }

    /**
     * Enlarges only the number. For "60" and "%", the span covers indices 0 to 2 (end excluded),
     * so "60" is drawn at sp_26 and "%" keeps the view's text size.
     */
    private SpannableString getUnitString(String content, String unit) {
        int nums = content.length();
        SpannableString spannableString = new SpannableString(content + unit);
        spannableString.setSpan(new AbsoluteSizeSpan((int) (mContext.getResources().getDimension(R.dimen.sp_26))), 0, nums, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Works like getUnitString but also colors the unit. For content "5", index 0 is enlarged, and
     * the range from 1 to the end is drawn in color_999999.
     */
    private SpannableString getUnitStringColor(String content, String unit) {
        int nums = content.length();
        int allLength = (content + unit).length();
        SpannableString spannableString = new SpannableString(content + unit);
        spannableString.setSpan(new AbsoluteSizeSpan((int) (mContext.getResources().getDimension(R.dimen.sp_26))), 0, nums, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)), nums, allLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
