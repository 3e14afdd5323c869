/*
 * Prepare overlay for news videos that leaves thumbnail loading to the host and lets the host take
 * over taps in simple portrait mode. The URL and the callback can be set in either order, because
 * setThumbURL loads at once when a callback exists and each return to idle loads again. The mode
 * check reads a Boolean stored on the controller under a key that the other news components also
 * read.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 资讯视频准备界面：封面由回调加载；开始准备时回调 OnClickPlayListener；简洁模式下点击交给
 * OnSimpleModeClickListener
 */
public class NewsPrepareView extends PrepareView {
    private String thumbUrl;
    private OnLoadThumbCallback loadThumbCallback;
    private OnClickPlayListener clickPlayListener;
    private OnClickListener simpleModeClickListener;

    public NewsPrepareView(Context context) {
        super(context);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbURL(String url) {
        thumbUrl = url;
        loadThumb();
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        loadThumbCallback = callback;
    }

    public void setOnClickPlayListener(OnClickPlayListener listener) {
        clickPlayListener = listener;
    }

    public void setOnSimpleModeClickListener(OnClickListener listener) {
        simpleModeClickListener = listener;
    }

    private void loadThumb() {
        // Does nothing until both the callback and the URL are set.
        if (loadThumbCallback != null && thumbUrl != null) loadThumbCallback.onLoadThumb(mThumb, thumbUrl);
    }

    @Override
    protected void start() {
        // All four conditions must hold to divert the tap. A missing or non-true data value counts
        // as normal mode, and the tap starts playback.
        if (simpleModeClickListener != null && mControlWrapper != null && !isFullScreen()
                && Boolean.TRUE.equals(mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class))) {
            simpleModeClickListener.onClick(this);
        } else {
            super.start();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_IDLE) loadThumb();
        else if (playState == VideoView.STATE_PREPARING && clickPlayListener != null)
            clickPlayListener.onClickPlay(mStartPlay, thumbUrl);
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView thumb, String url);
    }

    public interface OnClickPlayListener {
        void onClickPlay(ImageView playButton, String thumbUrl);
    }
}
