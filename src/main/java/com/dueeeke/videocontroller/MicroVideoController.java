/*
 * A video controller that adds a lock button to the base controller. addDefaultControlComponent
 * fills it with complete, error, prepare, title, live or on-demand control, and gesture views. The
 * player calls setPlayerState and setPlayState as mode and playback change; these, together with
 * show, hide and adjustView, keep the lock button visible only in full screen while the controls
 * are showing, with side margins matched to the orientation. Back presses are consumed while
 * locked, and leave full screen before anything else.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jzvd.R;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerLog;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class MicroVideoController extends BaseVideoController
        implements View.OnClickListener {


    protected ImageView mLockButton;
    protected ProgressBar mLoadingProgress;

    public MicroVideoController(Context context) {
        this(context, null);
    }

    public MicroVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.micro_video_layout_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mLoadingProgress = findViewById(R.id.loading);
        // The loading indicator starts hidden, and this class never shows it again.
        mLoadingProgress.setVisibility(GONE);
    }


    public void addDefaultControlComponent(String title, boolean isLive) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        // The prepare view is switched to start playback on click, and the four shared views are
        // added before the mode-specific control view and the gesture view, which goes last.
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        // isLive picks the control bar: LiveControlView for streams, VodControlView otherwise.
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
    }


    /**
     * Left empty, so a lock change adds no view updates in this class.
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }


    @Override
    protected void adjustView(int orientation, int landscapeExtraInt) {
        super.adjustView(orientation, landscapeExtraInt);
        // The lock button gets a 24 dp margin on each side, and in landscape the extra offset is
        // added to both sides: at 3x density, 72 px plus an extra 60 px gives 132 px per side.
        // Portrait and reverse landscape use the plain margin, and other orientations keep the
        // current margins.
        int margin = PlayerUtils.dp2px(getContext(), 24);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
            lockLp.setMargins(margin, 0, margin, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
            lockLp.setMargins(margin + landscapeExtraInt, 0, margin + landscapeExtraInt, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            FrameLayout.LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
            lockLp.setMargins(margin, 0, margin, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock) {
            // A tap on the lock button flips the lock state through the control wrapper.
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void show(Animation mShowAnim) {
        super.show(mShowAnim);
        // The animation runs only in full screen while the lock button is still GONE; this method
        // makes it visible.
        if (mControlWrapper.isFullScreen() && mLockButton.getVisibility() == GONE) {
            mLockButton.setVisibility(VISIBLE);
            if (mShowAnim != null) {
                mLockButton.startAnimation(mShowAnim);
            }
        }
    }

    @Override
    protected void hide(Animation mHideAnim) {
        super.hide(mHideAnim);
        // Outside full screen the lock button is left as it is; in full screen it is hidden
        // whenever the controls hide, and the hide animation, if any, plays on it.
        if (mControlWrapper.isFullScreen()) {
            mLockButton.setVisibility(GONE);
            if (mHideAnim != null) {
                mLockButton.startAnimation(mHideAnim);
            }
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                PlayerLog.e("PLAYER_NORMAL");
                // Leaving full screen resets this controller to fill its parent and hides the lock
                // button, which is shown only in full screen.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                PlayerLog.e("PLAYER_FULL_SCREEN");

                // On entering full screen, the lock button follows whether the controls are
                // currently showing.
                if (!isShowing()) {
                    mLockButton.setVisibility(GONE);
                } else {
                    mLockButton.setVisibility(VISIBLE);
                }
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // An idle player starts unlocked, so the button's selected look is cleared, and a
        // completed one also hides it; the other states are only logged.
        switch (playState) {
            case VideoView.STATE_IDLE:
                PlayerLog.e("STATE_IDLE");
                mLockButton.setSelected(false);
                break;
            case VideoView.STATE_PLAYING:
                PlayerLog.e("STATE_PLAYING");
                break;
            case VideoView.STATE_PAUSED:
                PlayerLog.e("STATE_PAUSED");
                break;
            case VideoView.STATE_PREPARED:
                PlayerLog.e("STATE_PREPARED");
                break;
            case VideoView.STATE_BUFFERED:
                PlayerLog.e("STATE_BUFFERED");
                break;
            case VideoView.STATE_ERROR:
                PlayerLog.e("STATE_ERROR");
                break;
            case VideoView.STATE_PREPARING:
                PlayerLog.e("STATE_PREPARING");
                break;
            case VideoView.STATE_BUFFERING:
                PlayerLog.e("STATE_BUFFERING");
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                PlayerLog.e("STATE_PLAYBACK_COMPLETED");
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back shows the controls, shows the lock tip and consumes the press;
        // otherwise full screen is left first, and only in normal mode does the base controller
        // handle it.
        if (isLocked()) {
            showInner();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

}
