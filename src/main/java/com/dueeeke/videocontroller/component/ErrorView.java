/*
 * Error overlay. onPlayStateChanged shows it on top in the error state and hides it in every other
 * state, and its retry button calls replay.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放出错界面，点击重试
 */
public class ErrorView extends BaseComponent {

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        // Consumes taps so they do not fall through to the player controls.
        setClickable(true);
        findViewById(R.id.status_btn).setOnClickListener(v -> replay());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_error_view;
    }

    /** 隐藏错误界面并从当前位置重新播放 */
    public void replay() {
        setVisibility(GONE);
        // With no wrapper attached it only hides itself.
        if (mControlWrapper != null) mControlWrapper.replay(false);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
