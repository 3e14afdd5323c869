/*
 * Binds VIP-seat rows with an avatar, a badge image and a nickname from each AnchorVipSeat, and
 * indents the divider under each row according to its position.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorVipSeat;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {

    public AnchorVipSeatAdapter(List<AnchorVipSeat> list) {
        super(R.layout.item_anchor_vip_seat, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat item, int position) {

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivVipLevel = helper.getView(R.id.ivVipLevel);
        TextView tvName = helper.getView(R.id.tvName);


        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), ivAvatar);
        ImgLoadUtil.loadWrap(mContext, item.getBadgeUrl(), ivVipLevel);
        tvName.setText(item.getNickname());

        View divideLine = helper.getView(R.id.divideLine);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideLine.getLayoutParams();
        // The last row's divider runs the full width. Every other row's divider starts at the
        // dp_68 dimension, which getDimension converts to pixels and the cast truncates to an int.
        if (position == getItemCount() - 1) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);
        }
        // Reassigning the params makes the margin change take effect on a recycled view.
        divideLine.setLayoutParams(params);

    }
}
