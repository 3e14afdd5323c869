/*
 * Centered, full-width pay-success dialog showing a message with a close icon and a confirm
 * button. onCreate binds the views and wires each one to the SureOrCancelListener. The listener is
 * read at click time, so it may be set before or after showing. Neither control dismisses the
 * dialog on its own.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class CommonPaySuccessDialog extends Dialog {

    private TextView tvMsg;
    private ImageView ivCancel;
    private TextView tvSure;

    private String msg;
    private SureOrCancelListener mSureOrCancelListener;

    public CommonPaySuccessDialog(Context context, String msg) {
        super(context, R.style.common_dialog);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_pay_success);
        // Window or view setup errors are printed and swallowed rather than crashing the caller.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvMsg = findViewById(R.id.tvMsg);
        ivCancel = findViewById(R.id.ivCancel);
        tvSure = findViewById(R.id.tvSure);
        tvMsg.setText(msg);
        // The close icon reports cancel(), and the confirm text reports sure().
        ivCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });
        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
    }

    /**
     * tvSure is bound in onCreate, so this must be called after the dialog is created or it throws
     * on a null view.
     */
    public void setSureText(String sureText) {
        tvSure.setText(sureText);
    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
