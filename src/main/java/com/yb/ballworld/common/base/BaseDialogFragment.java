/*
 * Gives dialog fragments a single build path. onCreateView runs the subclass hooks in a fixed
 * order and keeps the inflated view for findView and getContentView. The window flags are stored
 * by the setters and only applied in onStart, so they must be set before the dialog starts.
 * Dismissal is forwarded to an optional listener, and showDialog guards against double adds and
 * shows after the state is saved.
 */
package com.yb.ballworld.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment built from getLayoutId. Order: initDialog (dialog/window flags, before the
 * content is attached), inflate, initView, setListener, observeVM, initData. setBottom/setFullScreen are
 * applied to the window when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Null until onCreateView runs; findView returns null before then.
     */
    protected View rootView;
    private boolean isBottom;
    private boolean isFullScreen;
    private OnDismissListener onDismissListener;

    /**
     * Told when the dialog has been dismissed, whatever closed it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initDialog();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        setListener();
        observeVM();
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no window there is nothing to place, and the flags are skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isFullScreen) {
            // Without removing the decor view's default padding, MATCH_PARENT would not reach the
            // screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Bottom placement only sets gravity; the width stays as it is unless full screen is also
        // on.
        if (isBottom) lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal, for closing by code, back or an outside touch
        // alike.
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    protected abstract int getLayoutId();

    protected void initDialog() {
    }

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    /**
     * Hook to observe view models (owner: this fragment); runs after setListener, before initData.
     */
    protected void observeVM() {
    }

    protected androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected View getContentView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked cast: asking for the wrong T throws ClassCastException at the caller.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Shows the dialog unless it is already added.
     */
    public void showDialog(FragmentManager manager) {
        // Returns quietly once added or after the state is saved, where show's commit would throw
        // IllegalStateException.
        if (manager == null || isAdded() || manager.isStateSaved()) return;
        // The simple class name is the tag, so two instances of one class share a tag.
        show(manager, getClass().getSimpleName());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Shows the dialog at the bottom of the screen.
     */
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    /**
     * Makes the dialog as wide as the screen.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }
}
