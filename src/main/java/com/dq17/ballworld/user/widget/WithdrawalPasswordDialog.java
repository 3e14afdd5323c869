/*
 * A centred, full-width dialog asking for the withdrawal password. Its sure and cancel buttons
 * only forward to the registered onSelectListener, passing the typed text on sure; neither button
 * dismisses the dialog, so the listener decides when to close it and can call clearEditText to
 * reset the field.
 */
package com.dq17.ballworld.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.user.R;

import java.util.Objects;

public class WithdrawalPasswordDialog extends Dialog {


    private CommonEditText editPassWord;
    private onSelectListener listener;

    public WithdrawalPasswordDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_withdrawal_password_layout);
        try {
            setCanceledOnTouchOutside(true);
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        editPassWord = findViewById(R.id.common_edit_password);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvSure = findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Objects.requireNonNull throws a NullPointerException if the field returns
                    // null text, rather than passing null to onSure.
                    listener.onSure(Objects.requireNonNull(editPassWord.getText()).toString());
                }
            }
        });
    }
    public interface onSelectListener {
        void onSure(String password);
        void onCancel();
    }

    /**
     * The listener is read on each click, so it can be set before or after the dialog is shown.
     */
    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void clearEditText() {
        // editPassWord is bound only in onCreate, so before the dialog is first created this call
        // does nothing.
        if (editPassWord != null) {
            editPassWord.setText("");
        }
    }

}
