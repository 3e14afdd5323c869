/*
 * A white overlay with three panels: loading, empty and error. Each show method may set a message,
 * then calls performViewVisible, which makes one panel visible, hides the other two and shows the
 * overlay. showContent and hideLoading hide the whole overlay but leave the panels as they were.
 * The view starts GONE, so it stays hidden until a show method runs.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;

public class PlaceholderSmallView extends FrameLayout{
    /**
     * These views are looked up once in init and are used later without null checks, so the
     * inflated layout must contain every one of these ids.
     */
    private LinearLayout errorContainer;
    private LinearLayout emptyContainer;
    private LinearLayout loadingContainer;
    private TextView tvErrorRetry;
    private TextView tvError;
    private TextView tvEmpty;
    private ContentLoadingProgressBar contentLoadingProgressBar;
    public PlaceholderSmallView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hidden at first. Inflating with this view as the root attaches the layout as direct children
     * of this FrameLayout.
     */
    private void init(Context context) {
        setVisibility(GONE);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.white));
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.base_layout_place_holder_small , this);
        errorContainer = findViewById(R.id.errorContainer);
        emptyContainer = findViewById(R.id.emptyContainer);
        loadingContainer = findViewById(R.id.loadingContainer);
        tvErrorRetry = findViewById(R.id.tvErrorRetry);
        tvError = findViewById(R.id.tvError);
        tvEmpty = findViewById(R.id.tvEmpty);
        contentLoadingProgressBar = findViewById(R.id.contentLoadingProgressBar);
    }
    public void showLoading() {
        // If switching panels throws, the stack trace is printed, the spinner's indeterminate
        // drawable is tinted with color_ff8a02 in MULTIPLY mode, and the switch is tried once
        // more. A second failure is not caught.
        try {
            performViewVisible(true, false, false);
        }catch (Exception e){
            e.printStackTrace();
            contentLoadingProgressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(getContext() , R.color.color_ff8a02), PorterDuff.Mode.MULTIPLY);
            performViewVisible(true, false, false);
        }
    }
    public void showEmpty(String msg) {
        // A null or empty message keeps the text already shown.
        if (!TextUtils.isEmpty(msg)) {
            tvEmpty.setText(msg);
        }
        performViewVisible(false, true, false);
    }

    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvError.setText(msg);
        }
        performViewVisible(false, false, true);
    }
    public void showContent() {
        // Only the overlay is hidden. The panels keep their visibility until the next show call
        // resets them.
        setVisibility(GONE);
    }
    public void hideLoading(){
        // Hides the overlay whichever panel is showing, not just the loading one.
        showContent();
    }
    private void performViewVisible(boolean isLoading, boolean isEmpty , boolean isError) {
        // The flags are checked in order, so the first true one wins. If all are false, no panel
        // changes but the overlay still becomes visible.
        if (isLoading) {
            ViewUtils.INSTANCE.setVisible(loadingContainer);
            ViewUtils.INSTANCE.setGone(emptyContainer);
            ViewUtils.INSTANCE.setGone(errorContainer);
        } else if (isEmpty) {
            ViewUtils.INSTANCE.setVisible(emptyContainer);
            ViewUtils.INSTANCE.setGone(loadingContainer);
            ViewUtils.INSTANCE.setGone(errorContainer);
        } else if (isError) {
            ViewUtils.INSTANCE.setVisible(errorContainer);
            ViewUtils.INSTANCE.setGone(loadingContainer);
            ViewUtils.INSTANCE.setGone(emptyContainer);
        }
        setVisibility(VISIBLE);
    }

    public void setPageErrorRetryListener(final View.OnClickListener pageErrorListener) {
        // The retry button is made visible only here.
        tvErrorRetry.setVisibility(VISIBLE);
        tvErrorRetry.setOnClickListener(pageErrorListener);
    }
    public boolean isLoading(){
        // Both checks are needed: after showContent the loading panel is still VISIBLE inside a
        // GONE overlay, and this returns false.
        return getVisibility() == VISIBLE && loadingContainer.getVisibility() == VISIBLE;
    }
}
