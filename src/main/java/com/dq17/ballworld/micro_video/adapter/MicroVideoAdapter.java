/*
 * Binds each MicroVideo to a full-screen player row in item_micro_video: the like, comment and
 * share counts, the author's avatar, nickname and follow state, the title, and a blurred cover
 * behind the DKVideoView. A GestureDetector set on the adapter is handed to each row's
 * MyRelativeLayout during binding, so it must be set before rows are bound to take effect. Taps on
 * the action and author views are not handled here. They are registered as child clicks, which
 * BaseQuickAdapter forwards to its item-child click listener.
 */
package com.dq17.ballworld.micro_video.adapter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.utils.StringUtils;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.widget.MyRelativeLayout;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.information.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MicroVideoAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {
    public MicroVideoAdapter(List<MicroVideo> data) {
        super(R.layout.item_micro_video, data);
    }
    /**
     * Shared by every row; it stays null until setGestureDetector is called, and rows bound
     * earlier keep the null.
     */
    private GestureDetector gestureDetector;
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MicroVideo item, int pos) {
        MyRelativeLayout rl = helper.getView(R.id.rlTopLayout);
        if (rl != null) {
            rl.setGestureDetector(gestureDetector);
        }
        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView tvLikeCount = helper.getView(R.id.tvLikeCount);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        LinearLayout llShare = helper.getView(R.id.llShare);
        TextView tvShareCount = helper.getView(R.id.tvShareCount);
        ImageView ivMore = helper.getView(R.id.ivMore);

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        FollowLayout followLayout = helper.getView(R.id.follow_attention);
        followLayout.setTextTheme(2);
        TextView tvVideoTitle = helper.getView(R.id.tvVideoTitle);
        DKVideoView dkVideoView = helper.getView(R.id.dkVideoView);
        ImageView imageView = dkVideoView.getVideoBgView();
        ivLike.setSelected(item.isLike());
        // Each count is a string parsed to int; a positive value is shown through
        // StringUtils.getWanStr, otherwise a fixed string resource replaces the zero.
        if (StringParser.toInt(item.getLikeCount()) > 0) {
            tvLikeCount.setText(StringUtils.getWanStr(item.getLikeCount()));
        } else {
            tvLikeCount.setText(AppUtils.getString(R.string.info_prize));
        }
        if (StringParser.toInt(item.getCommentCount()) > 0) {
            tvCommentCount.setText(StringUtils.getWanStr(item.getCommentCount()));
        } else {
            tvCommentCount.setText(AppUtils.getString(R.string.info_match_notice));
        }
        if (StringParser.toInt(item.getSharesCount()) > 0) {
            tvShareCount.setText(StringUtils.getWanStr(item.getSharesCount()));
        } else {
            tvShareCount.setText(AppUtils.getString(R.string.info_video_more));
        }
        // The video's owner sees the more button and no share block, and anyone else sees the
        // reverse. Both visibilities are set each time so recycled rows don't keep the previous
        // item's state.
        if (NavigateToDetailUtil.isSelf(item.getUserId())) {
            ivMore.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
        // item.getUser() is dereferenced three times, so every item needs a non-null user.
        ImgLoadUtil.loadWrapAvatar(mContext, item.getUser().getHeadImgUrl(), ivAvatar);
        tvNickname.setText(item.getUser().getNickname());
        followLayout.setSelected(item.getUser().isAttentionStatus());
        tvVideoTitle.setText(item.getTitle());
        if (imageView != null) {
            // The cover is blurred with radius 100 before filling the player's background view.
            ImgLoadUtil.loadWrap(mContext, item.getCoverPicture(), imageView, 0, RequestOptions.bitmapTransform(new BlurTransformation(100)));
        }

        helper.addOnClickListener(R.id.ivComment, R.id.ivShare, R.id.ivMore, R.id.ivAvatar, R.id.tvNickname, R.id.ivLike, R.id.follow_attention);
    }

}
