/*
 * Binds a user's reserved matches: league, kickoff time or a status label, team names and logos,
 * score, a reservation toggle and a row of anchor avatars. The match status string picks which of
 * the time text, live indicator, score block and reservation button are shown. For sport type "2"
 * the guest team fills the A slot and the host fills the B slot, both for scores and for names and
 * logos. Clicks on the reservation button and the anchors area are registered here and are
 * delivered through the adapter's child-click callback.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.main.R;

import java.util.List;

public class MyReservationRcvAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {
    public MyReservationRcvAdapter(List<MatchInfo> data) {
        super(R.layout.item_my_reservation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchInfo item, int position) {
        TextView tvLeague = (TextView) holder.getView(R.id.tvLeague);
        TextView tvDate = (TextView) holder.getView(R.id.tvDate);
        TextView tvReservation = (TextView) holder.getView(R.id.tvReservation);

        TextView tvNameA = (TextView) holder.getView(R.id.tvNameA);
        ImageView ivLogoA = (ImageView) holder.getView(R.id.ivLogoA);
        TextView tvNameB = (TextView) holder.getView(R.id.tvNameB);
        ImageView ivLogoB = (ImageView) holder.getView(R.id.ivLogoB);

        TextView tvAnchorCount = (TextView) holder.getView(R.id.tvAnchorCount);
        LinearLayout llAnchors = (LinearLayout) holder.getView(R.id.llAnchors);

        // Fake bold is set on the paint, so it applies to whatever text is set later.
        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);

        View layoutScore = holder.getView(R.id.layout_score);
        TextView tvScoreA = (TextView) holder.getView(R.id.tvScoreA);
        TextView tvScoreB = (TextView) holder.getView(R.id.tvScoreB);

        View layoutIng = holder.getView(R.id.layout_ing);
        ImageView ivIng = (ImageView) holder.getView(R.id.iv_ing);

        // Child click registration happens on every bind, so the click handler must identify the
        // row by position rather than by captured item state.
        holder.addOnClickListener(R.id.tvReservation);
        holder.addOnClickListener(R.id.layoutAnchors);

        //赛事名称
        tvLeague.setText(item.getLeagueName());
        //时间 和 即时状态
        String time = DefaultV.stringV(TimeUtil.getStringByFormat(StringParser.toLong(item.getMatchTime()), "HH:mm"), item.getMatchTime());//beginTime
        // The time is shown as HH:mm from matchTime parsed as a long. The colour and visibility
        // are reset before the status branches, because those branches override them and rows are
        // recycled.
        tvDate.setText(time);
        tvDate.setTextColor(0xFF333333);
        tvDate.setVisibility(View.VISIBLE);
        String status = item.getStatus();
        //比分
        String scoreA = StringParser.toInt(item.getHostTeamScore()) + "";
        String scoreB = StringParser.toInt(item.getGuestTeamScore()) + "";
        // Sport type "2" swaps sides, so host score "3" and guest score "1" display as 1 on the
        // left and 3 on the right.
        if ("2".equals(item.getSportType())) {//篮球
            tvScoreA.setText(scoreB);
            tvScoreB.setText(scoreA);
        } else {
            tvScoreA.setText(scoreA);
            tvScoreB.setText(scoreB);
        }
        // The score is hidden by default, and only statuses "2" and "3" reveal it again.
        layoutScore.setVisibility(View.GONE);
        //是否预约

        boolean isYuyue = item.isUserIsAppointment();
        // The appointment flag drives the background, text colour and label together. A reserved
        // match gets the grey "#b6bccb" text and the 已预约 label.
        tvReservation.setBackgroundResource(isYuyue ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);
        tvReservation.setTextColor(Color.parseColor(isYuyue ? "#b6bccb" : "#ffffff"));
        tvReservation.setText(isYuyue ? "已预约" : "预约");
        // For a not-started match, status codes 40 to 43 replace the HH:mm time with a red label.
        // Any other code keeps the time in the default colour.
        if ("1".equals(status)) {//未开始
            String statusCode = item.getStatusCode();
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("取消");
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("延期");
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("推迟");
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("中断");
            }
            tvReservation.setVisibility(View.VISIBLE);
            layoutScore.setVisibility(View.GONE);
            layoutIng.setVisibility(View.GONE);
        } else if ("2".equals(status)) {//进行中
            tvDate.setVisibility(View.GONE);
            layoutIng.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_live_ing_gif).into(ivIng);
            tvReservation.setVisibility(View.GONE);
            layoutScore.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {//已结束
            tvDate.setText("完场");
            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            layoutScore.setVisibility(View.VISIBLE);
        } else if ("4".equals(status)) {//取消
            tvDate.setTextColor(0xFFF26161);
            tvDate.setText("取消");
            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.VISIBLE);
            layoutScore.setVisibility(View.GONE);
        }
        //主客队的logo名字
        if ("2".equals(item.getSportType())) {//篮球
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoA);
            tvNameA.setText(SubStringUtil.subString(item.getGuestTeamName(), 7));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.subString(item.getHostTeamName(), 7));
        } else {
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), ivLogoA);
            tvNameA.setText(SubStringUtil.subString(item.getHostTeamName(), 7));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.subString(item.getGuestTeamName(), 7));
        }
        //显示主播数和主播列表数
        tvAnchorCount.setVisibility(View.INVISIBLE);//主播数
        tvAnchorCount.setText("");
        llAnchors.removeAllViews();//主播列表
        LinearLayout.LayoutParams llAnchorsParams = (LinearLayout.LayoutParams) llAnchors.getLayoutParams();
        llAnchorsParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
        llAnchors.setLayoutParams(llAnchorsParams);
        // Each avatar is dp_13 square with dp_1 padding. lp1, with a zero left margin, is for the
        // first avatar, and lp2 is for the following ones.
        int anchorWidth = (int) mContext.getResources().getDimension(R.dimen.dp_13);
        int anchorPadding = (int) mContext.getResources().getDimension(R.dimen.dp_1);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(anchorWidth, anchorWidth);
        lp1.leftMargin = 0;

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(anchorWidth, anchorWidth);
        lp2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);

        // setGone with false hides the anchors area. It is shown again only when the anchor list
        // is non-null and non-empty.
        holder.setGone(R.id.layoutAnchors, false);
        List<AnchorInfo2> list = item.getAnchors();
        if (list != null && !list.isEmpty()) {
            holder.setGone(R.id.layoutAnchors, true);
            //显示主播头像列表数据
            int anchorCount = list.size();
            // With more than three anchors, only the first three avatars are drawn, and lp2's
            // margin becomes dp_m_5. For example, 5 anchors give 3 avatars, the text "5位主播" and a
            // dp_4 right margin on the avatar row.
            if (anchorCount > 3) {//大于3个显示前3个，并显示总numbers个主播
                lp2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_m_5);
                for (int index = 0; index < 3; index++) {
                    AnchorInfo2 anchorInfo = list.get(index);
                    STCircleImageView cirImageView = new STCircleImageView(mContext);
                    cirImageView.setPadding(anchorPadding, anchorPadding, anchorPadding, anchorPadding);
                    cirImageView.setBackgroundResource(R.drawable.bg_cir_st_circle);
                    cirImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadWrapAvatar(mContext, anchorInfo.getHeadImageUrl(), cirImageView);
                    // Only the first avatar uses lp1, so it sits flush left, while the second and
                    // third share the lp2 instance.
                    if (index == 0) {
                        cirImageView.setLayoutParams(lp1);
                    } else {
                        cirImageView.setLayoutParams(lp2);
                    }
                    llAnchors.addView(cirImageView);
                }
                tvAnchorCount.setText(anchorCount + "位主播");
                tvAnchorCount.setVisibility(View.VISIBLE);
                llAnchorsParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_4);
                llAnchors.setLayoutParams(llAnchorsParams);
            } else {//小于等于3个全部显示和头像，不显示主播数
                lp2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
                for (int index = 0; index < anchorCount; index++) {
                    AnchorInfo2 anchorInfo = list.get(index);
                    STCircleImageView cirImageView = new STCircleImageView(mContext);
                    cirImageView.setPadding(anchorPadding, anchorPadding, anchorPadding, anchorPadding);
                    cirImageView.setBackgroundResource(R.drawable.bg_cir_st_circle);
                    cirImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadWrapAvatar(mContext, anchorInfo.getHeadImageUrl(), cirImageView);
                    cirImageView.setLayoutParams(lp2);
                    llAnchors.addView(cirImageView);
                }
                tvAnchorCount.setVisibility(View.INVISIBLE);
                tvAnchorCount.setText("");
                llAnchorsParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
                llAnchors.setLayoutParams(llAnchorsParams);
            }
        }
    }

}
