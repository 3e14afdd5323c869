/*
 * Shows a centred, full-width dialog with a button to register or log in and a close button.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.main.R;

/**
 * Registration reward teaser for logged-out users on the live tab, without an amount; its button
 * opens login and register.
 */
public class RegisterMoneyDialog1 extends Dialog {

    public RegisterMoneyDialog1(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_anchor_register_layout_2);
        // Outside touches do not close it, so only the two buttons or the back key do.
        setCanceledOnTouchOutside(false);
        // The centre gravity and full width replace the values set by the common_dialog style.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findViewById(R.id.tv_register_login).setOnClickListener(v -> {
            // Sends GO_USER_LOGIN_CHANNEL with value 1 to the login route. No context is passed,
            // so ARouter starts the route from its own application context.
            ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1).navigation();
            // The dialog closes right after the route is started.
            dismiss();
        });
        findViewById(R.id.iv_register_close).setOnClickListener(v -> dismiss());
    }
}
