/*
 * Renders match rows for an anchor screen: kick-off time, league, team logos and names, scores and
 * a status-dependent action label. convert branches on the string status code. "1" shows dash
 * scores and a reservation label, "2" shows live text with up to three anchor avatars, and
 * anything else shows a finished label. Taps on the reservation label and the avatar block reach
 * the host through child click listeners. setAppointmentView lets the host restyle a given label
 * from a MatchInfo's reservation flag.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorMatchInfoAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    private int matchType;

    public AnchorMatchInfoAdapter(List<MatchInfo> data, int matchType) {
        super(R.layout.item_anchor_match, data);
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        if (item == null) {
            return;
        }
        // The match time is an epoch-millisecond string. millisToDate shows it as hour:minute in
        // the device time zone, or as empty text when it does not parse.
        helper.setText(R.id.tv_time, millisToDate(item.getMatchTime()));
        helper.setText(R.id.tv_league, item.getLeagueName());
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
        helper.setText(R.id.tv_name_host, SubStringUtil.subString(item.getHostTeamName(), 7));
        helper.setText(R.id.tv_name_guest, SubStringUtil.subString(item.getGuestTeamName(), 7));
        // For status "1" both per-team fields show "-" in grey. Otherwise tv_score shows
        // "host-guest" (scores 2 and 1 give "2-1"), and each team field shows its own number in a
        // gold tone.
        if("1".equals(item.getStatus())){
            try {
                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#959db0"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#959db0"));
                helper.setText(R.id.tv_score_host, "-");
                helper.setText(R.id.tv_score_guest, "-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                helper.setText(R.id.tv_score, item.getHostTeamScore()+ "-" + item.getGuestTeamScore());
                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#9f6324"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#9f6324"));
                helper.setText(R.id.tv_score_host, "" + item.getHostTeamScore());
                helper.setText(R.id.tv_score_guest, "" + item.getGuestTeamScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView tvAppointment = helper.getView(R.id.tv_appointment);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Visibility is reset before the status branches, so each branch only turns on what it
        // needs on a recycled row. The reservation label is shown. The avatar block is hidden with
        // INVISIBLE, so it keeps its space. The anchor count is removed with GONE.
        tvAppointment.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.layout_anchor1, false);
        helper.setGone(R.id.tv_anchor_count, false);
        if ("1".equals(item.getStatus())) {
            boolean userIsAppointment = item.isUserIsAppointment();
            tvStatus.setText("未");
            // A user who has already reserved sees the grey "已预约" style. Otherwise the label is
            // hidden when enableAppointment() is false, and shows the white "预约" style when it is
            // true.
            if (userIsAppointment) {
                tvAppointment.setBackgroundResource(R.drawable.btn_yuyue);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");
            } else {
                boolean enableAppointment = item.enableAppointment();
                if (!enableAppointment){
                    tvAppointment.setVisibility(View.GONE);
                }else{
                    tvAppointment.setBackgroundResource(R.drawable.btn_yuyue_l);
                    tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                    tvAppointment.setText("预约");
                }
            }
        }else if ("2".equals(item.getStatus())) {
            tvAppointment.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f26161"));
            tvStatus.setText("进行中");
            // A null anchor list makes isEmpty() throw. The catch only prints the stack trace, so
            // the row keeps the "进行中" text with the avatars hidden.
            try {
                List<AnchorInfo2> mAnchors = item.getAnchors();
                if (!mAnchors.isEmpty()) {
                    tvStatus.setText("直播中");
                    helper.setGone(R.id.tv_anchor_count, true);
                    helper.setText(R.id.tv_anchor_count, mAnchors.size() + "位主播");
                    helper.setVisible(R.id.layout_anchor1, true);
                    // setGone(id, true) makes a view VISIBLE and false makes it GONE. With two
                    // anchors, the first two avatar slots show and the third collapses.
                    helper.setGone(R.id.iv_anchor1, mAnchors.size() > 0);
                    helper.setGone(R.id.iv_anchor2, mAnchors.size() > 1);
                    helper.setGone(R.id.iv_anchor3, mAnchors.size() > 2);
                    int anchorSize = mAnchors.size();
                    // Only the first three anchors get avatars. A list of five loads indexes 0 to
                    // 2, while the count text reads "5位主播".
                    if (anchorSize == 1) {
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    } else if (anchorSize == 2) {
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    } else if (anchorSize >= 3) {
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                        ImgLoadUtil.loadWrapAvatar(mContext, mAnchors.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Any status other than "1" or "2" falls here. The label stays visible and shows "已结束"
            // on the finish background.
            tvAppointment.setText("已结束");
            tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
            tvAppointment.setBackgroundResource(R.drawable.bg_match_finish);
            tvStatus.setText("完");
        }
        // Registering child clicks routes taps on these two views to the adapter's item-child
        // click listener. That listener decides what action runs.
        helper.addOnClickListener(R.id.tv_appointment);
        helper.addOnClickListener(R.id.layout_anchor1);
    }

    /**
     * Parses the string as epoch milliseconds and formats it as "HH:mm". A null or non-numeric
     * value throws inside the try and yields "".
     */
    private String millisToDate(String time) {
        try {
            Date currentTime = new Date(Long.valueOf(time));
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String dateString = formatter.format(currentTime);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Applies the same two reservation styles as convert's status "1" branch. It neither checks
     * enableAppointment nor changes visibility.
     */
    public void setAppointmentView(TextView tvAppointment, MatchInfo matchInfo) {
        try {
            boolean userIsAppointment = matchInfo.isUserIsAppointment();
            if (userIsAppointment) {
                tvAppointment.setBackgroundResource(R.drawable.btn_yuyue);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");
            } else {
                tvAppointment.setBackgroundResource(R.drawable.btn_yuyue_l);
                tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                tvAppointment.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
