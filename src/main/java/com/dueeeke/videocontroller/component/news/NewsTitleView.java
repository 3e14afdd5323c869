/*
 * Title bar for news detail videos that shows in portrait and can drop the back button there while
 * keeping it in full screen.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 资讯详情视频标题栏：竖屏也显示，竖屏时可隐藏返回键
 */
public class NewsTitleView extends TitleView {
    private boolean portraitHintBack;

    public NewsTitleView(Context context) {
        super(context);
    }

    @Override
    protected boolean showInPortrait() {
        return true;
    }

    /** 竖屏时是否隐藏返回键 */
    public void setPortratHintBack(boolean hintBack) {
        portraitHintBack = hintBack;
        // Applied at once for the current mode; onPlayerStateChanged applies it again on every
        // later mode change.
        mBack.setVisibility(hintBack && !isFullScreen() ? GONE : VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        mBack.setVisibility(portraitHintBack && playerState != VideoView.PLAYER_FULL_SCREEN ? GONE : VISIBLE);
    }
}
