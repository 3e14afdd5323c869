/*
 * Shows a confirm dialog in the common_dialog style. Its views are looked up in onCreate, so they
 * exist only once the dialog has been shown. The subclasses differ only in their constructors. The
 * buttons dismiss the dialog, or, once a SureOrCancelListener is set, hand the click to it.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.information.R;

/**
 * Centered confirm dialog: an optional title, a message and sure/cancel buttons.
 */
public class ComInfoDialog extends Dialog {
    protected String title;
    protected String content;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvSure;
    protected TextView tvCancel;
    protected View viewLineCenter;
    private SureOrCancelListener listener;

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    public ComInfoDialog(Context context, String content) {
        this(context, null, content);
    }

    public ComInfoDialog(Context context, String title, String content) {
        super(context, R.style.common_dialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_com_info);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvSure = findViewById(R.id.tvSure);
        tvCancel = findViewById(R.id.tvCancel);
        viewLineCenter = findViewById(R.id.viewLineCenter);
        // An empty or null title hides the title row, which is how the one-argument constructor
        // gets a message-only dialog.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        // With a listener set, the dialog does not dismiss itself; closing it is left to the
        // listener.
        tvSure.setOnClickListener(v -> {
            if (listener != null) listener.sure();
            else dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) listener.cancel();
            else dismiss();
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }
}
