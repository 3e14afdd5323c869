/*
 * Configure it with the chained setters before showDialog. onCreateView then reads them to style
 * the window, fill in the text and start an endless rotation on the icon. The settings live in
 * plain fields, not arguments, so if the system recreates the fragment they return to their
 * defaults: no text, the layout's own icon and a dimmed background.
 */
package com.yb.ballworld.common.dialog;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.baselib.R;

/**
 * Loading dialog of the base screens: a turning icon and an optional text, over a dimmed or a
 * clear background (showBackground).
 */
public class LoadingDialog extends DialogFragment {
    private String contentText;
    private int iconResId;
    private boolean showBackground = true;

    public LoadingDialog showBackground(boolean show) {
        this.showBackground = show;
        return this;
    }

    public LoadingDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public LoadingDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        // Skips a second show of a dialog that is already added, and any show after the manager
        // has saved its state, where show would throw IllegalStateException.
        if (manager == null || isAdded() || manager.isStateSaved()) return;
        show(manager, "LoadingDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets only the layout's own shape show; a dim
                // amount of 0 removes the grey shade behind it when showBackground is false.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!showBackground) window.setDimAmount(0f);
            }
        }
        View view = inflater.inflate(R.layout.base_dialog_loading_new, container, false);
        ImageView loadingIv = view.findViewById(R.id.iv_common_dialog_loading);
        TextView contentTv = view.findViewById(R.id.tv_common_dialog_text);
        if (contentTv != null) {
            contentTv.setText(contentText);
            contentTv.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        }
        if (loadingIv != null) {
            if (iconResId > 0) loadingIv.setImageResource(iconResId);
            // Turns 0 to 359 degrees rather than 360 so a repeat's first frame doesn't duplicate
            // the last. Each turn takes 1200 ms, a repeat count of -1 repeats forever, and the
            // linear interpolator keeps the speed even.
            ObjectAnimator animator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0f, 359f).setDuration(1200);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        return view;
    }
}
