/*
 * Modal message dialog with two buttons and an optional close icon, styled by common_dialog and
 * stretched to full width at the screen center. The message, button texts and close-icon
 * visibility are read once in initView during onCreate, so those setters take effect only before
 * the dialog is first shown. The sure and cancel buttons only report to SureOrCancelListener and
 * do not dismiss; the close icon dismisses without calling it.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class ChoiceDialog extends Dialog {

    private Context context;
    private SureOrCancelListener mSureOrCancelListener;
    private String msg;
    private TextView tvMsg;
    private ImageView ivClose;
    private TextView tvSure,tvCancel;
    private String leftBtText;
    private String rightBtText;
    private boolean isShowCloseBt;

    public ChoiceDialog(Context context, String msg) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_layout);
        // Any exception from window setup or view binding is printed rather than thrown.
        try {
            setCanceledOnTouchOutside(false);
            // The back key still cancels, even though outside touches do not.
            setCancelable(true);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView() {
        tvMsg = findViewById(R.id.tv_msg);
        ivClose = findViewById(R.id.iv_close);
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        tvMsg.setText(msg);
        // The listener field is read at click time, so setSureOrCancelListener works before or
        // after showing.
        tvSure.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
        tvCancel.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });
        // A null or empty text keeps the layout's default label.
        if(!TextUtils.isEmpty(leftBtText)) tvCancel.setText(leftBtText);
        if(!TextUtils.isEmpty(rightBtText)) tvSure.setText(rightBtText);
        // Uses the flag as it was when onCreate ran.
        ivClose.setVisibility(isShowCloseBt?View.VISIBLE:View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceDialog.this.dismiss();
            }
        });
    }



    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        this.mSureOrCancelListener = sureOrCancelListener;
    }

    public void setLeftBtText(String leftBtText) {
        this.leftBtText = leftBtText;
    }

    public void setRightBtText(String rightBtText) {
        this.rightBtText = rightBtText;
    }

    public void setShowCloseBt(boolean showCloseBt) {
        isShowCloseBt = showCloseBt;
    }

    public interface SureOrCancelListener {
        void sure();
        void cancel();
    }
}
