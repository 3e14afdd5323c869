/*
 * Keeps an inner FrameLayout that can move between this view and the activity window's decor view,
 * so content added to it can cover the whole screen in full-screen mode. addContentView() places
 * views in that container at its top-right. onScreenChange() moves the container out to the decor
 * view or back again. The move happens only when the context is an Activity; otherwise the
 * container stays where it is.
 */
package com.dq17.ballworld.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScreenChangeMangerContainer extends FrameLayout {

    /**
     * The same instance is reparented on each screen change, so its children travel with it.
     */
    protected FrameLayout mContainer;

    public ScreenChangeMangerContainer(Context context) {
        this(context, null);
    }

    public ScreenChangeMangerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenChangeMangerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(mContainer,params);
    }

    public void addContentView(View v){
        // Children wrap their content and are pinned to the top-right corner.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.TOP|Gravity.RIGHT;
        mContainer.addView(v,params);
    }

    public void onScreenChange(boolean isFull) {
        if (isFull) {
            // 小屏 --> 全屏
            enterFullScreen();
        } else {
            // 全屏切换为小屏
            exitFullScreen();
        }
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        Activity context = null;
        // A context that is not an Activity, such as a wrapper, skips the move entirely.
        if (getContext() instanceof Activity) {
            context = (Activity) getContext();
        }
        if (context != null) {
            ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
            if (decorView != null) {
                // Removing the container from both possible parents before addView ensures it has
                // no parent; adding a view that already has one throws IllegalStateException. This
                // keeps repeated calls in the same direction consistent.
                decorView.removeView(mContainer);
                removeView(mContainer);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                addView(mContainer,params);
            }
        }
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        Activity context = null;
        if (getContext() instanceof Activity) {
            context = (Activity) getContext();
        }
        if (context != null) {
            // Detached from this view, then added to the decor view at full size as its last
            // child, so it draws above the activity content.
            removeView(mContainer);
            ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
            if (decorView != null) {
                decorView.removeView(mContainer);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                decorView.addView(mContainer,params);
            }
        }
    }

}
