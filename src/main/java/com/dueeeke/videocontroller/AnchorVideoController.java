/*
 * A live-stream controller that keeps StandardVideoController's behaviour but makes a double tap
 * toggle full screen for the activity hosting the view.
 */
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 直播播放器控制器
 */
public class AnchorVideoController extends StandardVideoController {

    public AnchorVideoController(Context context) {
        super(context);
    }

    public AnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // When the controls are locked nothing happens, yet returning true consumes the double tap
        // in both cases; any exception from the lookup or toggle is only logged.
        if (!isLocked()) {
            try {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                mControlWrapper.toggleFullScreen(activity);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return true;
    }
}
