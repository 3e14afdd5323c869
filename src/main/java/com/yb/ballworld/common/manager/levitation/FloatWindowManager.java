/*
 * A singleton holds the view, the player and the layout params of one overlay window. showWindow
 * removes any shown view, detaches the new one from its parent and adds it through the application
 * WindowManager; dismissWindow removes it and clear drops the references. params outlives each
 * window, so a window reopens where setFloatViewParams last recorded it. Two LiveEventBus keys,
 * observed for the life of the process, flip the login flag.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dueeeke.videoplayer.player.VideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * The app's floating (overlay) window: one view at a time, kept where the user last dragged it.
 * Also answers the overlay permission and the user's "play in a floating window" switch, and
 * tracks whether the login screen is opening (a login started from the window).
 */
public class FloatWindowManager {
    public static final String SP_FLOAT_WINDOW_SWITCH = "SP_FLOAT_WINDOW_SWITCH";
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private View floatView;
    private VideoView videoView;
    private WindowManager.LayoutParams params;
    /**
     * True only between a successful addView and the next dismissWindow.
     */
    private boolean showing;
    private boolean frontRunning = true;
    private boolean loginActivityLaunching;

    private FloatWindowManager() {
        // observeForever needs no lifecycle owner; the payload is ignored and only which key fired
        // matters.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).observeForever(b -> loginActivityLaunching = true);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(b -> loginActivityLaunching = false);
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        // Before Android M the overlay permission is granted at install time, so no runtime check
        // is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants the overlay permission.
     */
    public void applyPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the intent, the exception is logged and swallowed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user wants floating playback (setting on by default) and the permission is granted.
     */
    public boolean isFloatWindowAvailable(Context context) {
        return SpUtil.getBoolean(SP_FLOAT_WINDOW_SWITCH, true) && checkPermission(context);
    }

    /**
     * Shows the view (width x height px) in the floating window, replacing the one shown;
     * video, when given, is the player whose mute/pause state the window reports.
     */
    public boolean showWindow(Context context, View view, VideoView video, int width, int height) {
        // A null view or a missing permission returns false without touching the window already
        // shown.
        if (view == null || !checkPermission(context)) return false;
        // Only one overlay at a time: the shown view is removed first.
        dismissWindow();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The start position is set only on the first show; e.g. a 1080x1920 screen and width 360
        // give x 720 (flush right) and y 960.
        if (params == null) {
            params = new WindowManager.LayoutParams();
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = context.getResources().getDisplayMetrics().widthPixels - width;
            params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        }
        // TYPE_PHONE is deprecated from Android O, where overlays must use
        // TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and touches outside the window reach the app beneath; no-limits
        // lets the window extend past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.RGBA_8888;
        params.width = width;
        params.height = height;
        // A view can have only one parent; addView would fail while it is still attached
        // elsewhere.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // Hands the shared params object to the view and marks it showing before it is added.
        if (view instanceof VideoFloatViewMatch) {
            ((VideoFloatViewMatch) view).setParams(params);
            ((VideoFloatViewMatch) view).setIsShowing(true);
        }
        try {
            // If addView throws, false is returned and showing stays false from the earlier
            // dismissWindow.
            wm.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        floatView = view;
        videoView = video;
        showing = true;
        return true;
    }

    public void dismissWindow() {
        if (floatView != null && showing) {
            if (floatView instanceof VideoFloatViewMatch) ((VideoFloatViewMatch) floatView).setIsShowing(false);
            try {
                // Uses the view's own context because the caller's context is not kept;
                // removeViewImmediate detaches synchronously.
                WindowManager wm = (WindowManager) floatView.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.removeViewImmediate(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when nothing was shown; floatView and videoView stay set until clear().
        showing = false;
    }

    /**
     * Forgets the window's view and player.
     */
    public void clear() {
        floatView = null;
        videoView = null;
    }

    public boolean isFloatShowing() {
        return showing;
    }

    public View getFloatView() {
        return floatView;
    }

    public boolean isMute() {
        // With no player the window reports not muted.
        return videoView != null && videoView.isMute();
    }

    public boolean isPause() {
        // With no player it reports not paused; a player that is not playing for any reason counts
        // as paused, since only isPlaying is checked.
        return videoView != null && !videoView.isPlaying();
    }

    /**
     * Remembers where the window was dragged to.
     */
    public void setFloatViewParams(WindowManager.LayoutParams params) {
        // null is ignored, so the stored position is never lost.
        if (params != null) this.params = params;
    }

    /**
     * The viewing time of a guest ran out: the window asks for a login and its video pauses.
     */
    public void changeLoginPrompt() {
        if (floatView instanceof VideoFloatViewMatch) ((VideoFloatViewMatch) floatView).changeLoginView(true);
        if (videoView != null) videoView.pause();
    }

    public void setFrontRunning(boolean frontRunning) {
        this.frontRunning = frontRunning;
    }

    public boolean isFrontRunning() {
        return frontRunning;
    }

    public boolean isLoginActivityLaunching() {
        return loginActivityLaunching;
    }
}
