/*
 * Binds live-stream cards for a two-column grid: screenshot, avatar, nickname, view count, title
 * and a live indicator image. Margins alternate by position parity, so the outer edges get a wider
 * gap than the gutter between the columns.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorScheduleLive;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorScheduleLiveAdapter extends BaseQuickAdapter<AnchorScheduleLive, BaseViewHolder> {

    protected Context context;

    public AnchorScheduleLiveAdapter(List<AnchorScheduleLive> data) {
        super(R.layout.main_item_anchor_schedule_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleLive item, int pos) {

        ImageView ivLiveImg = helper.getView(R.id.ivLiveImg);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        TextView tvScanCount = helper.getView(R.id.tvScanCount);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImgLoadUtil.loadWrap(mContext, item.getScreenShotUrl(), ivLiveImg, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImageUrl(), ivAvatar);
        tvNickname.setText(item.getNickName());
        // The count prefers browseNum and falls back to scanCount. When both are empty it uses
        // "0". MainStrUtil.getWanStr formats the chosen value.
        String scanCount = item.getBrowseNum();
        if (TextUtils.isEmpty(scanCount)) {
            scanCount = TextUtils.isEmpty(item.getScanCount()) ? "0" : item.getScanCount();
        }
        tvScanCount.setText(MainStrUtil.getWanStr(scanCount));
        tvTitle.setText(item.getTitle());
        ImageView imageView = helper.getView(R.id.voiceAnimationView);
        ImgLoadUtil.loadOrigin(mContext, R.drawable.icon_live_yellow, imageView);

        // The cast requires a GridLayoutManager. Even positions get 12dp on the left and 5dp on
        // the right, and odd positions mirror this. With two columns, the gap between neighbours
        // is 5dp + 5dp = 10dp.
        Resources res = helper.itemView.getContext().getResources();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        if (pos % 2 == 0) {
            layoutParams.rightMargin = (int) res.getDimension(R.dimen.dp_5);
            layoutParams.leftMargin = (int) res.getDimension(R.dimen.dp_12);
        } else {
            layoutParams.rightMargin = (int) res.getDimension(R.dimen.dp_12);
            layoutParams.leftMargin = (int) res.getDimension(R.dimen.dp_5);
        }

        helper.itemView.setLayoutParams(layoutParams);
    }
}
