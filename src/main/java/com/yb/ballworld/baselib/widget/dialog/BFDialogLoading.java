/*
 * Non-cancelable progress dialog: a bare ProgressBar on a transparent, undimmed window. Back press
 * and outside touches can't close it, so the caller must dismiss it.
 */
package com.yb.ballworld.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 加载中：透明背景上的转圈，不可取消
 */
public class BFDialogLoading extends Dialog {

    public BFDialogLoading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }
}
