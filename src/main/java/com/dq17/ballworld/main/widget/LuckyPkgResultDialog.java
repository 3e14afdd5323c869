/*
 * Pops up a centred result card after a lucky-packet attempt, showing either an amount won or a
 * try-again message, and closes itself three seconds after each show. show(boolean, String)
 * restarts the dialog, rearms the timer and calls zoom(). zoom() resizes the card to a fixed
 * square once it is laid out and shrinks it in landscape. onScreenChange() stores the orientation
 * flag that zoom() reads, so calling it before show() still takes effect on the next show.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.main.R;

public class LuckyPkgResultDialog extends Dialog {
    private ViewGroup layoutContent, layoutParent;
    private TextView tvTip1, tvTip2;
    private boolean isLandscape;

    public LuckyPkgResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lucky_pkg_result_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setCancelable(true);
        initView();
    }

    /**
     * The no-argument Handler posts to the looper of the thread that built the dialog. The
     * runnable dismisses only if the dialog is still showing, so closing it by hand before the 3 s
     * is harmless.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    private void initView() {
        ImageView ivClose = findViewById(R.id.iv_close);
        layoutContent = findViewById(R.id.layout_content);
        layoutParent = findViewById(R.id.layout_parent);
        tvTip1 = findViewById(R.id.tv_tip1);
        tvTip2 = findViewById(R.id.tv_tip2);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(boolean isSuccess, String sliver) {
        // Dismissing first lets a repeat call show the dialog again from scratch. The first show()
        // also triggers onCreate(), which must run before the views below are touched.
        if (isShowing()) {
            dismiss();
        }
        show();
        // Removing any pending dismiss before posting keeps a single timer, so each call gets a
        // full 3000 ms.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
        zoom();
        // Setting the selected state on the card and both tips lets state-dependent drawables or
        // colours in the layout switch between success and failure.
        layoutContent.setSelected(isSuccess);
        tvTip1.setSelected(isSuccess);
        tvTip2.setSelected(isSuccess);
        if (isSuccess) {
            tvTip2.setText("领到" + DefaultV.stringV(sliver) + "球钻");
        } else {
            tvTip2.setText("下次一定有好运!");
        }
    }

    public void onScreenChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (isShowing()) {
            zoom();
        }
    }

    public void zoom() {
        if (layoutParent != null) {
            // Posted so it runs after the view has its layout params. The cast assumes
            // layoutParent sits in a FrameLayout.
            layoutParent.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParent.getLayoutParams();
                    if (lp != null) {
                        lp.width = (int) AppUtils.getDimension(R.dimen.dp_375);
                        lp.height = (int) AppUtils.getDimension(R.dimen.dp_375);
                        lp.gravity = Gravity.CENTER;
                        layoutParent.setLayoutParams(lp);
                        // Scaling leaves the measured 375 dp size as it is and draws the card at
                        // 70% in landscape.
                        layoutParent.setScaleY(isLandscape ? 0.7f : 1f);
                        layoutParent.setScaleX(isLandscape ? 0.7f : 1f);
                    }
                }
            });
        }
    }
}
