/*
 * Shows a centered, wrap-content permission prompt on a transparent window and forwards its
 * buttons to a SureOrCancelListener. onCreate applies the window settings and then calls initView,
 * which finds the open text, the delete icon and the close text and binds them. The open text
 * calls sure, while both the icon and the close text call cancel. Nothing here dismisses the
 * dialog, and outside touches and the back key are disabled, so the listener must close it.
 */
package com.pelrorex.douqiu.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class PermissionDialog extends Dialog {
    public Context context;

    /**
     * Null until setSureOrCancelListener is called; clicks before that are ignored.
     */
    private SureOrCancelListener mSureOrCancelListener;
    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_single);
        // Any exception during window setup or binding is printed and the dialog stays shown,
        // possibly without click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Replaces the default window background with the transparent color so only the
            // layout's content is drawn.
            window.setBackgroundDrawableResource(R.color.transparent);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        TextView tvClickOpen = (TextView) findViewById(R.id.tv_click_open);
        ImageView ivDel = (ImageView) findViewById(R.id.iv_del);
        TextView tvClickClose = (TextView) findViewById(R.id.tv_click_close);
        tvClickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
        tvClickClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * Empty override, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }
}
