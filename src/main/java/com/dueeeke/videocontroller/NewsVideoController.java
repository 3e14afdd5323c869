/*
 * Drives a news-video player overlay with gesture support. It inflates a layout holding a lock
 * button, a loading spinner and a play/pause button, and can attach a default set of components:
 * complete, error, prepare, title, a live or on-demand control bar, and gestures. Player callbacks
 * (setPlayState, setPlayerState, showInner, hideInner, show, hide) decide when the play/pause and
 * lock buttons are visible, with the lock button tied to full screen. The simple-portrait flag is
 * kept in a field and mirrored into the control wrapper's data under a string key, and it is
 * pushed again whenever setMediaPlayer attaches a wrapper.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jzvd.R;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.controller.IDanmuController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.observable.VideoObservable;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerLog;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 资讯视频播放控制器
 */
public class NewsVideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * Static, so one value is shared by every controller instance in the process; it starts as
     * muted.
     */
    static public boolean isMute = true;  // 静音状态
    private boolean isSimpleMode;
    /**
     * Last state passed to setPlayState; hideInner reads it so a paused player keeps its
     * play/pause button on screen.
     */
    private int mPlayState;

    protected ProgressBar mLoadingProgress;
    protected ImageView mLockButton;
    protected ImageView mStartButton;  // 播放/暂停按钮

    public NewsVideoController(Context context) {
        this(context, null);
    }

    public NewsVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // initView looks up the ids lock, loading and start, so any replacement layout must
        // provide all three; a missing id gives null from findViewById and the setOnClickListener
        // or setVisibility call that follows would throw.
        return R.layout.dkplayer_layout_news_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        setEnableOrientation(true);
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mLoadingProgress = findViewById(R.id.loading);
        // The spinner starts hidden and nothing in this class shows it again.
        mLoadingProgress.setVisibility(GONE);
        mStartButton = findViewById(R.id.start);
        mStartButton.setOnClickListener(this);
    }

    /**
     * Convenience overload that keeps the mute button visible on the on-demand control bar.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive, true);
    }

    public void addDefaultControlComponent(String title, boolean isLive, boolean showMuteButton) {
        CompleteView completeView = new CompleteView(getContext());
        NewsErrorView errorView = new NewsErrorView(getContext());
        NewsPrepareView prepareView = new NewsPrepareView(getContext());
        prepareView.setClickStart();
        NewsTitleView titleView = new NewsTitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        // Live streams get LiveControlView; on-demand videos get NewsVodControlView, and only that
        // bar honours showMuteButton.
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            NewsVodControlView vodControlView = new NewsVodControlView(getContext());
            vodControlView.setmMuteButtonVisible(showMuteButton);
            addControlComponent(vodControlView);
        }
        addControlComponent(new GestureView(getContext()));
        // Seeking is turned off for live streams: isLive true gives setCanChangePosition(false).
        setCanChangePosition(!isLive);
    }

    /**
     * 根据屏幕方向调整锁定按钮的边距
     */
    @Override
    protected void adjustView(int orientation, int height) {
        super.adjustView(orientation, height);
        // Portrait and reverse landscape use a plain 24dp side margin, while landscape adds the
        // passed height on top. For example, if dp2px gives 72 px and height is 80, the margin is
        // 152 px on both sides.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            int margin = PlayerUtils.dp2px(getContext(), 24);
            // The cast requires the lock button's parent in the layout to be a FrameLayout; any
            // other parent would throw ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int margin = PlayerUtils.dp2px(getContext(), 24) + height;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            int margin = PlayerUtils.dp2px(getContext(), 24);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.start) {
            // The playing state is read before toggling, and its opposite is passed on. Starting
            // therefore shows the pause icon and pausing shows the play icon, without asking the
            // player again.
            boolean playing = mControlWrapper.isPlaying();
            if (playing) {
                mControlWrapper.pause();
            } else {
                mControlWrapper.start();
            }
            changeStartButtonState(!playing);
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl controller, VideoObservable observable) {
        // Replays the cached flag into the newly attached wrapper, so a value set before any
        // wrapper existed is stored under the wrapper's data key as well.
        super.setMediaPlayer(controller, observable);
        // 同步简洁竖屏模式
        setSimplePortraitMode(isSimpleMode);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl controller, VideoObservable observable, IDanmuController danmuController) {
        // Same replay as the two-argument overload, for players that also carry a danmu
        // controller.
        super.setMediaPlayer(controller, observable, danmuController);
        // 同步简洁竖屏模式
        setSimplePortraitMode(isSimpleMode);
    }

    /**
     * 视图显示接口回调
     */
    @Override
    public void showInner() {
        super.showInner();
        // The wrapper may still be null here, so the button is only synced once a player is
        // attached.
        if (mControlWrapper != null) {
            changeStartButtonState(mControlWrapper.isPlaying());
        }
    }

    /**
     * 视图隐藏接口回调
     */
    @Override
    public void hideInner() {
        super.hideInner();
        if (mPlayState == VideoView.STATE_PAUSED) return;  // 暂停时保留播放按钮
        mStartButton.setVisibility(GONE);
    }

    /**
     * 修改播放按钮状态
     *
     * @param isPlaying 是否是播放状态
     */
    private void changeStartButtonState(boolean isPlaying) {
        // The button is always made visible first, then given the pause icon while playing or the
        // play icon otherwise.
        mStartButton.setVisibility(VISIBLE);
        if (isPlaying) {
            mStartButton.setImageResource(R.drawable.player_click_pause_selector);
        } else {
            mStartButton.setImageResource(R.drawable.player_click_play_selector);
        }
    }

    /**
     * 锁定状态切换时更新手势开关和锁定按钮
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // While locked, gestures are off and the button is selected; unlocking restores both, and
        // each change shows a toast.
        if (isLocked) {
            setGestureEnabled(false);
            mLockButton.setSelected(isLocked);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            setGestureEnabled(true);
            mLockButton.setSelected(isLocked);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void show(Animation alphaInAnimation) {
        super.show(alphaInAnimation);
        // Only in full screen, and only when the button is currently GONE, so repeated show calls
        // do not restart its fade-in.
        if (mControlWrapper.isFullScreen() && mLockButton.getVisibility() == GONE) {
            mLockButton.setVisibility(VISIBLE);
            // The animation is optional; null just makes the button visible without one.
            if (alphaInAnimation != null)
                mLockButton.startAnimation(alphaInAnimation);
        }
    }

    @Override
    protected void hide(Animation alphaOutAnimation) {
        super.hide(alphaOutAnimation);
        // Unlike show, this hides the button in full screen whatever its current visibility.
        if (mControlWrapper.isFullScreen()) {
            mLockButton.setVisibility(GONE);
            if (alphaOutAnimation != null)
                mLockButton.startAnimation(alphaOutAnimation);
        }
    }

    /**
     * 更改播放器状态
     *
     * @param playerState 10,正常
     *                    11,全屏
     */
    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // Normal mode resets the layout to fill the parent and always hides the lock. Full screen
        // makes the lock follow whether the controls are showing. Other player states add nothing
        // here.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:  // 正常
                PlayerLog.e("PLAYER_NORMAL");
                // A fresh FrameLayout.LayoutParams replaces any size or margins the controller
                // held before.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                break;

            case VideoView.PLAYER_FULL_SCREEN:  // 全屏
                PlayerLog.e("PLAYER_FULL_SCREEN");
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Saved before the switch so hideInner can later see whether the player is paused.
        mPlayState = playState;
        if (mPlayState != VideoView.STATE_PLAYING || mPlayState != VideoView.STATE_PAUSED)
            mStartButton.setVisibility(GONE);
        // IDLE and PLAYBACK_COMPLETED clear the lock's selected look, completion also hides the
        // lock, and PAUSED shows the play/pause button again; the remaining states only log.
        switch (playState) {
            case VideoView.STATE_IDLE:  // 未开始
                PlayerLog.e("STATE_IDLE");
                mLockButton.setSelected(false);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:  // 播放结束
                PlayerLog.e("STATE_PLAYBACK_COMPLETED");
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                break;
            case VideoView.STATE_PLAYING:  // 播放中
                PlayerLog.e("STATE_PLAYING");
                break;
            case VideoView.STATE_PAUSED:  // 暂停播放
                PlayerLog.e("STATE_PAUSED");
                mStartButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:  // 开始准备中
                PlayerLog.e("STATE_PREPARING");
                break;
            case VideoView.STATE_PREPARED:  // 准备就绪
                PlayerLog.e("STATE_PREPARED");
                break;
            case VideoView.STATE_ERROR:  // 播放错误
                PlayerLog.e("STATE_ERROR");
                break;
            case VideoView.STATE_BUFFERING:  // 缓冲中
                PlayerLog.e("STATE_BUFFERING");
                break;
            case VideoView.STATE_BUFFERED:  // 缓冲完毕
                PlayerLog.e("STATE_BUFFERED");
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are handled in order. When locked, the event is consumed and the controls
        // are shown with a hint. In full screen, full screen is exited. Otherwise the press is
        // left to the base class.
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

    /**
     * 是否是简单的竖屏模式
     */
    public boolean isSimplePortraitMode() {
        // With a wrapper attached, the wrapper's stored value wins and a missing entry reads as
        // false. Without one, the local field is returned.
        if (mControlWrapper != null) {
            // This key must match the one written in setSimplePortraitMode character for
            // character, or reads will always come back null.
            Boolean value = mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class);
            return value == null ? false : value;
        }
        return isSimpleMode;
    }

    /**
     * 设置为简单的竖屏模式
     */
    public void setSimplePortraitMode(boolean simplePortraitMode) {
        // Cached locally even when no wrapper exists yet, so that setMediaPlayer can push it
        // later.
        isSimpleMode = simplePortraitMode;
        if (mControlWrapper != null) {
            mControlWrapper.setData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", simplePortraitMode);
        }
    }
}
