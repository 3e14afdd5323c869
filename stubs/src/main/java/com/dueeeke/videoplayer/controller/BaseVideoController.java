// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): the controller view over a player view. It
// keeps its components and tells them of play and player states, progress, show/hide and lock.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.observable.VideoObservable;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    private MediaPlayerControl mPlayer;
    private final LinkedHashSet<IControlComponent> mComponents = new LinkedHashSet<>();
    private boolean mShowing, mLocked, mEnableOrientation, mAdaptCutout;
    private int mPlayState;
    private final Animation mShowAnim = new AlphaAnimation(0f, 1f), mHideAnim = new AlphaAnimation(1f, 0f);
    private final Runnable mFadeOut = this::hideInner;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || mPlayState != VideoView.STATE_PLAYING) return;
            int d = (int) mPlayer.getDuration(), pos = (int) mPlayer.getCurrentPosition();
            for (IControlComponent c : components()) c.setProgress(d, pos);
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowAnim.setDuration(300);
        mHideAnim.setDuration(300);
        initView();
    }

    /** The controller's own layout, 0 for none. */
    protected abstract int getLayoutId();

    protected void initView() {
        if (getLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    ArrayList<IControlComponent> components() {
        return new ArrayList<>(mComponents);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) addControlComponent(c, false);
    }

    /** A private component only hears the states; its view is not added to the controller. */
    public void addControlComponent(IControlComponent c, boolean isPrivate) {
        mComponents.add(c);
        if (mControlWrapper != null) c.attach(mControlWrapper);
        View v = c.getView();
        if (v != null && !isPrivate && v.getParent() != this) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, 0);
        }
    }

    /** Drops every component and the player, as when the controller is given up. */
    public void reset() {
        removeCallbacks(mFadeOut);
        removeCallbacks(mProgress);
        for (IControlComponent c : components()) if (c.getView() != null) removeView(c.getView());
        mComponents.clear();
        mControlWrapper = null;
        mPlayer = null;
    }

    public void setMediaPlayer(MediaPlayerControl player, VideoObservable observable) {
        setMediaPlayer(player, observable, null);
    }

    public void setMediaPlayer(MediaPlayerControl player, VideoObservable observable, IDanmuController danmuController) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this, observable, danmuController);
        for (IControlComponent c : components()) c.attach(mControlWrapper);
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent c : components()) c.onPlayStateChanged(playState);
        removeCallbacks(mProgress);
        if (playState == VideoView.STATE_PLAYING) post(mProgress);
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mLocked = false;
            if (mShowing) hideInner();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components()) c.onPlayerStateChanged(playerState);
        adjustView(playerState == VideoView.PLAYER_FULL_SCREEN ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 0);
    }

    /** Called when the screen orientation changes; extra is the cutout inset in landscape. */
    protected void adjustView(int orientation, int extra) {
        for (IControlComponent c : components()) c.adjustView(orientation, extra);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void showInner() {
        mShowing = true;
        show(mShowAnim);
        startFadeOut();
    }

    public void hideInner() {
        mShowing = false;
        removeCallbacks(mFadeOut);
        hide(mHideAnim);
    }

    protected void show(Animation anim) {
        for (IControlComponent c : components()) c.show(anim);
    }

    protected void hide(Animation anim) {
        for (IControlComponent c : components()) c.hide(anim);
    }

    public void startFadeOut() {
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, 4000);
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        for (IControlComponent c : components()) c.onLockStateChanged(locked);
        onLockStateChanged(locked);
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    public void setEnableOrientation(boolean enable) {
        // This stub only stores the flag and nothing reads it, while in DKPlayer enabling
        // orientation makes the controller follow the device's rotation through an orientation
        // listener.
        mEnableOrientation = enable;
    }

    public void disableOrientation() {
        mEnableOrientation = false;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        // This flag is also only stored in this stub, while in DKPlayer it makes the controller
        // leave room for a display cutout.
        mAdaptCutout = adaptCutout;
    }

    public void toggleFullScreen(Activity activity) {
        if (mControlWrapper != null) mControlWrapper.toggleFullScreen(activity);
    }

    protected boolean stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || mControlWrapper == null) return false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControlWrapper.stopFullScreen();
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }
}
