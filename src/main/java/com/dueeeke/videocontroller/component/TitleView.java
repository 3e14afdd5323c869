/*
 * Shows a title and back button over the player only while the controller is showing and the
 * player is full screen, or also in portrait when a subclass's showInPortrait() returns true. show
 * and hide follow the controller's show and hide cycle through fade. onPlayerStateChanged
 * recomputes visibility on each screen-mode change, and onPlayStateChanged hides the bar when
 * nothing is playing.
 */
package com.dueeeke.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 顶部标题栏，默认只在全屏时显示；返回键退出全屏
 */
public class TitleView extends BaseComponent {
    protected TextView mTitle;
    protected ImageView mBack;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this::onBack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_title_view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** 竖屏时是否也显示 */
    protected boolean showInPortrait() {
        return false;
    }

    protected void onBack(View v) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Back leaves full screen first. Only in normal mode does it finish the hosting Activity,
        // and it does nothing if no Activity is found from the Context.
        if (isFullScreen()) toggleFullScreen();
        else if (activity != null) activity.finish();
    }

    @Override
    public void show(Animation anim) {
        if (isFullScreen() || showInPortrait()) fade(true, anim);
    }

    @Override
    public void hide(Animation anim) {
        fade(false, anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        // This also needs the controller to be showing, so entering full screen while the controls
        // are hidden keeps the bar hidden until the next show.
        setVisibility((full || showInPortrait()) && mControlWrapper != null && mControlWrapper.isShowing() ? VISIBLE : GONE);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) setVisibility(GONE);
        else show(null);
    }
}
