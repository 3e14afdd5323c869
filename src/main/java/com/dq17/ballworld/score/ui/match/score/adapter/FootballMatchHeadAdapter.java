/*
 * Binds each MatchPlanBean to a match card: team names, scores and logos, up to four anchor
 * avatars, a kickoff block and a reservation view whose text and style follow the status. Card
 * clicks and reservation clicks go to the listener along with the position given to this bind. For
 * sport type 2, the host team is drawn in the guest-side views and the guest team in the host-side
 * views. Status 1 shows the kickoff block in place of the scores.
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
import com.dq17.ballworld.score.ui.match.score.help.OnAnchorItemClickListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.data.AnchorInfoBean;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FootballMatchHeadAdapter extends BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {

    /**
     * Every click uses this listener without a null check, so it must be non-null. Reservation
     * clicks pass this adapter and the reservation view rather than the item.
     */
    private OnAnchorItemClickListener<MatchPlanBean> listener;
    private Context mContext;

    public FootballMatchHeadAdapter(Context context, OnAnchorItemClickListener<MatchPlanBean> listener) {
        super(R.layout.item_football_match_plan);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MatchPlanBean item, final int pos) {
        helper.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                listener.onItemClick(item, pos);
            }
        });
        helper.getView(R.id.tvReservation).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                listener.onItemChildClick(FootballMatchHeadAdapter.this, helper.getView(R.id.tvReservation), pos);
            }
        });

        // The score views are picked first and swapped for sport type 2, so the later text and
        // visibility calls land on the right views without checking the sport type again.
        TextView tv_score_host = (TextView) helper.getView(R.id.tv_host_score);
        TextView tv_score_guest = (TextView) helper.getView(R.id.tv_guest_score);
        if (item.getSportType() == 2) {
            tv_score_host = (TextView) helper.getView(R.id.tv_guest_score);
            tv_score_guest = (TextView) helper.getView(R.id.tv_host_score);
        }
        // SubStringUtil.subString cuts each name with a limit of 7. For sport type 2, both name
        // views are then overwritten in swapped order.
        helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getGuestTeamName(), 7));
        helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getHostTeamName(), 7));
        if (item.getSportType() == 2) {
            helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getGuestTeamName(), 7));
            helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getHostTeamName(), 7));
        }
        tv_score_host.setText(item.getHostTeamScore() + "");
        tv_score_guest.setText(item.getGuestTeamScore() + "");

        if (item.getSportType() == 2) {
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_guest_logo));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_host_logo));
        } else {
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_guest_logo));
        }

        final TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_score = helper.getView(R.id.tv_score);
        final TextView tvReservation = helper.getView(R.id.tvReservation);
        helper.setText(R.id.tv_league, item.getRound());

        List<AnchorInfoBean> list = item.getAnchorList();
        if (list != null) {
            try {
                // A slot is visible only when the list has more entries than its index, so 2
                // anchors show slots 1 and 2 and hide slots 3 and 4.
                helper.setGone(R.id.iv_anchor1, list.size() > 0);
                helper.setGone(R.id.iv_anchor2, list.size() > 1);
                helper.setGone(R.id.iv_anchor3, list.size() > 2);
                helper.setGone(R.id.iv_anchor4, list.size() > 3);
                // Together the branches load the first min(size, 4) avatars, so an anchor past the
                // fourth is never shown.
                if (list.size() == 1) {
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadWrapAvatar(mContext, list.get(3).getHeadImgUrl(), helper.getView(R.id.iv_anchor4));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String time = "" + item.getMatchTime();
        int state = item.getStatus();
        // Status 1 shows a two-line kickoff block instead of scores. The first line reads 今天
        // (today) or 明天 (tomorrow) when the match's yyyyMMdd value equals today's or tomorrow's,
        // and otherwise shows MM-dd. The second line is always HH:mm.
        if (state == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int timeInt = StringParser.toInt(millisToDate(time, "yyyyMMdd"));
            int todayInt = StringParser.toInt(millisToDate("" + System.currentTimeMillis(), "yyyyMMdd"));
            // Tomorrow is taken as now plus 86,400,000 ms. Because yyyyMMdd values compare
            // calendar days, a match at 00:30 on the next day reads 明天 even when it is under an
            // hour away.
            int tomorrowInt = StringParser.toInt(millisToDate("" + (System.currentTimeMillis() + 24 * 3600 * 1000), "yyyyMMdd"));
            if (timeInt == todayInt) {
                builder.append(TextTinter.tint("今天", 0xff999999)).append("\n").append(TextTinter.tint(millisToDate(time, "HH:mm"), 0xff333333));
            } else if (timeInt == tomorrowInt) {
                builder.append(TextTinter.tint("明天", 0xff999999)).append("\n").append(TextTinter.tint(millisToDate(time, "HH:mm"), 0xff333333));
            } else {
                builder.append(TextTinter.tint(millisToDate(time, "MM-dd"), 0xff999999)).append("\n").append(TextTinter.tint(millisToDate(time, "HH:mm"), 0xff333333));
            }
            tv_time.setText(builder);
            tv_time.setVisibility(View.VISIBLE);
            tv_score_host.setVisibility(View.GONE);
            tv_score_guest.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the time view's space, so the row does not reflow
            // when the scores are shown instead.
            tv_time.setVisibility(View.INVISIBLE);
            tv_score_host.setVisibility(View.VISIBLE);
            tv_score_guest.setVisibility(View.VISIBLE);
        }

        // Status 2 hides the reservation view and passes true for layout_anchor1. Every other
        // status shows the reservation view and passes false.
        if (state == 2) {
            tvReservation.setVisibility(View.GONE);
            helper.setVisibleGone(R.id.layout_anchor1, true);
        } else {
            tvReservation.setVisibility(View.VISIBLE);
            helper.setVisibleGone(R.id.layout_anchor1, false);
            try {
                // Status 3 shows the status name with no background. For any other status, the
                // view reads 已预约 (booked) when the user has an appointment; otherwise its text
                // depends on how near kickoff is.
                if (state == 3) {
                    tvReservation.setText("" + item.getStatusName());
                    tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                    tvReservation.setBackgroundResource(0);
                } else if (item.isUserIsAppointment()) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                    tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                } else {
                    long date = StringParser.toLong(time);
                    long diff = date - System.currentTimeMillis();
                    // Integer division truncates the minutes to kickoff, so 5 min 59 s gives 5 and
                    // shows 未开赛 (not started) in the muted style. A kickoff already past gives a
                    // negative value and takes the same branch. Only 6 or more whole minutes out
                    // offers 预约 (book) in white.
                    if (diff / 1000 / 60 <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                        tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColor(Color.WHITE);
                        tvReservation.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses millis as a long and formats it with the given pattern in the default locale and time
     * zone. A non-numeric string is caught and yields an empty string. A new formatter is built on
     * each call.
     */
    private String millisToDate(String millis, String formatStr) {
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            String dateStr = sdf.format(date);
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
