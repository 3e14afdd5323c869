/*
 * Binds followed-anchor rows: nickname, fan count, follow button, avatar, an optional level icon
 * and a live-status badge. The indent of the row divider depends on whether the row is last.
 * Clicks on the follow layout go to the host through the item-child click listener.
 */
package com.dq17.ballworld.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.AttentionItemData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.user.R;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionListAdapter(List<AttentionItemData> data) {
        super(R.layout.user_attention_liver, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.layout_follow);
        helper.setText(R.id.tvNickname, item.getNickname());
        // The fan count arrives as a string. StringParser converts it to a long and NumberFormat
        // formats it before it is appended to the label.
        helper.setText(R.id.tvProfile, AppUtils.getString(R.string.user_fans_num) + NumberFormat.format(StringParser.toLong(item.getFansCount())));

        View divide_line = helper.getView(R.id.divide_line2);
        // The cast requires divide_line2 to sit inside a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divide_line.getLayoutParams();
        // The last row's divider spans the full width with margin 0, and every other row is
        // indented by dp_62. Both branches assign the margin because a recycled holder keeps its
        // previous params.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            layoutParams.leftMargin = 0;
        } else {
            int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_62);
            layoutParams.leftMargin = dimension;
        }
        divide_line.setLayoutParams(layoutParams);

        FollowLayout fl = helper.getView(R.id.layout_follow);
        fl.setTextTheme(1);
        fl.setSelected(item.isIsAttention());


        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage),(int)AppUtils.getDimension(R.dimen.dp_44) ,(int)AppUtils.getDimension(R.dimen.dp_44));

        ImageView iv = helper.getView(R.id.iv_anchor_level_icon);
        // The level icon is hidden when the image URL is null or empty, so recycled rows do not
        // show a stale icon.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            iv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(mContext, item.getLevelImg(), iv);
        } else {
            iv.setVisibility(View.GONE);
        }
        View view = helper.getView(R.id.rlOnline);
        ImageView image = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" selects the light online style. Any other value, including
        // null, falls to gray, and calling equals on the literal avoids a NullPointerException.
        if ("1".equals(item.getLiveStatus())) {
            view.setBackgroundResource(R.drawable.bg_anchor_online_light);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_anchor_online_light, image);
        } else {
            view.setBackgroundResource(R.drawable.bg_anchor_online_gray);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_anchor_online_gray, image);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
