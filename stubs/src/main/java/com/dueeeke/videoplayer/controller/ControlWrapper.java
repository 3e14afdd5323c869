// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): what components may ask of the player view
// and its controller.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.dueeeke.videoplayer.observable.VideoObservable;
import com.dueeeke.videoplayer.observable.VideoObserver;

import java.util.HashMap;

public class ControlWrapper {
    private final MediaPlayerControl mPlayer;
    private final BaseVideoController mController;
    private final VideoObservable mObservable;
    private final IDanmuController mDanmu;
    private final HashMap<String, Object> mData = new HashMap<>();

    public ControlWrapper(MediaPlayerControl player, BaseVideoController controller, VideoObservable observable, IDanmuController danmu) {
        mPlayer = player;
        mController = controller;
        mObservable = observable;
        mDanmu = danmu;
    }

    public void start() { mPlayer.start(); }

    public void pause() { mPlayer.pause(); }

    public boolean isPlaying() { return mPlayer.isPlaying(); }

    public void togglePlay() {
        if (isPlaying()) pause(); else start();
    }

    public void replay(boolean resetPosition) { mPlayer.replay(resetPosition); }

    public void seekTo(long pos) { mPlayer.seekTo(pos); }

    public boolean isMute() { return mPlayer.isMute(); }

    public void setMute(boolean mute) { mPlayer.setMute(mute); }

    public boolean isFullScreen() { return mPlayer.isFullScreen(); }

    public void stopFullScreen() { mPlayer.stopFullScreen(); }

    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayer.stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayer.startFullScreen();
        }
    }

    public void toggleLockState() { mController.setLocked(!mController.isLocked()); }

    public boolean isShowing() { return mController.isShowing(); }

    public void showInner() { mController.showInner(); }

    public void hideInner() { mController.hideInner(); }

    public void startFadeOut() { mController.startFadeOut(); }

    public void showDanmu() {
        if (mDanmu != null) mDanmu.showDanmu();
    }

    public void hideDanmu() {
        if (mDanmu != null) mDanmu.hideDanmu();
    }

    public void setDanmuMaxLines(int lines) {
        if (mDanmu != null) mDanmu.setDanmuMaxLines(lines);
    }

    public void setDanmuTextSize(float size) {
        if (mDanmu != null) mDanmu.setDanmuTextSize(size);
    }

    public void setDanmuAlpha(float alpha) {
        if (mDanmu != null) mDanmu.setDanmuAlpha(alpha);
    }

    /** Tells every danmaku setting component of the controller about the new danmaku mode. */
    public void onDanmuStateChange(int state) {
        for (IControlComponent c : mController.components())
            if (c instanceof IDanmuSettingComponent) ((IDanmuSettingComponent) c).onDanmuStateChange(state);
    }

    public void showDanmuSetting(boolean show) {
        for (IControlComponent c : mController.components())
            if (c instanceof IDanmuSettingComponent) ((IDanmuSettingComponent) c).showSetting(show);
    }

    public VideoObservable getObservable() { return mObservable; }

    public void registerObsever(VideoObserver observer) {
        if (mObservable != null) mObservable.register(observer);
    }

    public <T> T getData(String key, Class<T> type) { return type.cast(mData.get(key)); }

    public void setData(String key, Object value) { mData.put(key, value); }
}
