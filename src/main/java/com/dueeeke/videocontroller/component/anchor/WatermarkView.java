/*
 * Image overlay that is shown only while there is a picture to cover (playing, paused or
 * buffering) and is hidden in every other state. The image is set once in the constructor, and
 * getWatermarkIv lets callers replace or restyle it.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.widget.ImageView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.component.BaseComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 画面水印，播放时显示
 */
public class WatermarkView extends BaseComponent {
    private final ImageView mWatermark;

    public WatermarkView(Context context) {
        super(context, null);
        // Hidden until one of the picture states arrives.
        setVisibility(GONE);
        mWatermark = findViewById(R.id.iv_watermark);
        mWatermark.setImageResource(R.drawable.douqiu_v2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_watermark_view;
    }

    public ImageView getWatermarkIv() {
        return mWatermark;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED ? VISIBLE : GONE);
    }
}
