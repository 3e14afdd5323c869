/*
 * Player controller that adds a lock button and a loading spinner to GestureVideoController. The
 * lock button is visible only in full screen while the controls are showing, and tapping it
 * toggles the lock through mControlWrapper. The play state drives the spinner and resets the lock
 * button when playback is idle or complete. Back presses are consumed while locked, and in full
 * screen they leave full screen before ever reaching the base.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 标准播放控制器：全屏锁定按钮、加载进度，业务控件由调用方 addControlComponent
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {
    protected ImageView mLockButton;
    protected ProgressBar mLoadingProgress;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mLoadingProgress = findViewById(R.id.loading);
    }

    private boolean isFull() {
        // mControlWrapper is inherited and may be null, which counts as not full screen.
        return mControlWrapper != null && mControlWrapper.isFullScreen();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock && mControlWrapper != null) mControlWrapper.toggleLockState();
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The button's selected state mirrors the lock, and every change shows a toast.
        mLockButton.setSelected(isLocked);
        Toast.makeText(getContext(), isLocked ? R.string.dkplayer_locked : R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void show(Animation anim) {
        super.show(anim);
        // Shows and animates the button only when it was hidden, so repeated show calls do not
        // restart the animation.
        if (isFull() && mLockButton.getVisibility() == GONE) {
            mLockButton.setVisibility(VISIBLE);
            if (anim != null) mLockButton.startAnimation(anim);
        }
    }

    @Override
    protected void hide(Animation anim) {
        super.hide(anim);
        // Outside full screen the button is already hidden and is left alone.
        if (isFull()) {
            mLockButton.setVisibility(GONE);
            if (anim != null) mLockButton.startAnimation(anim);
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // Entering full screen while the controls are showing reveals the button; any other player
        // state hides it.
        mLockButton.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN && isShowing() ? VISIBLE : GONE);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The spinner is visible only while preparing or buffering.
        mLoadingProgress.setVisibility(playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mLockButton.setVisibility(GONE);
            // Resets only the button's look; no lock state is changed here.
            mLockButton.setSelected(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            // While locked, back shows the controls and the lock hint instead of leaving, so the
            // user must unlock first.
            showInner();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves full screen and returns the result of stopFullScreen.
        if (isFull()) return stopFullScreen();
        return super.onBackPressed();
    }
}
