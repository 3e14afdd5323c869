/*
 * Replay overlay shown only after playback completes. onPlayStateChanged shows it on completion,
 * with the exit-fullscreen button only in full screen, and hides it in every other state.
 * onPlayerStateChanged keeps that button in step when the screen mode changes.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放完成界面：重播，全屏时可退出全屏
 */
public class CompleteView extends BaseComponent {
    private final View mStopFullscreen;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        // Clickable, so taps on the overlay are consumed and do not reach the views beneath it.
        setClickable(true);
        findViewById(R.id.iv_replay).setOnClickListener(v -> {
            if (mControlWrapper != null) mControlWrapper.replay(true);
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        // The button is visible only in full screen, so toggling here leaves full screen.
        mStopFullscreen.setOnClickListener(v -> toggleFullScreen());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_complete_view;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            mStopFullscreen.setVisibility(isFullScreen() ? VISIBLE : GONE);
            // Raised above the other components so that the replay button is on top.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mStopFullscreen.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
    }
}
