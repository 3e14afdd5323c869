/*
 * Binds match-reservation rows, filling league name, match time, team names and logos and the
 * reservation button from each AnchorAppointment. The button is set in two passes. The first pass
 * uses whether the user already reserved and how many minutes remain before the match. The second
 * pass uses the match status and status code, which can replace the date with a status label and
 * disable the button. Taps on the button reach the host through BaseQuickAdapter's
 * item-child-click callback, and the list position decides the row's outer margins.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {

    public AnchorReservationAdapter(List<AnchorAppointment> data) {
        super(R.layout.item_my_reservation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAppointment item, int position) {
        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvReservation = helper.getView(R.id.tvReservation);
        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView ivLogoA = helper.getView(R.id.ivLogoA);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView ivLogoB = helper.getView(R.id.ivLogoB);

        // Fake bold draws heavier glyphs on the existing paint without switching to a bold
        // typeface.
        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);

        // The anchors section of the shared row layout is hidden in every row of this list.
        helper.setGone(R.id.layoutAnchors, false);
        // The enabled state set below decides whether this registered child click can fire at all,
        // since a disabled view takes no clicks.
        helper.addOnClickListener(R.id.tvReservation);

        tvLeague.setText(item.getTournamentName());
        // The date is reset before the optional time so that a recycled row with an empty match
        // time shows no stale date.
        tvDate.setText("");
        if (!TextUtils.isEmpty(item.getMatchTime())) {
            // The match time string is parsed to a long and formatted as HH:mm. DefaultV.stringV
            // receives the raw string as its second argument.
            tvDate.setText(DefaultV.stringV(TimeUtil.getStringByFormat(StringParser.toLong(item.getMatchTime()), "HH:mm"), item.getMatchTime()));
            tvDate.setTextColor(0xFF333333);
        }
        if (item.isUserIsAppointment()) {           //如果该比赛已预约
            tvReservation.setText("已关注");
            tvReservation.setTextColor(0xFFB6BCCB);
            tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
            tvReservation.setEnabled(false);
        } else {
            //计算是否可以预约
            long time = (StringParser.toLong(item.getMatchTime()) - System.currentTimeMillis()) / (1000 * 60);
            // time is whole minutes until the match, truncated by integer division. A match 5 min
            // 59 s away gives 5 and cannot be reserved, and one 10 minutes away gives 10 and
            // enables the button. A match that has already started gives a negative value and is
            // blocked as well.
            if (time <= 5) {
                tvReservation.setText("未开赛");
                tvReservation.setTextColor(0xFFB6BCCB);
                tvReservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                tvReservation.setEnabled(false);
            } else {
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                tvReservation.setEnabled(true);
            }
        }
        // The status checks run after the reservation branch so they override it, even for a match
        // the user already reserved. With status "1", each status code from "40" to "43" puts its
        // own red label in the date field and disables the button with the disabled background.
        // Any other code leaves the earlier state in place.
        String status = item.getStatus();
        if ("1".equals(status)) {
            String statusCode = item.getStatusCode();
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("取消");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
                tvReservation.setEnabled(false);
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("延期");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
                tvReservation.setEnabled(false);
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("推迟");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
                tvReservation.setEnabled(false);
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("中断");
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xFFFFFFFF);
                tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
                tvReservation.setEnabled(false);
            }
        }
        // Status "4" applies the same override as status "1" with code "40".
        if ("4".equals(status)) {
            tvDate.setTextColor(0xFFF26161);
            tvDate.setText("取消");
            tvReservation.setText("预约");
            tvReservation.setTextColor(0xFFFFFFFF);
            tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
            tvReservation.setEnabled(false);
        }

        item.getSportId();
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), ivLogoA);
        // SubStringUtil.subString is given a limit of 7 for both team names so that long names fit
        // the row.
        tvNameA.setText(SubStringUtil.subString(item.getHostTeamName(), 7));
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoB);
        tvNameB.setText(SubStringUtil.subString(item.getGuestTeamName(), 7));
        View view = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Only the first row gets a 6 dp top margin. Every row gets 7 dp on the left and right and
        // no bottom margin.
        if (position == 0) {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(6), DisplayUtil.dp2px(7), 0);
        } else if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 0);
        } else {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 0);
        }
        // Setting the params back on the view makes it lay out again with the changed margins.
        view.setLayoutParams(params);

    }
}
