/*
 * Base for popups that draw over their activity's window by adding themselves to the decor view.
 * show finds the activity, builds the content once through onCreateView, placeContent and
 * onViewCreated, then calls initPopupContent on every show before adding the popup and taking
 * focus. A tap outside the content holder, or the back key, calls dismiss, which removes the view
 * and tells popupInfo.callback.
 */
package com.yb.ballworld.common.widget.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown over its activity's window: the content comes from onCreateView and is set up in
 * onViewCreated and initPopupContent; subclasses place it (placeContent). A touch outside the
 * content, or back, closes it (when autoDismiss).
 */
public abstract class BasePopupView extends FrameLayout {
    /**
     * Never null: setPopupInfo ignores null, so show and the touch and key handlers can read it
     * without checking.
     */
    protected PopupInfo popupInfo = new PopupInfo();
    /**
     * Null until createContent gets a view from onCreateView; while it stays null, show does
     * nothing.
     */
    private View implView;
    /**
     * Guards show and dismiss, so repeated calls do not add or remove the view twice or fire the
     * callbacks twice.
     */
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        // Focus in touch mode lets requestFocus in show succeed, so dispatchKeyEvent receives the
        // back key.
        setFocusableInTouchMode(true);
    }

    public void setPopupInfo(PopupInfo info) {
        if (info != null) popupInfo = info;
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void onViewCreated(View view) {
    }

    protected void initPopupContent() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    /**
     * Adds the content view to this popup at its place.
     */
    protected abstract void placeContent(View content);

    /**
     * The view the content is drawn in (the content itself unless a subclass wraps it).
     */
    protected View getContentHolder() {
        return implView;
    }

    protected View getPopupImplView() {
        return implView;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Builds the content (onCreateView, placeContent, onViewCreated); show does it when not done yet.
     */
    protected void createContent() {
        implView = onCreateView(LayoutInflater.from(getContext()), this);
        if (implView == null) return;
        placeContent(implView);
        onViewCreated(implView);
    }

    public BasePopupView show() {
        Activity activity = activity();
        // The popup cannot be shown without an activity window, and a second show while one is
        // showing is ignored.
        if (activity == null || showing) return this;
        // Content is built only on the first show; later shows reuse it and only run
        // initPopupContent again.
        if (implView == null) createContent();
        if (implView == null) return this;
        initPopupContent();
        // Half-transparent black over the whole popup when a shadow background is asked for.
        if (popupInfo.hasShadowBg) setBackgroundColor(0x7F000000);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Full-size in the decor view, so the popup covers the whole window and catches every
        // touch outside its content.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        // Takes focus so the back key reaches this view first.
        requestFocus();
        if (popupInfo.callback != null) popupInfo.callback.onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        // Removed from whatever parent it has; the content is kept, so a later show adds the same
        // view again.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.callback != null) popupInfo.callback.onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View holder = getContentHolder();
        // Acts only on finger lift, so a drag that starts outside does not close the popup until
        // it ends.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.autoDismiss && holder != null) {
            int[] loc = new int[2];
            int[] mine = new int[2];
            holder.getLocationOnScreen(loc);
            getLocationOnScreen(mine);
            // Event coordinates are relative to this view, so its screen position is added to
            // compare with the holder's screen box.
            float x = event.getX() + mine[0];
            float y = event.getY() + mine[1];
            // Edges count as inside. Example: holder at (0,300) sized 1080x500 with the popup at
            // (0,0); a lift at y=900 is past 800, so the popup closes.
            if (x < loc[0] || x > loc[0] + holder.getWidth() || y < loc[1] || y > loc[1] + holder.getHeight()) dismiss();
        }
        // Every touch is consumed, inside or outside, so views under the popup never get it.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && showing) {
            // The callback can keep the popup open by returning true from onBackPressed; the key
            // is consumed either way.
            if (popupInfo.callback == null || !popupInfo.callback.onBackPressed()) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
