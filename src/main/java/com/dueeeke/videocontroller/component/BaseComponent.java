/*
 * Base for the player overlay views. It inflates the subclass layout into itself, keeps the
 * ControlWrapper passed to attach, and gives no-op defaults for the IControlComponent callbacks,
 * so subclasses override only what they use. fade and toggleFullScreen are shared helpers that
 * subclasses call from their callbacks and click handlers.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 控制组件基类：加载布局、保存 ControlWrapper，接口方法默认不处理
 */
public abstract class BaseComponent extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;

    public BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs inside this constructor, before subclass fields are set, so it must
        // return a constant. A value of 0 skips inflation.
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stays null until attach, so the helpers here check for null before using it.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void adjustView(int orientation, int extra) {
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
    public void onLockStateChanged(boolean isLocked) {
    }

    protected boolean isFullScreen() {
        return mControlWrapper != null && mControlWrapper.isFullScreen();
    }

    /** 显示或隐藏自身，有动画时播放动画 */
    protected void fade(boolean show, Animation anim) {
        int v = show ? VISIBLE : GONE;
        // Returns early when already in the target state, so the animation is not replayed.
        if (getVisibility() == v) return;
        setVisibility(v);
        if (anim != null) startAnimation(anim);
    }

    protected void toggleFullScreen() {
        if (mControlWrapper != null)
            mControlWrapper.toggleFullScreen(com.dueeeke.videoplayer.util.PlayerUtils.scanForActivity(getContext()));
    }
}
