/*
 * An overlay shown only when playback completes, with a replay button that asks the ControlWrapper
 * to replay. It starts hidden. Its show, hide, lock, progress and layout callbacks do nothing, so
 * onPlayStateChanged alone decides whether it is visible.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 完成结束播放控制条
 *
 */
public class AnchorCompleteView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach. The replay tap dereferences it, so attach must happen before the button can
     * be tapped.
     */
    private ControlWrapper mControlWrapper;

    public AnchorCompleteView(Context context) {
        super(context);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_complete_view_layout, this, true);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.replay(true);
            }
        });
    }

    public AnchorCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_complete_view_layout, this, true);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.replay(true);
            }
        });
    }

    public AnchorCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_complete_view_layout, this, true);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.replay(true);
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }
    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 仅在播放完成时显示
        switch (playState) {
            // bringToFront raises the overlay above its sibling controls so the replay button gets
            // the taps. Any other state, such as a new preparing or playing state, hides it again.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                bringToFront();
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Both arguments are ignored.
     */
    @Override
    public void adjustView(int barSize, int horizontal) {

    }
}
