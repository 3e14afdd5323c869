/*
 * Empty overlay shown only in simple portrait mode while playback is active, so the host's click
 * listener receives taps on the video.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 简洁竖屏模式下盖在视频上的点击层（点击由调用方处理，如进入详情），全屏时隐藏
 */
public class NewsSimpleModeView extends BaseComponent {
    /**
     * The last play state, kept so that a screen-mode change can re-evaluate visibility without a
     * new play state.
     */
    private int playState;

    public NewsSimpleModeView(Context context) {
        super(context, null);
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void update(int playState) {
        boolean simple = mControlWrapper != null && !isFullScreen()
                && Boolean.TRUE.equals(mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class));
        // Idle, error and completed hide it, and so do full screen and a missing or false mode
        // flag.
        setVisibility(simple && playState != VideoView.STATE_IDLE && playState != VideoView.STATE_ERROR
                && playState != VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int state) {
        playState = state;
        update(state);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        update(playState);
    }
}
