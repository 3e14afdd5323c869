/*
 * Binds live-room search results (LiveSearchLive) into grid cards. Each card shows a cover, an
 * avatar, a title, a nickname, a hotness count, a guessing icon, a red-pack marker and an optional
 * corner mark image. The only state shared across rows is the mark size in markWidth and
 * markHeight, filled on the first bind. The item view's params are cast to
 * GridLayoutManager.LayoutParams, so rows must be laid out by a GridLayoutManager.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.anchor.MarkItem;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {

    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.main_item_anchor_match_and_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchLive item, int position) {
        // Null entries return at once, leaving the recycled view with its previous content.
        if (item == null) return;

        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 2dp left margin and odd positions a 2dp right margin, with the
        // opposite side set to 0.
        if (position % 2 == 0) {
            params.rightMargin = DensityUtil.dp2px(0);
            params.leftMargin = DensityUtil.dp2px(2);
        } else {
            params.rightMargin = DensityUtil.dp2px(2);
            params.leftMargin = DensityUtil.dp2px(0);
        }
        helper.itemView.setLayoutParams(params);

        ImageView ivAn = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvFollnew = helper.getView(R.id.tv_follow_num);
        ImageView roomMarking = helper.getView(R.id.iv_mark);

        // The mark size is read from the dp_46 and dp_92 dimensions and kept in the fields; a zero
        // in either one triggers the read again.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // The mark is hidden first, so a recycled card without a mark never shows the previous
        // item's mark.
        roomMarking.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            roomMarking.setVisibility(View.VISIBLE);
            // A new LayoutParams object is built on every bind because addRule accumulates.
            // Reusing the old params would keep corner rules from an earlier item.
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                    markWidth, markHeight);
            MarkItem mark = item.getMark();
            boolean needReset = true;
            // Places 1 and 2 pin the mark to the end edge at the top and bottom, and places 3 and
            // 4 pin it to the start edge. Any other value hides the mark and skips the image load.
            switch (mark.getPlace()) {
                case 1:
                    para.addRule(RelativeLayout.ALIGN_PARENT_END);
                    para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    para.addRule(RelativeLayout.ALIGN_PARENT_END);
                    para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    para.addRule(RelativeLayout.ALIGN_PARENT_START);
                    para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    para.addRule(RelativeLayout.ALIGN_PARENT_START);
                    para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    roomMarking.setVisibility(View.GONE);
                    needReset = false;
                    break;
            }
            if (needReset) {
                roomMarking.setLayoutParams(para);
                ImgLoadUtil.loadWrap(mContext, mark.getImg(), roomMarking);
            }
        }

        ImageView ivPlaying = helper.getView(R.id.voiceAnimationView);
        long current = System.currentTimeMillis();
        ivPhoto.setVisibility(View.VISIBLE);
        tvNick.setVisibility(View.VISIBLE);
        tvFollnew.setVisibility(View.VISIBLE);
        ivPlaying.setVisibility(View.VISIBLE);
        // The item's tempTime is reset to now when it differs from the clock by more than 10 * 60
        // * 1000 = 600,000 ms, so binding changes the data object itself.
        if (Math.abs(item.getTempTime() - current) > 10 * 60 * 1000) {
            item.setTempTime(current);
        }
        helper.setVisibleGone(R.id.iv_jingcai, "1".equals(item.getIsGuessing()));
        // The red-pack flag drives both the marker icon and the avatar border. The border is
        // coloured only when the avatar view is an STCircleImageView.
        boolean hasEnvelope = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasEnvelope ? View.VISIBLE : View.GONE);
        if (ivPhoto instanceof STCircleImageView) {
            ((STCircleImageView) ivPhoto).setBorderColor(hasEnvelope ? AppUtils.getColor(R.color.color_fa494f) : Color.TRANSPARENT);
        }

        ImgLoadUtil.loadWrap(mContext, item.getRoomImg(), ivAn, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWrapAvatar(ivAn.getContext(), item.getHeadImageUrl(), ivPhoto);

        tvName.setText(item.getTitle());
        tvNick.setText(item.getNickname());
        tvFollnew.setText(NumberFormat.format(StringParser.toLong(item.getAnchorHot())));

    }
    /**
     * Mark size in pixels, shared by every row; 0 means it has not been read yet.
     */
    private int markHeight;
    private int markWidth;

}
