/*
 * Centered, full-width confirmation dialog with an optional bold title, a message and either one
 * or two buttons. The constructor stores the text and button mode, and onCreate sizes the window
 * and binds the views. The click handlers forward to a SureOrCancelListener that is looked up at
 * click time. Neither button dismisses the dialog; the listener has to do that.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class CommonDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvSure;

    private Context context;
    private String title;
    private String msg;
    private boolean oneBtn;//true=1个按钮，false=2个按钮
    private SureOrCancelListener mSureOrCancelListener;

    public CommonDialog(Context context, String title, String msg) {
        this(context, title, msg, false);
    }

    public CommonDialog(Context context, String title, String msg, boolean oneBtn) {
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
        // Any exception from window setup or view binding is printed and swallowed, so the dialog
        // still shows, possibly with views left unbound.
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

        // Without a title the message takes the freed space: a dp_25 top margin, a fixed dp_56
        // height and 16sp text.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            params.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp_56);
            tvMsg.setLayoutParams(params);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvTitle.setText(title);
        }
        tvMsg.setText(msg);

        // In one-button mode the cancel view is hidden and gets no click handler, so only sure()
        // can ever be called.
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
     * The views exist only after onCreate, so calling this before the dialog is shown silently
     * drops the text.
     */
    public void setCancelText(String cancelText) {
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    public void setSureText(String sureText) {
        if (tvSure != null) {
            tvSure.setText(sureText);
        }
    }

    /**
     * Can be set before or after showing, because each click reads the field at that moment.
     */
    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
