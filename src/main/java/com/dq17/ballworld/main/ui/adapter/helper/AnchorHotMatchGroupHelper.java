/*
 * Binds each hot-match card in a horizontal list. Each card shows the team names, scores, logos
 * and league, up to four anchor avatars, and then either the scores or a kick-off label with a
 * reservation button, depending on the status string. The base helper builds the adapter and calls
 * setItem for every row. setItem sends whole-card taps to the listener's onItemClick and
 * reservation-button taps to onItemChildClick. millisToDate turns the match's millisecond string
 * into formatted text, both to compare days and to build the shown label.
 */
package com.dq17.ballworld.main.ui.adapter.helper;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用于处理热门赛事，集合情况
 */
public class AnchorHotMatchGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorHotMatch> {

    public AnchorHotMatchGroupHelper(RecyclerView groupContainer,
                                     List<AnchorHotMatch> matchList,
                                     OnAnchorItemClickListener<AnchorHotMatch> listener) {
        super(groupContainer, matchList, listener);

    }

    @Override
    public int headLayoutId() {
        // Returning 0 makes the base constructor skip the header, so setHead is never called for
        // this helper.
        return 0;
    }

    @Override
    public void setHead(View v) {

    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_hot_match_layout;
    }

    @Override
    public void setItem(BaseViewHolder holder, AnchorHotMatch item, int pos) {
        // The card listener is replaced on every bind so the captured item and pos belong to the
        // current row rather than a row the recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, pos);
            }
        });
        // Marks the reservation button as a child-click view. Taps on it reach the adapter-level
        // child listener set on the next line, which passes adapter, view and position on to
        // onItemChildClick. That listener is reassigned on every bind, and the last assignment
        // wins.
        holder.addOnClickListener(R.id.tvReservation);
        adapter.setOnItemChildClickListener((adapter, view, position)
                -> listener.onItemChildClick(adapter, view, position));

        TextView tvHostScore = holder.getView(R.id.tv_host_score);
        TextView tvGuestScore = holder.getView(R.id.tv_guest_score);
        
        int hostScore = StringParser.toInt(item.getHostTeamScore());
        int guestScore = StringParser.toInt(item.getGuestTeamScore());

        // Team names go through SubStringUtil.subString with a limit of 7 before display.
        holder.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getHostTeamName(), 7));
        tvHostScore.setText(item.getHostTeamScore());
        holder.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getGuestTeamName(), 7));
        tvGuestScore.setText(item.getGuestTeamScore());
        ImgLoadUtil.loadWrapTeamLogo(context, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_host_logo));
        ImgLoadUtil.loadWrapTeamLogo(context, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_guest_logo));

        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvAppointment = holder.getView(R.id.tvReservation);
        holder.setText(R.id.tv_league, item.getLeagueName());

        List<AnchorInfo> list = item.getList();
        //设置主播头像
        if (!list.isEmpty()) {
            try {
                if (list.size() > 0) {
                    holder.setGone(R.id.iv_anchor1, true);
                } else {
                    holder.setGone(R.id.iv_anchor1, false);
                }
                if (list.size() > 1) {
                    holder.setGone(R.id.iv_anchor2, true);
                } else {
                    holder.setGone(R.id.iv_anchor2, false);
                }
                if (list.size() > 2) {
                    holder.setGone(R.id.iv_anchor3, true);
                } else {
                    holder.setGone(R.id.iv_anchor3, false);
                }
                if (list.size() > 3) {
                    holder.setGone(R.id.iv_anchor4, true);
                } else {
                    holder.setGone(R.id.iv_anchor4, false);
                }
                // The size branches load exactly as many avatars as there are shown slots, and the
                // last branch caps the count at four, so a fifth anchor and beyond get no avatar.
                if (list.size() == 1) {
                    ImgLoadUtil.loadWrapAvatar(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadWrapAvatar(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadWrapAvatar(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(2).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadWrapAvatar(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(2).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadWrapAvatar(context, list.get(3).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String matchStatus = item.getStatus();// 状态2、3时显示比分
        // In this branch the time and reservation views are hidden, and the anchor row is shown
        // only when there is at least one anchor. Any other status, including null, falls to the
        // else branch.
        if("3".equals(matchStatus)||"2".equals(matchStatus)){
            tvHostScore.setVisibility(View.VISIBLE);
            tvGuestScore.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
            mTvAppointment.setVisibility(View.GONE);
            holder.setGone(R.id.layout_anchor1, !list.isEmpty());
        }else{
            tvHostScore.setVisibility(View.GONE);
            tvGuestScore.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvAppointment.setVisibility(View.VISIBLE);

            // Outside statuses 2 and 3 the anchor row is always hidden.
            holder.setGone(R.id.layout_anchor1, false);
            //设置比赛时间
            String matchTime = item.getMatchTime();
            try {
                // Days are compared as yyyyMMdd integers in the device's default time zone, so
                // equal values mean the same calendar day. Tomorrow is found by adding 86,400,000
                // ms to the current time.
                int matchDate = StringParser.toInt(millisToDate(matchTime, "yyyyMMdd"));
                int todayDate = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
                int tomorrowDate = StringParser.toInt(millisToDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000 + "", "yyyyMMdd"));
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // The first color tints the day part of the label and the second tints the HH:mm
                // part.
                int date = 0xff999999;
                int dateTime = 0xff333333;
                // The label has two lines: "今天" (today), "明天" (tomorrow) or MM-dd for any other
                // day, then the kick-off time as HH:mm.
                if (matchDate == todayDate) {
                    builder.append(TextTinter.tint("今天", date)).append("\n").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), dateTime));
                } else if (matchDate == tomorrowDate) {
                    builder.append(TextTinter.tint("明天", date)).append("\n").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), dateTime));
                } else {
                    builder.append(TextTinter.tint(millisToDate(matchTime, "MM-dd"), date)).append("\n").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), dateTime));
                }
                mTvTime.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置预约
            boolean userIsAppointment = item.isUserIsAppointment();
            try {
                // A reserved match shows "已预约" in the muted style no matter how close kick-off is.
                if (userIsAppointment) {
                    mTvAppointment.setText("已预约");
                    mTvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                    mTvAppointment.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                } else {
                    long matchTimeL = StringParser.toLong(matchTime);
                    // Minutes to kick-off, truncated toward zero by long division. A match 5 min
                    // 59 s away gives 359,000 / 60,000 = 5, which counts as within five minutes
                    // and shows "未开赛" in the muted style. A match already past its start time
                    // gives a negative value and lands in the same branch.
                    long surplusTime = (matchTimeL - System.currentTimeMillis()) / 60000L;
                    if (surplusTime <= 5L) {
                        mTvAppointment.setText("未开赛");
                        mTvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                        mTvAppointment.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                    } else {
                        mTvAppointment.setText("预约");
                        mTvAppointment.setTextColor(Color.WHITE);
                        mTvAppointment.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses millis as a decimal long and formats it with a new SimpleDateFormat in the default
     * locale and time zone. Any failure, such as a null or non-numeric string, is printed and
     * returns an empty string.
     */
    private String millisToDate(String millis, String format) {
        try {
            long milliSeconds = Long.valueOf(millis);
            Date date = new Date(milliSeconds);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
