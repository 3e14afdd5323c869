/*
 * Binds MicroVideo items into two-column grid cards whose thumbnail height follows the video's
 * aspect ratio, so cards of varying height share a common width. The constructor computes that
 * width once from the screen width. convert scales the height and fills the title, like and view
 * counts, then loads the cover sized to that width and height with a random colored placeholder.
 */
package com.dq17.ballworld.micro_video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.List;
import java.util.Random;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {
    private int itemWidth;

    public MicroVideoHomeAapter(List<MicroVideo> data, Context context) {
        super(R.layout.item_micvideo_portrait_layout, data);
        // Half the screen width minus dp_17: on a 1080 px screen with dp_17 at 51 px, 540 - 51 =
        // 489 px.
        itemWidth = (int) (1.0f * ScreenUtils.getScreenWidth(context) / 2 - context.getResources().getDimension(R.dimen.dp_17));
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int pos) {
        ImageView thumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams lps = thumb.getLayoutParams();
        int videoWidth = item.getWidth();
        int videoHigh = item.getHigh();
        if (videoWidth > 0 && videoHigh > 0) {
            // Height keeps the video's ratio: a 1080x1920 video gives 1920 / 1080 * 489 ≈ 869 px;
            // zero or negative sizes fall back to dp_217.
            lps.height = (int) (1.0f * videoHigh / videoWidth * itemWidth);
        } else {
            lps.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        thumb.setLayoutParams(lps);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormat.format(StringParser.toInt(item.getPageViews())));
        ImgLoadUtil.loadWrap(mContext, item.getCoverPicture(), thumb, getRandomThumbs(), itemWidth, lps.height);

    }

    private final int[] thumbs = new int[]{
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red
    };

    /**
     * Picks one of the five stubs anew on every bind, so a rebound card may show a different
     * placeholder color.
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
