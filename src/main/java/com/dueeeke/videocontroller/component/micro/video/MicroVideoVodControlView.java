/*
 * Control bar for short videos, where a tap anywhere on it toggles between play and pause.
 */
package com.dueeeke.videocontroller.component.micro.video;

import android.content.Context;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 小视频控制条：点击画面暂停/继续，暂停时显示控制条
 */
public class MicroVideoVodControlView extends VodControlView {

    public MicroVideoVodControlView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mControlWrapper != null) mControlWrapper.togglePlay();
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // This runs after the base handling, so the bar appears on pause and hides on play; hide
        // also brings back the thin bottom bar if it is enabled.
        if (playState == VideoView.STATE_PAUSED) show(null);
        else if (playState == VideoView.STATE_PLAYING) hide(null);
    }
}
