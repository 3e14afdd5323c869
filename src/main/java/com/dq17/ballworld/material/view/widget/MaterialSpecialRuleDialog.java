/*
 * A modal dialog that shows the special-rule layout in the common_dialog theme. It is centered
 * with wrap-content width, ignores taps outside the dialog, and closes only through its close icon
 * or the usual dialog cancel paths.
 */
package com.dq17.ballworld.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.information.R;

public class MaterialSpecialRuleDialog extends Dialog {

    public MaterialSpecialRuleDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public MaterialSpecialRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_materil_special_auth_rule);
        Window window = getWindow();
        // Only taps outside the dialog are blocked. The back key still cancels it, because
        // setCancelable is never changed.
        setCanceledOnTouchOutside(false);
        // Any exception while changing the window attributes is printed and swallowed, and the
        // window keeps its theme layout.
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.ivClose).setOnClickListener((v) -> {
            this.dismiss();
        });
    }


}
