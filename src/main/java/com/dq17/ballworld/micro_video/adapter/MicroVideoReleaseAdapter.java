/*
 * Binds a user's released MicroVideo items into cards showing the like count, the cover thumbnail
 * and a marker that appears for deleted videos. Landscape videos get a short fixed-height
 * thumbnail with a blurred copy of the cover loaded into a separate view. Portrait and square
 * videos fill the card's height.
 */
package com.dq17.ballworld.micro_video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.information.R;

import java.util.List;
import java.util.Random;

public class MicroVideoReleaseAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    public MicroVideoReleaseAdapter(List<MicroVideo> data) {
        super(R.layout.item_micvideo_release_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int pos) {
        helper.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(item.getLikeCount())));
        ImageView thumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams lps = thumb.getLayoutParams();
        // Only a width strictly greater than the height counts as landscape; a 1080x1080 video
        // takes the portrait branch.
        boolean isLandscape = item.getWidth() > item.getHigh();
        if (isLandscape) {
            lps.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_82);
        } else {
            lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        thumb.setLayoutParams(lps);
        String imgUrl = item.getCoverPicture();
        ImgLoadUtil.loadWrap(mContext, imgUrl, thumb, getRandomThumbs());
        // setGone shows iv_danmage when isDeleted is true and hides it otherwise.
        helper.setGone(R.id.iv_danmage, item.isDeleted());
        if (isLandscape) {
            ImageView ivBlur = helper.getView(R.id.iv_blur);
            // The same cover URL is reused with blur radius 20 for the backdrop view.
            ImgLoadUtil.loadWrapBlur(mContext, imgUrl, ivBlur, 20);
        }
    }

    private final int[] thumbs = new int[]{
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red
    };

    /**
     * Returns one of the five stub drawables at random on each bind; the catch path returns
     * baselib's yellow stub.
     */
    private int getRandomThumbs() {
        try {
            Random random = new Random();
            int index = random.nextInt(thumbs.length);
            return thumbs[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.yb.ballworld.baselib.R.drawable.bg_micro_video_stub_yellow;
    }
}
