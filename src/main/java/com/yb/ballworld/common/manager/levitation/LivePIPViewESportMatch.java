/*
 * Floating picture-in-picture overlay for an e-sports match, driven by a video player as a control
 * component. init inflates the e-sports layout and wires mute, full-screen, close and body-tap
 * listeners. Mute toggles sound through the attached ControlWrapper, or opens the match detail if
 * no player is attached. Close dismisses through the PIPManagerMatch singleton, and the other taps
 * reach toMatchDetail, which posts a MatchLiveParams built from setMatchData's values on a
 * LiveEventBus channel, throttled to one post per 2000 ms. Getters expose the full-screen and
 * close buttons to the owner.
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
import com.yb.ballworld.launcher.entity.MatchLiveParams;

/**
 * 悬浮窗效果  电竞
 */
public class LivePIPViewESportMatch extends FrameLayout implements IControlComponent {

    /**
     * Null until attach runs; the mute listener checks it before use.
     */
    private ControlWrapper mControlWrapper;

    private ImageView btMute;
    private ImageView btFullScreen;
    private ImageView btClose;

    public LivePIPViewESportMatch(Context context) {
        super(context);
        init();
    }

    public LivePIPViewESportMatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LivePIPViewESportMatch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_pip_controller_esport, this, true);
        btMute = findViewById(R.id.iv_float_mute);
        btFullScreen = findViewById(R.id.iv_float_full_screen);
        btClose = findViewById(R.id.iv_close);
        btMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player attached, the mute tap acts like a body tap and opens the match
                // detail page instead.
                if (mControlWrapper != null) {
                    mControlWrapper.setMute(!mControlWrapper.isMute());
                    btMute.setSelected(mControlWrapper.isMute());
                } else {
                    toMatchDetail(false);
                }
            }
        });
        btFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toMatchDetail(true);
            }
        });
        btClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through PIPManagerMatch, the same manager used by the football/basketball
                // match overlay, not PIPManager.
                PIPManagerMatch.getInstance().dismiss();
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toMatchDetail(false);
            }
        });
    }

    /**
     * Lets the owner restyle or hide the button; setting a new click listener replaces the one
     * from init, so full screen would no longer reach toMatchDetail.
     */
    public ImageView getBtFullScreen() {
        return btFullScreen;
    }

    public ImageView getBtClose() {
        return btClose;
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
        // Syncs the mute icon with the player's state at the moment of attaching.
        btMute.setSelected(controlWrapper.isMute());
    }

    @Override
    public void adjustView(int orientation, int space) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Both ids default to 0 until setMatchData is called, and are posted unchanged.
     */
    private int matchId;
    private int sportType;

    /**
     * Should be called before the overlay can be tapped; otherwise the posted params carry zeros.
     */
    public void setMatchData(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
    }

    private long lastTime;

    private void toMatchDetail(boolean isFullScreen) {
        long l = System.currentTimeMillis();
        // 防止重复点击
        if (l - lastTime < 2000) {
            return;
        }
        // Only accepted clicks update lastTime. Taps at 5000 and 6900 ms yield one event, because
        // the second comes 1900 ms later. A tap at 7000 ms yields a second event. All entry points
        // share this window, including the mute fallback.
        lastTime = l;
        MatchLiveParams params = new MatchLiveParams();
        params.setMatchId(matchId);
        params.setSportType(sportType);
        params.setOpenFullScreen(isFullScreen);
        params.setFrom(100);
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Posts on the same key and type as LivePIPViewMatch, so one subscriber serves both
        // overlays.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).post(params);
    }

}
