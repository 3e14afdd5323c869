/*
 * Binds rows of hot matches in a BaseQuickAdapter list. Each row shows teams, logos, league, up to
 * four anchor avatars, and either scores or a start time with a reservation button. convert does
 * all the per-row binding. millisToDate turns epoch-millisecond strings into formatted text used
 * for the day comparison and the time labels.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BasketBallMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {

    /**
     * Held only for image loading in convert.
     */
    private Context context;

    public BasketBallMatchAdapter(Context context) {
        super(R.layout.item_hot_match_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHotMatch item, int position) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Registers tvReservation for the adapter's item-child click callback, so a tap on the
        // reservation button is reported to the adapter's listener and not to the row.
        helper.addOnClickListener(R.id.tvReservation);

        TextView tvHostScore = helper.getView(R.id.tv_host_score);
        TextView tvGuestScore = helper.getView(R.id.tv_guest_score);
        StringParser.toInt(item.getHostTeamScore());
        StringParser.toInt(item.getGuestTeamScore());
        // 运动类型为 2 时主客队对调显示
        if ("2".equals(item.getSportType())) {

            // When sport type is "2", the guest team fills the left (host-named) views and the
            // host fills the right ones, for name, score and logo alike. Names are cut with
            // SubStringUtil.subString and 7.
            helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getGuestTeamName(), 7));
            tvHostScore.setText(item.getGuestTeamScore());

            helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getHostTeamName(), 7));
            tvGuestScore.setText(item.getHostTeamScore());

            ImgLoadUtil.loadWrapTeamLogo(context, item
                    .getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));

            ImgLoadUtil.loadWrapTeamLogo(context, item
                    .getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        } else {
            helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getHostTeamName(), 7));
            tvHostScore.setText(item.getHostTeamScore());

            helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getGuestTeamName(), 7));
            tvGuestScore.setText(item.getGuestTeamScore());

            ImgLoadUtil.loadWrapTeamLogo(context, item
                    .getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));

            ImgLoadUtil.loadWrapTeamLogo(context, item
                    .getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        }

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvReservation = helper.getView(R.id.tvReservation);

        helper.setText(R.id.tv_league, item.getLeagueName());

        // 主播信息
        List<AnchorInfo> anchorInfoList = item.getList();
        // Each of iv_anchor1 to iv_anchor4 is visible only when the list holds at least that many
        // entries; with 2 anchors, for example, only the first two show. Avatars are then loaded
        // into just those views, and entries after the fourth are ignored. Exceptions in this
        // block are printed and binding continues.
        if (!anchorInfoList.isEmpty()) {
            try {
                helper.setGone(R.id.iv_anchor1, anchorInfoList.size() > 0);
                helper.setGone(R.id.iv_anchor2, anchorInfoList.size() > 1);
                helper.setGone(R.id.iv_anchor3, anchorInfoList.size() > 2);
                helper.setGone(R.id.iv_anchor4, anchorInfoList.size() > 3);

                if (anchorInfoList.size() == 1) {
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(0).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor1));
                } else if (anchorInfoList.size() == 2) {
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(0).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(1).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor2));
                } else if (anchorInfoList.size() == 3) {
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(0).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(1).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(2).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor3));
                } else if (anchorInfoList.size() >= 4) {
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(0).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(1).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(2).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadWrapAvatar(context, anchorInfoList.get(3).getHeadImageUrl(),
                            (ImageView) helper.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 状态 2、3 显示比分，其余显示时间和预约
        String status = item.getStatus();
        // Status "2" or "3" shows both scores and hides the time and reservation views, and
        // layout_anchor1 shows only when at least one anchor exists. Every other status does the
        // reverse and always hides layout_anchor1. Each branch sets every one of these views
        // because row views are recycled and would otherwise keep the previous row's state.
        if ("3".equals(status) || "2".equals(status)) {
            tvHostScore.setVisibility(View.VISIBLE);
            tvGuestScore.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);

            helper.setGone(R.id.layout_anchor1,
                    !anchorInfoList.isEmpty());
        } else {
            tvHostScore.setVisibility(View.GONE);
            tvGuestScore.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_anchor1, false);

            // 赛程开始时间
            String matchTimeStr = item.getMatchTime();
            try {

                // Days are compared as yyyyMMdd integers for the match time, now, and now plus 24
                // hours. The same calendar day gets 今天 above HH:mm, the next calendar day gets 明天
                // above HH:mm, and any other day shows MM-dd above HH:mm. All of this uses the
                // device's default time zone.
                int createTime = StringParser.toInt(millisToDate(matchTimeStr, "yyyyMMdd"));

                int curTime = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));

                int nextTime = StringParser.toInt(millisToDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000) + "", "yyyyMMdd"));

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (createTime == curTime) {
                    spannableStringBuilder
                            .append(TextTinter.tint("今天", 0xff999999))
                            .append("\n")
                            .append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xff333333));
                } else if (createTime == nextTime) {
                    spannableStringBuilder.append(TextTinter.tint("明天", 0xff999999))
                            .append("\n")
                            .append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xff333333));
                } else {
                    spannableStringBuilder.append(TextTinter.tint(millisToDate(matchTimeStr, "MM-dd"), 0xff999999))
                            .append("\n")
                            .append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xff333333));
                }

                tvTime.setText(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A booked match shows 已预约. Otherwise the minutes until start come from integer
            // division of the millisecond gap: 5 min 59 s gives 5, 4 min gives 4, and a start
            // already passed gives zero or less. All of these count as too late and show 未开赛 with
            // the same color and background as the booked state. A gap of 6 minutes or more shows
            // an active 预约 button.
            boolean isHadReservation = item.isUserIsAppointment();
            try {
                if (isHadReservation) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                    tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                } else {
                    long subTime = (StringParser.toLong(matchTimeStr) - System.currentTimeMillis());
                    boolean isEnd = subTime / (60 * 1000) <= 5;

                    if (isEnd) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                        tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColor(Color.parseColor("#ffffff"));
                        tvReservation.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Parses dateTime as epoch milliseconds and formats it with pattern, using a new
     * SimpleDateFormat in the default locale and time zone. A null or non-numeric input is caught
     * and printed, and the method returns "" instead of throwing.
     */
    private String millisToDate(String dateTime, String pattern) {
        String dateTimeNew = "";
        try {
            long dateTimeStampL = Long.valueOf(dateTime);
            Date date = new Date(dateTimeStampL);
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
            dateTimeNew = mSimpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTimeNew;
    }

}
