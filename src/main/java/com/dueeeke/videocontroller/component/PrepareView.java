/*
 * Covers the player with the thumbnail and either a play button or a loading indicator, and
 * removes itself once playback leaves the idle and preparing states. onPlayStateChanged is its
 * only state input. start() forwards to mControlWrapper and does nothing while that is null.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 准备播放界面：封面、播放按钮，准备中显示加载
 */
public class PrepareView extends BaseComponent {
    protected ImageView mThumb, mStartPlay;
    protected View mLoading;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_prepare_view;
    }

    /** 点击本界面开始播放 */
    public void setClickStart() {
        // A click anywhere on the overlay goes through start(), so a subclass that overrides
        // start() changes what the click does.
        setOnClickListener(v -> start());
    }

    protected void start() {
        if (mControlWrapper != null) mControlWrapper.start();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PREPARING) {
            // Brought to the front so the loading indicator sits above components added after it.
            bringToFront();
            setVisibility(VISIBLE);
            mStartPlay.setVisibility(GONE);
            mLoading.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            bringToFront();
            mLoading.setVisibility(GONE);
            mStartPlay.setVisibility(VISIBLE);
            mThumb.setVisibility(VISIBLE);
        } else {
            // Every other state, such as playing, paused or error, removes the whole overlay.
            setVisibility(GONE);
        }
    }
}
