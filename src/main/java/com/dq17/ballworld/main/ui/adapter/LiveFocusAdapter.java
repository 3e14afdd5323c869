/*
 * Binds each followed anchor from a list of AttentionEntity objects into a user_attention_liver
 * row. Each row shows the nickname, a formatted fan count, the avatar, an optional level badge, a
 * live or offline indicator and the follow button state. The BaseQuickAdapter base calls convert
 * once per bound row, and the only extra state it reads is the row position against
 * getItemCount(), which shapes the divider. Taps on the follow control are not handled here; they
 * are registered as child clicks for the host's listener.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveFocusAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public LiveFocusAdapter(List<AttentionEntity> data) {
        super(R.layout.user_attention_liver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int position) {
        helper.setText(R.id.tvNickname, item.getNickName());

        // The fan count string is parsed to a long by StringParser.toLong and shortened by
        // NumberFormat.format before the label prefix is added.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.format(StringParser.toLong(item.getFansCount())));

        View pixeViewTwo = helper.getView(R.id.divide_line2);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) pixeViewTwo.getLayoutParams();
        // Only the last row gets a full-width divider with a left margin of 0, and every other row
        // indents it by the dp_68 dimension. Both branches assign the margin because a recycled
        // row keeps whatever its previous binding set.
        if(position == getItemCount() -1) {
            layoutParams2.leftMargin = 0;
        } else {
            layoutParams2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);
        }
        pixeViewTwo.setLayoutParams(layoutParams2);

        FollowLayout followLayout = helper.getView(R.id.layout_follow);
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isFollow());

        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImageUrl(), helper.getView(R.id.headerImage));

        ImageView imageView = helper.getView(R.id.iv_anchor_level_icon);
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            imageView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(mContext, item.getLevelImg(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        View flOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnLine = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null or any other value falls to the grey
        // background and icon.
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
