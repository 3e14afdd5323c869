/*
 * Wraps a given filter view in a dialog anchored to the bottom, full screen width and as tall as
 * the view; a tap outside cancels it.
 */
package com.dq17.ballworld.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.information.R;

/**
 * Shows a filter view as a bottom sheet.
 */
public class MaterialFilterDialog extends Dialog {
    public MaterialFilterDialog(Context context, View filterView) {
        super(context, R.style.common_dialog);
        setContentView(filterView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
