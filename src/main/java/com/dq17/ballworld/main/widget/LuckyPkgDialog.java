/*
 * Shows a caller-supplied view in a centered, undimmed dialog that closes on an outside tap.
 * FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.main.R;

public class LuckyPkgDialog extends Dialog {

    private View contentView;
    public LuckyPkgDialog(Context context,View view) {
        super(context, R.style.common_dialog);
        contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null view no content is set, so the dialog shows nothing.
        if (contentView != null) {
            setContentView(contentView);
        }
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.0f;
            // Plain assignment replaces every flag already on the window rather than adding this
            // one.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            dialogWindow.setAttributes(lp);
        }
        initView();
    }

    private void initView(){

    }
}
