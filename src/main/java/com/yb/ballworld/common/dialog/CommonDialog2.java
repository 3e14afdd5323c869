/*
 * Centered, full-width confirmation dialog with the same flow as CommonDialog. The constructor
 * stores the text and button mode, onCreate sizes the window and binds the views, and clicks
 * forward to a SureOrCancelListener read at click time. Unlike CommonDialog, the message grows
 * with its text instead of having a fixed height. Neither button dismisses the dialog itself.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class CommonDialog2 extends Dialog {

    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvSure;

    private Context context;
    private String title;
    private String msg;
    private boolean oneBtn;//true=1个按钮，false=2个按钮
    private SureOrCancelListener mSureOrCancelListener;

    public CommonDialog2(Context context, String title, String msg) {
        this(context, title, msg, false);
    }

    public CommonDialog2(Context context, String title, String msg, boolean oneBtn) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.oneBtn = oneBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Exceptions from window setup or initView are printed and swallowed, leaving the dialog
        // visible with whatever was bound.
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
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.getPaint().setFakeBoldText(true);
        tvMsg = findViewById(R.id.tvMsg);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);

        // With no title the message gets a dp_25 top margin, wrap-content height and 16sp text, so
        // long text can push the buttons down.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            params.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvMsg.setLayoutParams(params);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvTitle.setText(title);
        }
        // Applies in both branches: the message is at least dp_56 tall but may grow beyond it.
        tvMsg.setMinHeight((int) getContext().getResources().getDimension(R.dimen.dp_56));
        tvMsg.setText(msg);

        // One-button mode hides cancel and attaches no handler to it.
        if (oneBtn) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setOnClickListener(v -> {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            });
        }

        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
    }

    /**
     * No null check here, so call this only after onCreate has bound the views; before that
     * tvCancel is still null and this throws NullPointerException.
     */
    public void setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
    }

    /**
     * Same precondition as setCancelText: the dialog must already be created.
     */
    public void setSureText(String sureText) {
        tvSure.setText(sureText);
    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    /**
     * Each callback runs on its matching button click, and neither is followed by a dismiss.
     */
    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
