/*
 * Binds each anchor of a match into a list row: avatar, optional label, nickname, fan count and
 * hot value. One status string, shared by every row, decides whether each row shows a replay
 * label, a booking button, an online indicator or none of these. The match status on each item
 * separately controls the avatar animation and the hot-count container. Taps on the status area go
 * through the adapter's child click mechanism, so the owning screen handles booking or playback.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.MatchLiveAnchor;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.ScoreDetailAnchorView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

public class AnchorThisHeadAdapter extends BaseQuickAdapter<MatchLiveAnchor, BaseViewHolder> {
    /**
     * Set through setStatus; "1", "2" and "3" select the booking, online and replay displays in
     * convert, and any other value, including null, hides both.
     */
    private String status;

    public AnchorThisHeadAdapter() {
        // Starts with an empty list; data is supplied through the base adapter.
        super(R.layout.main_item_live_anchor_this_head, new ArrayList<MatchLiveAnchor>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLiveAnchor item, int position) {
        ScoreDetailAnchorView ivHeader = helper.getView(R.id.iv_header);
        TextView ivStatus = helper.getView(R.id.iv_status);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvFans = helper.getView(R.id.tv_fans);
        RelativeLayout rlHotContainer = helper.getView(R.id.rl_hot_container);
        TextView tvHot = helper.getView(R.id.tv_hot);
        ViewGroup rlOnline = helper.getView(R.id.rlOnline);
        View acanchorListItemBottom = helper.getView(R.id.iv_anchor_list_item_bottom);
        // Hides the separator under the last row only.
        acanchorListItemBottom.setVisibility(position == getData().size()-1?View.GONE:View.VISIBLE);
        if (TextUtils.isEmpty(item.getAnchorLabel())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getAnchorLabel());
        }

        ivHeader.setAnchor("" + item.getHeadImageUrl());
        // An item match status of "1" turns on the avatar animation and shows the hot container;
        // the online branch below can turn the animation on as well.
        ivHeader.showAnim(item.getMatchStatus().equals("1"));
        rlHotContainer.setVisibility(item.getMatchStatus().equals("1") ? View.VISIBLE : View.GONE);

        if ("3".equals(status)) {//回放
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setText("回放");
            ivStatus.setBackgroundResource(R.drawable.btn_yuyue);
        } else if ("1".equals(status)) {//预约
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            setAppointmentView(ivStatus, item);
        } else if ("2".equals(status)) {//在线
            rlOnline.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
            // Online anchors always animate, whatever their own match status.
            ivHeader.showAnim(true);
        } else {//隐藏
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        }

        tvName.setText(item.getNickName());
        tvFans.setText(AppUtils.getString(R.string.score_fans_num) + item.getFans());
        // The hot value is parsed to a long before formatting, so StringParser decides what
        // happens on text that is not numeric.
        tvHot.setText(NumberFormat.format(StringParser.toLong(item.getAnchorHot())));

        // Registers the status area as a child click target; the listener is set by whoever owns
        // the adapter.
        helper.addOnClickListener(R.id.rl_status_container);
    }

    /**
     * Does not refresh the list, so the caller must notify the adapter for rows already on screen
     * to change.
     */
    public void setStatus(String status) {
        this.status = status;

    }

    public String getStatus() {
        return status;
    }

    /**
     * 设置预约按钮
     *
     * @param view
     * @param data
     */
    public void setAppointmentView(TextView view, MatchLiveAnchor data) {
        // Booked anchors get the grey text and the plain background; others get white text on the
        // highlighted background. Any exception is printed and leaves the view partly updated.
        try {
            if (data.isUserIsAppointment()) {
                view.setBackgroundResource(R.drawable.btn_yuyue);
                view.setTextColor(Color.parseColor("#b6bccb"));
                view.setText("已预约");
            } else {
                view.setBackgroundResource(R.drawable.btn_yuyue_l);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
