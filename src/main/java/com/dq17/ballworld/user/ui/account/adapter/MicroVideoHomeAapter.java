/*
 * Shows short videos as tiles half the screen wide. Each row scales its thumbnail to the video's
 * aspect ratio against a width computed once in the constructor. It then fills in the title, like
 * count and view count, and loads the cover with a randomly coloured placeholder.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.entity.MicroVideoList;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.user.R;

import java.util.List;
import java.util.Random;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideoList, BaseViewHolder> {

    public MicroVideoHomeAapter(List<MicroVideoList> data, Context mContext) {
        super(R.layout.user_colloction_videol, data);
        // The tile width is half the screen minus a margin dimension; a 1080 px screen with a 51
        // px margin gives 489 px.
        itemWidth = (int) (ScreenUtils.getScreenWidth(mContext) * 1.f / 2.f - mContext.getResources().getDimension(R.dimen.dp_17));
    }

    @Override
    protected void convert(BaseViewHolder holder, MicroVideoList microVideoList, int position) {
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams params = ivThumb.getLayoutParams();
        int width = microVideoList.getWidth();
        int high = microVideoList.getHigh();
        // Both sides must be positive to use the ratio. For example, 1280 wide by 720 high gives
        // 720 / 1280 * 489 ≈ 275 px; otherwise a fixed dimension height is used.
        if (width > 0 && high > 0) {
            params.height = (int) (((high * 1.f) / (width * 1.f)) * itemWidth);
        } else {
            params.height = (int) holder.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        ivThumb.setLayoutParams(params);
        holder.setText(R.id.tv_title, microVideoList.getTitle());
        // Counts are strings that are parsed to int before formatting.
        holder.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(microVideoList.getLikeCount())));
        holder.setText(R.id.tv_browse_num, NumberFormat.format(StringParser.toInt(microVideoList.getPageViews())));
        // The placeholder and the target size both come from this bind, so the cover is requested
        // at the scaled height.
        ImgLoadUtil.loadWrap(mContext, microVideoList.getCoverPicture(), ivThumb, getRandomThumbs(), itemWidth, params.height);
    }

    private int itemWidth;

    private final int[] thumbs = {
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red};

    /**
     * A new random pick on every bind, so a recycled row's placeholder colour can change. The
     * exception path returns the yellow stub.
     */
    private int getRandomThumbs() {
        try {
            int result = new Random().nextInt(thumbs.length);
            return thumbs[result];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.yb.ballworld.baselib.R.drawable.bg_micro_video_stub_yellow;
    }

}
