/*
 * Binds anchor search results (LiveSearchAnchor) into item_search_anchor rows. Each row gets
 * position-dependent margins, an avatar, a nickname, a fan count, a follow state, a level badge
 * and a live indicator. convert reads getItemCount() to spot the last row. The follow control is
 * registered as a child click, so the host's listener decides what a tap does.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {
    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.item_search_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Every row has 11.5dp horizontal margins. The first row gets 8dp on top, the last row 5dp
        // on top and 8dp on the bottom, and the rows between 5dp on top only. A one-item list
        // takes the first branch, so its single row has no bottom margin.
        if(position == 0) {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8f), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(0f));
        } else if(position == getItemCount() -1) {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5f), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8f));
        } else {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5f), DisplayUtil.dp2px(11.5f), 0);
        }
        helper.itemView.setLayoutParams(layoutParams);

        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImageUrl(), helper.getView(R.id.headerImage));
        helper.setText(R.id.tvNickname, item.getNickname());

        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.format(StringParser.toLong(item.getFans())));

        FollowLayout followLayout = helper.getView(R.id.layout_follow);
        followLayout.setTextTheme(1);
        // The follow control is selected only when isAttention is exactly the string "1".
        followLayout.setSelected("1".equals(item.getIsAttention()));

        ImageView imageView = helper.getView(R.id.iv_anchor_level_icon);
        // The level badge appears only with a non-empty image URL. Otherwise it is hidden, which
        // also resets recycled rows.
        if (!TextUtils.isEmpty(item.getAnchorLevelImg())) {
            imageView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(mContext, item.getAnchorLevelImg(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        View flOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnLine = helper.getView(R.id.ivOnLine);
        // As with isAttention, only the string "1" selects the lit background and icon.
        if ("1".equals(item.getIsLive())) {
            flOnline.setBackgroundResource(R.drawable.bg_anchor_online_light);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_anchor_online_light, ivOnLine);
        } else {
            flOnline.setBackgroundResource(R.drawable.bg_anchor_online_gray);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_anchor_online_gray, ivOnLine);
        }

        helper.addOnClickListener(R.id.layout_follow);
    }
}
