/*
 * Schedules the follow dialog on a main-thread Handler. startTime restarts a fixed-delay
 * countdown, and closeTime and the owner's ON_DESTROY cancel it. When the countdown fires, show
 * builds a new dialog from the anchor data and the listener set beforehand. onDismiss closes it
 * and tells the show listener the dialog is gone.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.yb.ballworld.common.dialog.AttentionLiveDialog;

/**
 * The follow prompt of a live room: once a viewer who does not follow the anchor has watched for
 * a while (startTime), the follow dialog with the anchor's card appears; closeTime stops the
 * countdown (e.g. after following). Stops with the owner's lifecycle.
 */
public class AttentionLiveManager implements LifecycleObserver {
    /**
     * 3 * 60 * 1000 = 180000 ms, so the dialog appears three minutes after the last startTime
     * call.
     */
    public static final long PROMPT_DELAY_MS = 3 * 60 * 1000L;
    private final FragmentManager fragmentManager;
    /**
     * Bound to the main looper so show runs on the UI thread, where fragment work must happen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String name;
    private String headUrl;
    private String levelUrl;
    private int fromType;
    private View.OnClickListener attentionListener;
    private OnDialogShowType showListener;
    private AttentionLiveDialog dialog;
    /**
     * A single Runnable instance, so removeCallbacks matches exactly what postDelayed queued.
     */
    private final Runnable prompt = this::show;

    public interface OnDialogShowType {
        void currentType(boolean visible);
    }

    public AttentionLiveManager(Context context, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.fragmentManager = fragmentManager;
        // With a null owner ON_DESTROY never arrives, and only closeTime cancels the countdown.
        if (owner != null) owner.getLifecycle().addObserver(this);
    }

    /**
     * Read only when the prompt fires, so data set after startTime still reaches the dialog.
     */
    public void setAnchorData(String name, String headUrl, String levelUrl) {
        this.name = name;
        this.headUrl = headUrl;
        this.levelUrl = levelUrl;
    }

    /**
     * Where the viewer came from (100: the floating window).
     */
    public void addFromType(int from) {
        fromType = from;
    }

    public void setShowListener(OnDialogShowType listener) {
        showListener = listener;
    }

    public void addAttentionListener(View.OnClickListener listener) {
        attentionListener = listener;
    }

    public void startTime() {
        // Cancels any pending prompt first, so repeated calls restart the delay instead of queuing
        // several dialogs.
        handler.removeCallbacks(prompt);
        handler.postDelayed(prompt, PROMPT_DELAY_MS);
    }

    public void closeTime() {
        handler.removeCallbacks(prompt);
    }

    private void show() {
        // Once the FragmentManager has saved its state the prompt is skipped, and it is not
        // rescheduled.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;
        dialog = new AttentionLiveDialog();
        dialog.setData(name, headUrl, levelUrl);
        dialog.addOnAttentionListener(attentionListener);
        dialog.showDialog(fragmentManager);
        if (showListener != null) showListener.currentType(true);
    }

    public void onDismiss() {
        // isAdded avoids dismissing a dialog that never attached; allowing state loss lets this
        // run after the state is saved.
        if (dialog != null && dialog.isAdded()) dialog.dismissAllowingStateLoss();
        dialog = null;
        // The listener hears false even when no dialog was showing.
        if (showListener != null) showListener.currentType(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        handler.removeCallbacks(prompt);
    }
}
