// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): a view the controller keeps informed.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void show(Animation anim);

    void hide(Animation anim);

    void adjustView(int orientation, int extra);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
