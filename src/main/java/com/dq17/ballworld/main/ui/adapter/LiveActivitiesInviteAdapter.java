/*
 * Binds one invitation reward tier per row. Each row has a numbered title with the required friend
 * count, up to four reward sections, a progress text and a claim button whose clicks reach the
 * adapter's child-click listener. Each reward section is shown only when its parsed count is
 * positive. Otherwise the else branch hides the section and clears its text, so a recycled row
 * shows no stale reward. The claim button's label, color and background follow the tier's status
 * string.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveActivitiesInviteAdapter extends BaseQuickAdapter<LiveActivitiesInvite, BaseViewHolder> {
    public LiveActivitiesInviteAdapter(List<LiveActivitiesInvite> data) {
        super(R.layout.item_live_activities_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivitiesInvite item, int pos) {
        TextView tvTitle = helper.getView(R.id.tvTitle);

        TextView tvQiuzuan = helper.getView(R.id.tvQiuzuan);
        LinearLayout llQiuzuan = helper.getView(R.id.llQiuzuan);
        ImageView ivQiuzuan = helper.getView(R.id.ivQiuzuan);
        TextView tvQiuzuanCount = helper.getView(R.id.tvQiuzuanCount);

        TextView tvHorn = helper.getView(R.id.tvHorn);
        LinearLayout llHorn = helper.getView(R.id.llHorn);
        ImageView ivHorn = helper.getView(R.id.ivHorn);
        TextView tvHornCount = helper.getView(R.id.tvHornCount);

        TextView tvVip = helper.getView(R.id.tvVip);
        LinearLayout llVip = helper.getView(R.id.llVip);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvVipCount = helper.getView(R.id.tvVipCount);

        TextView tvBarrage = helper.getView(R.id.tvBarrage);
        LinearLayout llBarrage = helper.getView(R.id.llBarrage);
        ImageView ivBarrage = helper.getView(R.id.ivBarrage);
        TextView tvBarrageCount = helper.getView(R.id.tvBarrageCount);

        TextView tvReceiveProgress = helper.getView(R.id.tvReceiveProgress);
        TextView tvReceive = helper.getView(R.id.tvReceive);
        // Shows the divider under every row except the last. INVISIBLE keeps the divider's space,
        // so the last row keeps the same height.
        helper.getView(R.id.line).setVisibility(pos != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);

        String requiredRegCount = item.getRequiredRegCount();
        // Titles are numbered from one by position, e.g. pos 0 with a required count of 3 gives
        // "SP1· 邀请3位好友注册".
        tvTitle.setText("SP" + (pos + 1) + "· 邀请" + requiredRegCount + "位好友注册");

        // Counts arrive as strings and are parsed with StringParser before being compared with
        // zero.
        long qzCount = StringParser.toLong(item.getQzCount());
        if (qzCount > 0L) {
            tvQiuzuan.setVisibility(View.VISIBLE);
            llQiuzuan.setVisibility(View.VISIBLE);
            ivQiuzuan.setVisibility(View.VISIBLE);
            // This section's count text gets a fixed label, while the horn and barrage sections
            // show "x" plus the count.
            tvQiuzuanCount.setText("球钻");
        } else {
            tvQiuzuan.setVisibility(View.GONE);
            llQiuzuan.setVisibility(View.GONE);
            ivQiuzuan.setVisibility(View.GONE);
            tvQiuzuanCount.setText("");
        }

        long hornCount = StringParser.toLong(item.getHornCount());
        if (hornCount > 0L){
            tvHorn.setVisibility(View.VISIBLE);
            llHorn.setVisibility(View.VISIBLE);
            ivHorn.setVisibility(View.VISIBLE);
            tvHornCount.setText("x" + hornCount);
        } else {
            tvHorn.setVisibility(View.GONE);
            llHorn.setVisibility(View.GONE);
            ivHorn.setVisibility(View.GONE);
            tvHornCount.setText("");
        }

        // The VIP section needs both an image resource above -1 from VipConfigUtils and a positive
        // expiry. For example, 7 days shows "7天" next to the noble name.
        int nobilityId = StringParser.toInt(item.getNobilityId());
        int nobeImg = VipConfigUtils.getInviteNobeImg(nobilityId);
        String nobeName = VipConfigUtils.getInviteNobeName(nobilityId);
        long nobExpDays = StringParser.toLong(item.getNobExpDays());
        if (nobeImg > -1 && nobExpDays > 0){
            tvVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(nobeImg);
            tvVip.setText("贵族" + nobeName);
            tvVipCount.setText(nobExpDays + "天");
        } else {
            tvVip.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvVip.setText("");
            tvVipCount.setText("");
        }

        long colorCount = StringParser.toLong(item.getColorCount());
        if (colorCount > 0L) {
            tvBarrage.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            ivBarrage.setVisibility(View.VISIBLE);
            tvBarrageCount.setText("x" + colorCount);
        } else {
            tvBarrage.setVisibility(View.GONE);
            llBarrage.setVisibility(View.GONE);
            ivBarrage.setVisibility(View.GONE);
            tvBarrageCount.setText("");
        }

        // Progress is "registered/required" built from the raw strings, e.g. "2/3".
        tvReceiveProgress.setText(item.getRegCount() + "/" + requiredRegCount);

        // Status "2" shows the claimed style and "1" the claimable style. Any other value,
        // including null, shows the unfinished style with gold text.
        String status = item.getStatus();
        if ("2".equals(status)) {
            tvReceive.setText("已领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.btn_invite_yilingqu);
        } else if ("1".equals(status)) {
            tvReceive.setText("领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.btn_invite_lingqu);
        } else {
            tvReceive.setText("未完成");
            tvReceive.setTextColor(Color.parseColor("#D2A65F"));
            tvReceive.setBackgroundResource(R.drawable.btn_invite_weiwancheng);
        }
        helper.addOnClickListener(R.id.tvReceive);
    }
}
