/*
 * Floating picture-in-picture control overlay for an anchor's live stream, plugged into a video
 * player as a control component. init inflates the layout and wires four click targets. Mute
 * toggles sound through the ControlWrapper that attach supplies. Close asks the PIPManager
 * singleton to dismiss. The full-screen icon and a tap anywhere else both go through toLive, which
 * posts a LiveParams carrying the anchorId from setAnchorId on a LiveEventBus channel, at most
 * once per 2000 ms. The player state callbacks are empty, so the overlay does not change with
 * playback.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.launcher.entity.LiveParams;

/**
 * 悬浮窗效果
 */
public class LivePIPView extends FrameLayout implements IControlComponent {

    /**
     * Player controller handed in by attach; the mute listener reads and flips it with no null
     * check, so attach must run before mute can be tapped.
     */
    private ControlWrapper mControlWrapper;

    private ImageView btMute;
    private ImageView btFullScreen;
    private ImageView btClose;

    public LivePIPView(Context context) {
        super(context);
        init();
    }

    public LivePIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LivePIPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_pip_controller_view_layou, this, true);
        btMute = findViewById(R.id.iv_float_mute);
        btFullScreen = findViewById(R.id.iv_float_full_screen);
        btClose = findViewById(R.id.iv_close);
        btMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.setMute(!mControlWrapper.isMute());
                // Reads isMute back after setting it, so the icon's selected state shows what the
                // wrapper actually holds.
                btMute.setSelected(mControlWrapper.isMute());
            }
        });
        btFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toLive(true);
            }
        });
        btClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PIPManager.getInstance().dismiss();
            }
        });

        // A tap on the overlay outside the three buttons opens the live page without full screen;
        // only the full-screen button passes true.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toLive(false);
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
    public View getView() {
        return this;
    }

    @Override
    public void hide(Animation hideAnim) {

    }

    @Override
    public void show(Animation showAnim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        // Syncs the icon with the player's current mute flag as soon as it is attached, before any
        // click.
        btMute.setSelected(controlWrapper.isMute());
    }

    @Override
    public void adjustView(int orientation, int space) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Anchor whose page toLive opens; it stays null until setAnchorId is called and is posted as
     * it is.
     */
    private String anchorId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Time in ms of the last accepted toLive call; it starts at 0, so the first click passes the
     * throttle.
     */
    private long lastTime;

    private void toLive(boolean isFullScreen) {
        long l = System.currentTimeMillis();
        // 防止重复点击
        if (l - lastTime < 2000) {
            return;
        }
        // Only accepted clicks move lastTime. Clicks at 10000, 11500 and 12000 ms send events at
        // 10000 and 12000, since 11500 is just 1500 ms later and is dropped. The full-screen
        // button and the body tap share this window.
        lastTime = l;
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setOpenFullScreen(isFullScreen);
        params.setFrom(100);
        // FLAG_ACTIVITY_REORDER_TO_FRONT, when set on a start intent, brings an existing instance
        // of the activity forward instead of stacking a new one.
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Whichever observer is subscribed to this exact key with type LiveParams does the
        // navigation, so the key string must match the subscriber's.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
    }

}
