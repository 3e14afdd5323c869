/*
 * Centred, full-width dialog with a cancel and a confirm button, each forwarding to an optional
 * SureOrCancelListener. The dialog style and the view ids come from the baselib R class, while the
 * layout comes from the main module's R.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class HornRightDialog extends Dialog {
    private ImageView ivCancel;
    private TextView tvSure;
    private SureOrCancelListener mSureOrCancelListener;

    public HornRightDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.yb.ballworld.main.R.layout.dialog_horn_right);
        // Exceptions from window setup or view binding are printed and swallowed instead of
        // crashing the caller. lp.width of -1 is MATCH_PARENT.
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = -1;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ivCancel = findViewById(R.id.ivCancel);
        tvSure = findViewById(R.id.tvSure);

        // Neither button dismisses the dialog. The listener must do it, and clicks are ignored
        // until a listener is set.
        ivCancel.setOnClickListener((v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        }));

        tvSure.setOnClickListener((v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        }));

    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
