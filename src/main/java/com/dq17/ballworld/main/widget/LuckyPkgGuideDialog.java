/*
 * Shows the guide layout as a centred, full-width dialog. Inside the layout, only the close image
 * dismisses it.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.yb.ballworld.main.R;

/**
 * Rules of the lucky red packets, opened from the packet view's tip; closed by its close button.
 */
public class LuckyPkgGuideDialog extends Dialog {

    public LuckyPkgGuideDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_pkg_guide);
        // The gravity and width replace the values from common_dialog. The height stays as the
        // style sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
