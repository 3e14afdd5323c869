/*
 * Prepare overlay that is clickable as a whole from construction, and that hides the play button
 * after every state change so only the thumbnail and loading indicator can show.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.PrepareView;

/**
 * 直播准备界面：直播自动开始，不显示播放按钮，点击开始播放
 */
public class MatchPrepareView extends PrepareView {
    public MatchPrepareView(Context context) {
        super(context);
        setClickStart();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        mStartPlay.setVisibility(GONE);
    }
}
