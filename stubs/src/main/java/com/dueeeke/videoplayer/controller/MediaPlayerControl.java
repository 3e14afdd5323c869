// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): the player calls a controller makes; the
// stand-in player view plays nothing.
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    void replay(boolean resetPosition);

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();

    boolean isMute();

    void setMute(boolean mute);
}
