/*
 * Drives the frames from one main-thread Runnable that shows the frame at current, advances, and
 * reposts itself after duration. play, pause, stop and release only toggle running and released
 * and add or remove that Runnable. current survives pause, so play resumes where it stopped. A
 * released instance never plays again.
 */
package com.yb.ballworld.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a list of drawable frames on an ImageView, one frame every {@code duration} ms,
 * without loading them all up front as an AnimationDrawable would.
 */
public class FrameAnimation {

    /** play the frames once and stop on the last one */
    public static final int MODE_ONCE = 0;
    /** start over after the last frame until stopped */
    public static final int MODE_REPEAT = 1;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final int repeatMode;
    private AnimationListener listener;
    private int current;
    private boolean running;
    private boolean released;

    /**
     * Checked on every tick, so a callback still queued after pause or release exits without
     * drawing.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || released) {
                return;
            }
            // The end check runs on the tick after the last frame, so the last frame stays up for
            // a full duration before repeating or ending.
            if (current >= frameRes.length) {
                if (repeatMode == MODE_REPEAT) {
                    current = 0;
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                } else {
                    // current is left at the end, so a later play starts over from frame 0.
                    running = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
            }
            int res = frameRes[current++];
            // A -1 entry keeps the previous image on screen for that slot, which still lasts a
            // full duration.
            if (res != -1) {
                imageView.setImageResource(res);
            }
            handler.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, int repeatMode) {
        this.imageView = imageView;
        this.frameRes = frameRes == null ? new int[0] : frameRes;
        // Clamped so that a zero or negative duration becomes 1 ms.
        this.duration = Math.max(duration, 1);
        this.repeatMode = repeatMode;
        // Playing starts inside the constructor, before any listener can be set, so the first
        // onAnimationStart is never delivered.
        play();
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Starts (or resumes) the frames. */
    public void play() {
        // Calling play while already running does nothing, so a second Runnable is never queued.
        if (released || running || imageView == null || frameRes.length == 0) {
            return;
        }
        running = true;
        if (current >= frameRes.length) {
            current = 0;
        }
        if (listener != null) {
            listener.onAnimationStart();
        }
        handler.post(next);
    }

    public void pause() {
        running = false;
        // Removes any queued tick. current is kept, so play resumes from the next frame.
        handler.removeCallbacks(next);
    }

    /** Stops and shows the first frame again. */
    public void stop() {
        pause();
        current = 0;
        // A -1 first frame leaves whatever image is already showing.
        if (imageView != null && frameRes.length > 0 && frameRes[0] != -1) {
            imageView.setImageResource(frameRes[0]);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void release() {
        pause();
        released = true;
        // With the listener dropped, no further callbacks are made.
        listener = null;
    }
}
