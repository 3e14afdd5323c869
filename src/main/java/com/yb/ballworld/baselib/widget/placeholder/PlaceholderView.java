/*
 * A full overlay with loading, empty and error panels; loading also spins an image with an
 * ObjectAnimator. Each show method records its state in errorType and calls performViewVisible,
 * which shows the overlay and the matching panel. hideLoading stops the spin and hides the overlay
 * but keeps errorType. So isShowLoading, isShowEmpty and isShowError report the last state shown,
 * while isLoading also checks visibility. Subclasses can reuse the protected views, flags and
 * performViewVisible, and the styling setters skip views the layout lacks.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class PlaceholderView extends FrameLayout {
    protected FrameLayout placeholderLayout;
    protected ImageView loadingIv;
    protected LinearLayout errorContainerLl;
    protected LinearLayout emptyContainerLl;
    protected LinearLayout loadingContainerLl;
    protected TextView errorTv;
    protected TextView retryTv;
    protected TextView emptyTv;
    protected ImageView emptyIv;
    /**
     * Kept so hideLoading can stop the endless rotation. It stays null until showLoading runs with
     * a loading image present.
     */
    private ObjectAnimator animator;

    /**
     * These final fields have constant initializers, which is what lets performViewVisible use
     * them as switch case labels.
     */
    protected final int FLAG_LOADING = 0;
    protected final int FLAG_EMPTY = 1;
    protected final int FLAG_ERROR = 2;

    /**
     * Starts at FLAG_LOADING, so isShowLoading is true on a new view even though it is still GONE.
     */
    protected int errorType = FLAG_LOADING;

    public PlaceholderView(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.base_layout_place_holder, this);
        placeholderLayout = findViewById(R.id.placeholderLayout);
        loadingIv = findViewById(R.id.iv_place_holder_loading);
        errorContainerLl = findViewById(R.id.ll_place_holder_error_container);
        emptyContainerLl = findViewById(R.id.ll_place_holder_empty_container);
        loadingContainerLl = findViewById(R.id.ll_place_holder_loading_container);
        errorTv = findViewById(R.id.tv_place_holder_error);
        retryTv = findViewById(R.id.tv_place_holder_retry);
        emptyTv = findViewById(R.id.tv_place_holder_empty);
        emptyIv = findViewById(R.id.iv_place_holder_empty);
    }

    public void setEmptyImage(int emptyImageRes) {
        if(emptyIv != null){
            emptyIv.setImageResource(emptyImageRes);
        }

    }


    public void showLoading() {
        // Each call cancels the previous animator before creating a new one, so hideLoading
        // cancels the only running one.
        startRotateAnim(loadingIv);
        performViewVisible(FLAG_LOADING);
    }

    public boolean isShowLoading() {
        // Uses errorType only, so it stays true after hideLoading if loading was the last state
        // shown.
        return errorType == FLAG_LOADING;
    }

    public void hideLoading(){
        if (loadingIv != null) {
            // clearAnimation only clears a view Animation. The rotation is an ObjectAnimator, so
            // it is cancelled separately below, which leaves the image at its current angle.
            loadingIv.clearAnimation();
        }
        if (animator != null) {
            animator.cancel();
        }
        // errorType is kept, so the isShow methods still report the last panel.
        setVisibility(GONE);
    }

    public void showEmpty(String msg) {
        // A null or empty message keeps the previous text.
        if (!TextUtils.isEmpty(msg)) {
            emptyTv.setText(msg);
        }
        performViewVisible(FLAG_EMPTY);
    }

    public boolean isShowEmpty() {
        return errorType == FLAG_EMPTY;
    }

    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            errorTv.setText(msg);
        }
        performViewVisible(FLAG_ERROR);
    }

    public boolean isShowError() {
        return errorType == FLAG_ERROR;
    }

    public void setPageErrorRetryListener(final View.OnClickListener pageErrorListener) {
        // The retry button becomes visible only once a listener is set.
        retryTv.setVisibility(VISIBLE);
        retryTv.setOnClickListener(pageErrorListener);
    }
    public boolean isLoading(){
        // Unlike isShowLoading, this is false while the overlay is hidden.
        return getVisibility() == VISIBLE && loadingContainerLl.getVisibility() == VISIBLE;
    }
    protected void performViewVisible(int flag) {
        // The flag is recorded even when it matches no case. For example, passing 5 shows the
        // overlay and makes all three isShow methods false, with the panels unchanged.
        errorType = flag;
        setVisibility(VISIBLE);
        switch (flag) {
            case FLAG_LOADING:
                // Each container is null-checked because a subclass layout may leave some of them
                // out.
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(VISIBLE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(GONE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(GONE);
                }
                break;
            case FLAG_EMPTY:
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(GONE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(VISIBLE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(GONE);
                }
                break;
            case FLAG_ERROR:
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(GONE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(GONE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void setBgColor(int color) {
        if (placeholderLayout != null) {
            placeholderLayout.setBackgroundColor(color);
        }
    }

    public void setBgDraw(Drawable drawable) {
        if (placeholderLayout != null) {
            placeholderLayout.setBackground(drawable);
        }
    }

    public void setEmptyTvTextColor(int color) {
        if (emptyTv != null) {
            emptyTv.setTextColor(color);
        }
    }

    public void setEmptyTvTextSize(float size) {
        if (emptyTv != null) {
            // The size is read as sp, so 14 gives 14sp whatever the device density.
            emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected void startRotateAnim(ImageView iv) {
        // With no loading image, no animator is created, and hideLoading then has nothing to
        // cancel.
        if (iv == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator =
                ObjectAnimator.ofFloat(iv, "rotation", 0.f, 359f).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A linear interpolator keeps the speed even, so there is no visible slowdown where each
        // repeat begins.
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 在emptyTv原有的顶部margin上增加距离
     *
     * @param topMargin 增加的顶部距离
     */
    public void setEmptyTvMarginTop(int topMargin) {
        if (emptyTv != null) {
            // The cast requires emptyTv to sit directly inside a LinearLayout. Because the value
            // is added, calling this twice with 10 raises the margin by 20.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyTv.getLayoutParams();
            params.topMargin += topMargin;
            emptyTv.setLayoutParams(params);
        }
    }
}
