/*
 * Bottom control bar for on-demand video. The controller drives it through show and hide, play
 * state, screen state and setProgress, and taps and seeks go back through mControlWrapper.
 * mDuration is the only link between progress updates and a seek: setProgress stores the latest
 * duration, and onStopTrackingTouch turns the bar position back into milliseconds with it.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * 点播底部控制条：播放/暂停、进度、时间、全屏；控制条隐藏时显示底部细进度条
 */
public class VodControlView extends BaseComponent implements View.OnClickListener {
    protected View mBottomContainer;
    protected ImageView mFullScreen, mPlayButton;
    protected SeekBar mSeekBar;
    protected ProgressBar mBottomProgress;
    protected TextView mCurrTime, mTotalTime;
    private boolean mShowBottomProgress = true;
    /**
     * True while the user drags the thumb; it stops setProgress from moving the thumb or the time
     * texts.
     */
    private boolean mIsDragging;
    private int mDuration;

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        mBottomContainer = findViewById(R.id.bottom_container);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mSeekBar = findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragging = false;
                // With a null wrapper there is nowhere to seek, and a max of zero would divide by
                // zero.
                if (mControlWrapper == null || mSeekBar.getMax() <= 0) return;
                // Cast to long before multiplying so long durations cannot overflow int. For
                // example, a duration of 600000 ms and progress 250 of max 1000 seeks to 150000
                // ms.
                mControlWrapper.seekTo((long) mDuration * seekBar.getProgress() / mSeekBar.getMax());
            }
        });
        mBottomProgress = findViewById(R.id.bottom_progress);
        mCurrTime = findViewById(R.id.curr_time);
        mTotalTime = findViewById(R.id.total_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    public void showBottomProgress(boolean isShow) {
        mShowBottomProgress = isShow;
        // Switching it off hides the thin bar at once; switching it on shows it only at the next
        // hide().
        if (!isShow) mBottomProgress.setVisibility(GONE);
    }

    @Override
    public void show(Animation anim) {
        mBottomContainer.setVisibility(VISIBLE);
        if (anim != null) mBottomContainer.startAnimation(anim);
        // The thin bar and the full bar swap, so one is visible whenever the other is hidden,
        // unless the thin bar is switched off.
        if (mShowBottomProgress) mBottomProgress.setVisibility(GONE);
    }

    @Override
    public void hide(Animation anim) {
        mBottomContainer.setVisibility(GONE);
        if (anim != null) mBottomContainer.startAnimation(anim);
        if (mShowBottomProgress) mBottomProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Both bars are reset so that they do not show the old position when the view
                // appears again.
                mBottomProgress.setProgress(0);
                mSeekBar.setProgress(0);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            default:
                // Buffering and other states set the button from the wrapper's actual playing
                // flag.
                mPlayButton.setSelected(mControlWrapper != null && mControlWrapper.isPlaying());
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        mDuration = duration;
        // While dragging, only the duration is stored, so the thumb and the times keep the user's
        // position.
        if (mIsDragging) return;
        if (duration > 0) {
            // Scales the position to the seek bar's max. For example, 30000 of 120000 ms with max
            // 1000 gives 250. With a duration of 0 the bars stay as they are, but the texts still
            // update.
            int pos = (int) (position * 1.0 / duration * mSeekBar.getMax());
            mSeekBar.setProgress(pos);
            mBottomProgress.setProgress(pos);
        }
        mTotalTime.setText(stringForTime(duration));
        mCurrTime.setText(stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) hide(null);
        else show(null);
    }

    @Override
    public void onClick(View v) {
        if (mControlWrapper == null) return;
        if (v.getId() == R.id.fullscreen) toggleFullScreen();
        else if (v.getId() == R.id.iv_play) mControlWrapper.togglePlay();
    }

    /** 毫秒转 mm:ss 或 h:mm:ss */
    protected static String stringForTime(int ms) {
        // Integer division drops partial seconds. For example, 3725000 ms gives s 3725 and h 1,
        // which prints 1:02:05, while 65000 ms prints 01:05.
        int s = ms / 1000, h = s / 3600;
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, s / 60 % 60, s % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", s / 60 % 60, s % 60);
    }
}
