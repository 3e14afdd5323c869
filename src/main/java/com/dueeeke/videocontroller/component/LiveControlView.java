/*
 * Bottom bar for live playback with play/pause, refresh and full-screen buttons. The controller's
 * show and hide calls fade it in and out, and locking hides it. Play and player state changes keep
 * the selected look of the play and full-screen buttons in step. Each button press acts through
 * mControlWrapper and then calls startFadeOut.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 直播底部控制条：播放/暂停、刷新、全屏
 */
public class LiveControlView extends BaseComponent implements View.OnClickListener {
    protected ImageView mFullScreen, mPlayButton;

    public LiveControlView(Context context) {
        this(context, null);
    }

    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_live_control_view;
    }

    @Override
    public void show(Animation anim) {
        fade(true, anim);
    }

    @Override
    public void hide(Animation anim) {
        fade(false, anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the play button follows whether the player still reports that
                // it is playing.
                mPlayButton.setSelected(mControlWrapper != null && mControlWrapper.isPlaying());
                break;
            default:
                // Any other state, such as idle, error or completion, hides the bar until the next
                // show.
                setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, both without animation.
        fade(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        // Clicks before attach are ignored.
        if (mControlWrapper == null) return;
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.iv_refresh) {
            mControlWrapper.replay(true);
        }
        // Called whichever button was pressed.
        mControlWrapper.startFadeOut();
    }
}
