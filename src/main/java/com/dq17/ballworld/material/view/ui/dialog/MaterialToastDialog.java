/*
 * Shows the shared info dialog with a text message, with the cancel button and its divider line
 * shown only when asked for. The flag set in the constructor is applied once the dialog's views
 * exist in onCreate.
 */
package com.dq17.ballworld.material.view.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dq17.ballworld.information.ui.home.widget.ComInfoDialog;

public class MaterialToastDialog extends ComInfoDialog {

    /**
     * Defaults to false, so the two-argument constructor gives a dialog with no cancel button.
     */
    private boolean showCancel;

    public MaterialToastDialog(Context context, String content) {
        super(context, content);
    }

    public MaterialToastDialog(Context context, String content, boolean showCancel) {
        this(context, content);
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the parent's onCreate, which sets up the divider and cancel views this
        // method changes.
        initViews();
    }

    private void initViews() {
        if (showCancel) {
            viewLineCenter.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            viewLineCenter.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }
}
