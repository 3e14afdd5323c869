/*
 * Plain Android dialog inviting the user to register for a cash reward. onCreate sets a centred
 * full-width window and builds the prompt as fixed text followed by the reward amount, tinted red.
 * The register button opens the login/register screen through ARouter and then closes the dialog.
 * The two-argument constructor supplies the shared dialog theme and stores the reward data read in
 * onCreate.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

public class RegisterMoneyDialog extends Dialog {
    private Context context;
    private RegisterMoneyActivities data;

    public RegisterMoneyDialog(Context context, RegisterMoneyActivities registerMoneyData) {
        // Delegates to the theme constructor, so the shared dialog style is used.
        this(context, R.style.common_dialog);
        this.data = registerMoneyData;
        // The context must be an Activity, because it is cast here.
        this.context = (Activity) context;
    }


    public RegisterMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_anchor_register_layout_1);
        Window window = getWindow();
        // Only the close button or the login button dismisses the dialog, since taps outside it
        // are ignored.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView hintTextView = findViewById(R.id.tv_register_desc);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String desc = "注册领取";
        builder.append(desc);
        int textColor = Color.parseColor("#ff4343");
        // The reward data must be set before show, because onCreate reads its minimum amount; only
        // the amount and the currency suffix are tinted.
        CharSequence charSequence = TextTinter.tint(StringUtils.getRound(data.getLeastMoney()) + "元现金", textColor);
        builder.append(charSequence);
        hintTextView.setText(builder);
        findViewById(R.id.tv_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra GO_USER_LOGIN_CHANNEL is set to 1 for the target screen, and the
                // dialog is dismissed after navigation starts.
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .withInt("GO_USER_LOGIN_CHANNEL", 1)
                        .navigation();
                dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(v -> {
            dismiss();
        });
    }

}
