/*
 * Control bar for news videos. Its mute toggle keeps state in the static
 * NewsVideoController.isMute, so every such bar shares it, and in simple portrait mode it never
 * shows the full bar.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 资讯点播控制条：带静音按钮（静音状态全局共享，见 NewsVideoController.isMute）；
 * 简洁竖屏模式下只显示底部进度条
 */
public class NewsVodControlView extends VodControlView {
    private final ImageView ivMute;
    private boolean muteVisible = true;

    public NewsVodControlView(Context context) {
        super(context);
        ivMute = findViewById(R.id.iv_mute);
        ivMute.setOnClickListener(v -> {
            NewsVideoController.isMute = !NewsVideoController.isMute;
            applyMute();
        });
    }

    public void setmMuteButtonVisible(boolean visible) {
        muteVisible = visible;
        ivMute.setVisibility(visible ? VISIBLE : GONE);
    }

    private void applyMute() {
        // A hidden mute button forces sound on, whatever the shared flag says.
        boolean mute = muteVisible && NewsVideoController.isMute;
        ivMute.setSelected(mute);
        if (mControlWrapper != null) mControlWrapper.setMute(mute);
    }

    private boolean isSimpleMode() {
        return mControlWrapper != null && !isFullScreen()
                && Boolean.TRUE.equals(mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class));
    }

    @Override
    public void show(Animation anim) {
        // In simple mode show() becomes hide(), so only the thin bottom bar appears.
        if (isSimpleMode()) hide(null);
        else super.show(anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Applied again at each start of playing, so a new player picks up the shared flag.
        if (playState == VideoView.STATE_PLAYING) applyMute();
    }
}
