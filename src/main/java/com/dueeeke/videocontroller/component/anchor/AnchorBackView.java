/*
 * A back-button bar for the player. Tapping back while the player is full screen switches the
 * activity to portrait and tells the ControlWrapper to leave full screen; otherwise the tap goes
 * to the listener set by setOnBackClickListener. The wrapper arrives later through attach, so the
 * click handler reads it only at click time. Play-state changes show the bar outside full screen,
 * lock changes hide or show it, and adjustView pads its container in landscape.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 描述：标题栏
 */
public class AnchorBackView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach after construction. The click handler, hide and onPlayStateChanged all read
     * it.
     */
    private ControlWrapper mControlWrapper;
    private RelativeLayout mTitleContainer;
    /**
     * Receives back taps outside full screen. When it is null, such taps do nothing.
     */
    private View.OnClickListener listener;

    private ImageView back;

    /**
     * All three constructors do the same setup: the bar starts visible, the layout is inflated
     * into this frame, and the back button is wired.
     */
    public AnchorBackView(Context context) {
        super(context);
        setVisibility(VISIBLE);

        LayoutInflater.from(getContext()).inflate(R.layout.anchor_back_view_layout, this, true);
        mTitleContainer = findViewById(R.id.back_container);

        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(AnchorBackView.this.getContext());
                // The full-screen check comes first, so in full screen back leaves full screen
                // instead of reaching the outside listener. If scanForActivity finds no activity,
                // the listener path runs even in full screen.
                if (activity != null && mControlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mControlWrapper.stopFullScreen();
                } else {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public AnchorBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);

        LayoutInflater.from(getContext()).inflate(R.layout.anchor_back_view_layout, this, true);
        mTitleContainer = findViewById(R.id.back_container);

        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(AnchorBackView.this.getContext());
                if (activity != null && mControlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mControlWrapper.stopFullScreen();
                } else {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public AnchorBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);

        LayoutInflater.from(getContext()).inflate(R.layout.anchor_back_view_layout, this, true);
        mTitleContainer = findViewById(R.id.back_container);

        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(AnchorBackView.this.getContext());
                if (activity != null && mControlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mControlWrapper.stopFullScreen();
                } else {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
        // Acts only when the bar is GONE, so a bar that is already visible is not animated again.
        // An INVISIBLE bar is left as it is.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void hide(Animation anim) {
        // Hides only when an animation is given and the player is full screen. In normal mode, or
        // with a null animation, the bar stays visible.
        if (getVisibility() == VISIBLE && anim != null) {
            if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
                setVisibility(GONE);
                startAnimation(anim);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 这些播放状态下，非全屏时显示返回栏
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case 8:
                // In full screen these states leave visibility unchanged, and show and hide decide
                // it instead.
                if (mControlWrapper != null && !mControlWrapper.isFullScreen()) {
                    setVisibility(VISIBLE);
                }
                break;

        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }


    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void adjustView(int orientation, int barSize) {
        // Orientations other than the three checked leave the padding as it is.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mTitleContainer.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Both landscape directions get the same 26dp dimension on the left and right.
            // getDimension returns pixels as a float, and the cast truncates them.
            int dp26 = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp26, 0, dp26, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            int dp26 = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp26, 0, dp26, 0);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking makes the bar visible whether or not the player is full screen.
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 返回按钮点击复写
     *
     * @param l OnClickListener
     */
    public void setOnBackClickListener(OnClickListener l) {
        // Replaces any earlier listener. Passing null turns off back taps outside full screen.
        this.listener = l;
    }
}
