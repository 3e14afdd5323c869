/*
 * Builds a one-button confirmation dialog in code: a centered message with a button under it, on a
 * white vertical layout. When a confirm listener is set, the button hands control to it, so that
 * listener must call dismiss itself for the dialog to close. With no listener the button just
 * closes the dialog. Back presses and touches outside never close it.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one "确定" button; the button runs the confirm listener (which decides whether
 * to close). The dialog cannot be cancelled otherwise.
 */
public class ConfirmDialog extends Dialog {
    private final String message;
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Padding is 20dp in pixels, e.g. 40 px at density 2. The bottom edge gets only half of
        // it.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView msg = new TextView(getContext());
        msg.setText(message);
        msg.setGravity(Gravity.CENTER);
        msg.setTextColor(Color.parseColor("#333333"));
        root.addView(msg);
        TextView ok = new TextView(getContext());
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, pad, 0, pad / 2);
        ok.setTextColor(Color.parseColor("#f6b32d"));
        ok.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            else dismiss();
        });
        root.addView(ok);
        setContentView(root);
    }
}
