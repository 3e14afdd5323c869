/*
 * Shows at most two recommended anchors from LiveDetailEntityV4 in main_item_anchor_recommend2
 * cards, each a fixed 154dp wide. Each card's margins are sized from the screen width, so a single
 * card is centred and two cards share the row evenly. The getItemCount override caps the list, and
 * convert reads that same capped count to choose the layout. Each card gets a cover, an avatar, a
 * nickname, a video-type badge and an optional hotness count with a live icon.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.data.live.data.VideoType;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveRecommendAnchorAdapter extends BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder> {

    public LiveRecommendAnchorAdapter(List<LiveDetailEntityV4.RecommendAnchorBean> data) {
        super(R.layout.main_item_anchor_recommend2, data);
    }

    @Override
    public int getItemCount() {
        // Returns at most two whatever getData() holds, counting from the data list alone.
        int size = getData().size();
        if (size > 2) {
            return 2;
        } else {
            return size;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailEntityV4.RecommendAnchorBean item, int position) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int itemWdith = DensityUtil.dp2px(154.0f);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        //只有1个时居中
        if (getItemCount() == 1) {
            // A single card gets half the leftover width on each side: a 1080px screen and a 462px
            // card give margins of 309px.
            lp.leftMargin = lp.rightMargin = (int) ((screenWidth - itemWdith) * 1.0f / 2.0f);
        } else {
            // For two cards the leftover width is split into thirds, with a full third on each
            // outer edge and two halves forming the inner gap. With a 1080px screen and 462px
            // cards the margin is 52, so 52 + 462 + 26 + 26 + 462 + 52 = 1080.
            int margin = (int) ((screenWidth - itemWdith * 2) * 1.0f / 3.0f);
            if (position % 2 == 0) {
                lp.leftMargin = margin;
                lp.rightMargin = margin / 2;
            } else {
                lp.rightMargin = margin;
                lp.leftMargin = margin / 2;
            }
        }

        lp.width = DensityUtil.dp2px(154.0f);
        helper.itemView.setLayoutParams(lp);

        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvVideoType = helper.getView(R.id.tv_video_type);
        TextView tvFollow = helper.getView(R.id.tv_follow_num);
        // The item's type is parsed by StringParser.toInt and turned into a label by
        // VideoType.name. An empty label hides the badge; otherwise the same contains-based
        // matching picks the background, and unmatched labels are hidden.
        String videoType = VideoType.name(StringParser.toInt(item.getVideoType()));
        if (TextUtils.isEmpty(videoType)) {
            tvVideoType.setVisibility(View.GONE);
        } else {
            tvVideoType.setText(videoType);
            tvVideoType.setVisibility(View.VISIBLE);
            if (videoType.contains("标清")) {
                tvVideoType.setBackgroundResource(R.drawable.ic_live_video_biaoqing);
            } else if (videoType.contains("高清")) {
                tvVideoType.setBackgroundResource(R.drawable.ic_live_video_gaoqing);
            } else if (videoType.contains("蓝光")) {
                tvVideoType.setBackgroundResource(R.drawable.ic_live_video_languang);
            } else { //其余的都隐藏
                tvVideoType.setVisibility(View.GONE);
            }
        }

        ImgLoadUtil.loadWrap(mContext, item.getLiveImage(), ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWrapAvatar(ivAnchor.getContext(), item.getLiveHeadImage(), ivPhoto);

        // A missing hotness value hides both the count and the live animation icon. Both branches
        // set visibility because cards are recycled.
        if (TextUtils.isEmpty(item.getAnchorHot())) {
            tvFollow.setVisibility(View.GONE);
            helper.setVisible(R.id.voiceAnimationView, false);
        } else {
            tvFollow.setText(NumberFormat.format(StringParser.toLong(item.getAnchorHot())));
            helper.setVisible(R.id.voiceAnimationView, true);
            ImageView v2 = helper.getView(R.id.voiceAnimationView);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_live_white, v2);
        }
        tvNick.setText(item.getNickname());
        helper.setVisible(R.id.iv_follow_hint, false);
        helper.setVisible(R.id.tv_name, false);
    }

}
