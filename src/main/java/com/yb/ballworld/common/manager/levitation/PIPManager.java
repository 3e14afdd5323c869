package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Picture-in-picture of a live room: the playing player moves into the floating window (its
 * controller, LivePIPView, has the buttons) and keeps playing while the user leaves the room. The
 * room takes the player back with getVideoView(vid) when it opens again.
 */
public class PIPManager {
    private static final PIPManager INSTANCE = new PIPManager();
    private static PIPManager owner;
    protected String vid;
    protected View content;
    protected VideoView videoView;

    protected PIPManager() {
    }

    public static PIPManager getInstance() {
        return INSTANCE;
    }

    public boolean show(String vid, DKVideoView videoView) {
        if (videoView == null) return false;
        return show(vid, videoView, videoView);
    }

    protected boolean show(String vid, View content, VideoView videoView) {
        Context context = content.getContext().getApplicationContext();
        ViewGroup parent = content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
        int index = parent != null ? parent.indexOfChild(content) : -1;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) parent.removeView(content);
        FrameLayout box = new FrameLayout(context);
        box.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        if (!FloatWindowManager.getInstance().showWindow(context, box, videoView, width, width * 9 / 16)) {
            box.removeView(content);
            if (parent != null) {
                if (params != null) parent.addView(content, index, params);
                else parent.addView(content, index);
            }
            return false;
        }
        this.vid = vid;
        this.content = content;
        this.videoView = videoView;
        PIPManager previous = owner;
        owner = this;
        if (previous != null && previous != this) previous.dismiss(true);
        return true;
    }

    public boolean isShowing() {
        return content != null && owner == this && FloatWindowManager.getInstance().isFloatShowing();
    }

    /**
     * Closes the window and stops the player.
     */
    public void dismiss() {
        dismiss(true);
    }

    /**
     * Closes the window; release stops the player, otherwise it can be taken back with
     * getVideoView.
     */
    public void dismiss(boolean release) {
        if (content == null) return;
        if (owner == this) {
            owner = null;
            if (FloatWindowManager.getInstance().isFloatShowing()) {
                FloatWindowManager.getInstance().dismissWindow();
                FloatWindowManager.getInstance().clear();
            }
        }
        if (release && videoView != null) {
            videoView.release();
            videoView = null;
            vid = null;
        }
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        content = null;
    }

    /**
     * The player kept for vid (detached, ready to be added again), or null.
     */
    public DKVideoView getVideoView(String vid) {
        if (vid == null || !vid.equals(this.vid) || !(videoView instanceof DKVideoView)) return null;
        if (videoView.getParent() instanceof ViewGroup) ((ViewGroup) videoView.getParent()).removeView(videoView);
        return (DKVideoView) videoView;
    }
}
