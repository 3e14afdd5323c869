/*
 * Overlay that names the resolution being switched to. show makes it visible with the given name,
 * and it hides again through hide or when playback reaches the playing state. Apart from getView,
 * only the play-state callback acts, and only for STATE_PLAYING; the other control-component
 * callbacks are empty.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 分辨率切换提示
 */

public class ResolutionPromptView extends FrameLayout implements IControlComponent {

    private TextView resolutionNameTv;

    public ResolutionPromptView(@NonNull Context context) {
        this(context, null);
    }

    public ResolutionPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Starts GONE until show is called.
     */
    private void init() {
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_controller_resolution_prompt, this, true);

        resolutionNameTv = (TextView) findViewById(R.id.tv_controller_resolution_name);
    }

    /**
     * The Auto value is displayed as the Suit_Quality text instead; any other name is shown as
     * given. The view becomes visible even before the text is set.
     */
    public void show(String resolutionName) {
        setVisibility(View.VISIBLE);

        if (resolutionNameTv != null) {
            if (PlayerConstant.Auto.equals(resolutionName)) {
                resolutionName = PlayerConstant.Suit_Quality;
            }
            resolutionNameTv.setText(resolutionName);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int newOrientation, int reqOrientation) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Reaching the playing state hides the prompt; other states leave it as it is.
            case VideoView.STATE_PLAYING:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }
}
