/*
 * Shows and hides the soft keyboard, and holds two static weak lists: filter views, where a touch
 * should not hide the keyboard, and listeners to run on a touch outside. isHideSoftInput checks a
 * touch against the filter views. invokeOnTouchOutsideListener hides the keyboard and then calls
 * every listener. Weak references keep these lists from holding views or listeners alive; entries
 * whose referent was collected are skipped rather than removed.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *
 *     软键盘的显示/隐藏
 *
 * </pre>
 */
public class SoftInputUtils {

    /**
     * Shared by all callers; only addFilterView, removeFilterView and clearFilterView change it.
     */
    private static List<WeakReference<View>> mFilterViews = new ArrayList<>();
    /**
     * Only ever added to; listeners stay until they are collected, and collected entries are
     * skipped.
     */
    private static List<WeakReference<View.OnClickListener>> mClickUnit = new ArrayList<>();



    /**
     * Returns false when the touch falls strictly inside a live filter view's window bounds. A
     * view at left 100, top 200, 50 wide and 40 high matches x between 100 and 150 and y between
     * 200 and 240, not counting the edges. Any other touch returns true.
     */
    public static boolean isHideSoftInput(MotionEvent ev) {
        for (WeakReference<View> filterView : mFilterViews) {
            if (filterView == null) {
                continue;
            }
            View other = filterView.get();
            if (other == null) {
                continue;
            }
            int[] location = {0, 0};
            other.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int buttom = top + other.getHeight();
            int right = left + other.getWidth();
            if ((ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < buttom)) {
                return false;
            }
        }
        return true;
    }

    //isShow : ture 显示 ，fale 隐藏
    public static void setSoftInput(View view, boolean isShow) {
        if (view == null) {
            return;
        }

        if (isShow) {
            showSoftInput(view);
        } else {
            hideSoftInput(view.getContext());
        }

    }

    /**
     * 显示软键盘
     *
     * @param view 要显示软键盘的View
     */
    public static void showSoftInput(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        try {
            final InputMethodManager imm
                    = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first, and the show call is posted 200 ms later so it runs after
            // this call returns.
            view.requestFocus();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context 隐藏软键盘的Context
     */
    public static void hideSoftInput(Context context) {
        // Only an Activity context gives a window; any other context returns without doing
        // anything.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        try {
            View view = ((Activity) context).getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the decor view's window token, so the keyboard is hidden for the whole window,
            // whichever view has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void addFilterView(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Views already present are skipped, so registering the same view twice keeps one
            // entry.
            if (view == null || containsFilterView(view)) {
                continue;
            }
            mFilterViews.add(new WeakReference<>(view));
        }
    }

    public static boolean containsFilterView(View view) {
        if (view == null) {
            return false;
        }
        for (WeakReference<View> filterView : mFilterViews) {
            if (filterView == null) {
                continue;
            }
            View other = filterView.get();
            if (other == null) {
                continue;
            }
            if (other == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes at most one entry, the last reference to this exact view that the loop finds.
     */
    public static void removeFilterView(View editView) {
        if (editView == null) {
            return;
        }
        WeakReference<View> removeView = null;
        for (WeakReference<View> filterView : mFilterViews) {
            if (filterView == null)
                continue;
            View view = filterView.get();
            if (view == editView) {
                removeView = filterView;
            }
        }
        if (removeView != null) {
            mFilterViews.remove(removeView);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect every later check.
     */
    public static List<WeakReference<View>> getFilterView() {
        return mFilterViews;
    }


    public static void clearFilterView(){
        mFilterViews.clear();
    }

    /**
     * Hides the keyboard first, then calls each listener with a null view; each call has its own
     * try block, so one failing listener does not stop the rest.
     */
    public static void invokeOnTouchOutsideListener(Context context) {
        if (context == null) {
            return;
        }
        hideSoftInput(context);
        for (WeakReference<View.OnClickListener> weakReference : mClickUnit) {
            if (weakReference != null) {
                try {
                    View.OnClickListener onClickListener = weakReference.get();
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static void setOnTouchOutsideListener(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            return;
        }
        mClickUnit.add(new WeakReference<>(onClickListener));
    }

}
