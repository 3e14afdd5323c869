/*
 * Binds LiveVideoBean items into main_item_live_common_video rows. Each row shows the title, start
 * time, anchor nickname, duration, a quality badge, view and barrage counts, the avatar and the
 * cover. convert compares the position with getItemCount() and getHeaderLayoutCount() so that only
 * the last data row shows the no-more-data block and a bottom margin. Images load through
 * ImgLoadUtil, with placeholder mipmaps for the avatar and the cover.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.data.live.data.LiveVideoBean;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveInfoVideoAdapter extends BaseQuickAdapter<LiveVideoBean, BaseViewHolder> {

    public LiveInfoVideoAdapter(List<LiveVideoBean> data) {
        super(R.layout.main_item_live_common_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoBean item, int position) {
        View itemLayout = helper.getView(R.id.ll_list_content);
        View moreLayout = helper.getView(R.id.rl_no_more_data);
        TextView tvBrowse = helper.getView(R.id.tv_browse);
        TextView tvBarrage = helper.getView(R.id.tv_barrage);
        ImageView ivAnchorAvatar = helper.getView(R.id.iv_anchor_avatar);
        ImageView ivCoverPic = helper.getView(R.id.iv_cover_pic);
        TextView tvDurantion = helper.getView(R.id.tv_duration);
        ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_live_white, helper.getView(R.id.iv_video));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getStartTime())
                .setText(R.id.tv_nick_name, item.getAnchorNickName())
                .setText(R.id.tv_duration, item.getVideoDuration());

        TextView tvVideoQuality = helper.getView(R.id.tv_video_quality);
        String vq = item.getVideoQuality();
        // An empty quality string hides the badge. Otherwise the background comes from the first
        // of the three quality labels the text contains, checked in order, so text holding two
        // labels takes the earlier match.
        if (TextUtils.isEmpty(vq)) {
            tvVideoQuality.setVisibility(View.GONE);
        } else {
            tvVideoQuality.setText(vq);
            tvVideoQuality.setVisibility(View.VISIBLE);
            if (vq.contains("标清")) {
                tvVideoQuality.setBackgroundResource(R.drawable.ic_live_video_biaoqing);
            } else if (vq.contains("高清")) {
                tvVideoQuality.setBackgroundResource(R.drawable.ic_live_video_gaoqing);
            } else if (vq.contains("蓝光")) {
                tvVideoQuality.setBackgroundResource(R.drawable.ic_live_video_languang);
            } else { //其余的都隐藏
                tvVideoQuality.setVisibility(View.GONE);
            }
        }

        String dur = item.getVideoDuration();
        String browser = item.getBrowseNum();
        String barrage = item.getBarrageNum();

        // Empty counts show "0" directly, so MainStrUtil.getWanStr only ever receives non-empty
        // strings.
        tvBrowse.setText(TextUtils.isEmpty(browser) ? "0" : MainStrUtil.getWanStr(browser));
        tvBarrage.setText(TextUtils.isEmpty(barrage) ? "0" : MainStrUtil.getWanStr(barrage));

        ImgLoadUtil.loadWrap(mContext, item.getAnchorAvatar(), ivAnchorAvatar, R.mipmap.ic_u_avatar);
        ImgLoadUtil.loadWrap(mContext, item.getCoverPic(), ivCoverPic, R.mipmap.liebiao_bg);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
        // With getItemCount() of 6 and one header, only position 4 reaches the else branch, which
        // shows the footer with a 12dp bottom margin. Every other row hides the footer and resets
        // the margin to 0, which recycled rows need.
        if (position != getItemCount() - 1 - getHeaderLayoutCount()) {
            moreLayout.setVisibility(View.GONE);
            params.bottomMargin = 0;
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            params.bottomMargin = DensityUtil.dp2px(12);
        }

       View viewMore = helper.getView(R.id.rl_no_more_data);
        if (viewMore != null) {
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
