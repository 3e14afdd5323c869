/*
 * Floating picture-in-picture overlay for a match, driven by a video player as a control
 * component. It shares its layout with the anchor overlay but navigates to a match page. init
 * wires four targets. Mute toggles sound through the ControlWrapper from attach, or opens the
 * match detail if none is attached. Close goes through the PIPManagerMatch singleton, and full
 * screen and the body tap go through toMatchDetail. That method posts a MatchLiveParams on a
 * LiveEventBus channel at most once per 2000 ms, filled from setMatchData and from the playback
 * fields set by the setters at the end.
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

import java.util.Map;

/**
 * 悬浮窗效果
 */
public class LivePIPViewMatch extends FrameLayout implements IControlComponent {

    /**
     * Null until attach runs; the mute listener checks it and falls back to navigation.
     */
    private ControlWrapper mControlWrapper;

    private ImageView btMute;
    private ImageView btFullScreen;
    private ImageView btClose;

    public LivePIPViewMatch(Context context) {
        super(context);
        init();
    }

    public LivePIPViewMatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LivePIPViewMatch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Same layout as LivePIPView, so the same three button ids are found here.
        LayoutInflater.from(getContext()).inflate(R.layout.live_pip_controller_view_layou, this, true);
        btMute = findViewById(R.id.iv_float_mute);
        btFullScreen = findViewById(R.id.iv_float_full_screen);
        btClose = findViewById(R.id.iv_close);
        btMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an attached player there is nothing to mute, so the tap opens the match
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
                // Dismisses through PIPManagerMatch, the manager shared with the e-sports overlay.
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
        // Syncs the mute icon with the player's state the moment it is attached.
        btMute.setSelected(controlWrapper.isMute());
    }

    @Override
    public void adjustView(int orientation, int space) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    private int matchId;
    private int sportType;

    /**
     * Must be called before a tap, or matchId and sportType are posted as 0.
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
        // Only accepted clicks update lastTime. Taps at 3000, 4000 and 5000 ms send events at 3000
        // and 5000, because 4000 is only 1000 ms after the last accepted tap. The full-screen,
        // body and mute-fallback taps share this window.
        lastTime = l;
        MatchLiveParams params = new MatchLiveParams();
        params.setMatchId(matchId);
        params.setSportType(sportType);
        params.setOpenFullScreen(isFullScreen);
        params.setFrom(100);
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Copies the playback fields from the setters below; any not set go out as 0, null or
        // false.
        params.setPlayType(playType);
        params.setStartAnimUrl(startAnimUrl);
        params.setIs45(is45);
        params.setMap(map);
        params.setPlayUrl(playUrl);
        // Same key and type as the e-sports overlay, so one subscriber handles both.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).post(params);
    }

    /**
     * Held only so the next toMatchDetail can copy it into the event; nothing else in this view
     * reads these fields.
     */
    private int playType;
    private String startAnimUrl;
    /**
     * Stays false unless setIs45(true) is called.
     */
    private boolean is45 = false;
    private Map<String, String> map;
    private String playUrl;

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    public void setIs45(boolean is45) {
        this.is45 = is45;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setMap(Map<String, String> map) {
        // Keeps the caller's map reference, so changes the caller makes before a tap are seen when
        // the event is built.
        this.map = map;
    }

}
