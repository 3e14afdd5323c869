/*
 * Shows a centered, full-width agreement dialog whose confirm button only reaches the caller once
 * the reading checkbox is ticked. onCreate sizes the window and then calls initView. initView
 * wires the buttons, the two links that open the user agreement and privacy policy pages in
 * WebActivity, and the row that toggles the checkbox. Callers register a SureOrCancelListener, and
 * the dialog never dismisses itself, so the listener decides what sure and cancel do.
 */
package com.pelrorex.douqiu.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnoria.util.ToastUtils;
import com.pelrorex.douqiu.R;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;

public class FirstInfoDialog extends Dialog {
    public Context context;
    public String title;
    public TextView tvCancel;
    public TextView tvSure;
    public View viewLineCenter;

    public FirstInfoDialog(Context context, String title) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
    }

    private SureOrCancelListener mSureOrCancelListener;

    private CheckBox rbRead;
    /**
     * Mirrors the checkbox and is flipped by the row click; the sure handler resets it to false
     * when it finds the box unticked.
     */
    private boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_info);
        try {
            // Outside taps cannot close the dialog, and neither can the back key because
            // onBackPressed is empty, so only the listener can close it.
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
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
        tvCancel = (TextView) findViewById(R.id.tv_title_publish_cancel);
        tvSure = (TextView) findViewById(R.id.tv_title_publish_sure);
        viewLineCenter = findViewById(R.id.view_line_center);
        rbRead = findViewById(R.id.rbRead);

        tvSure.setOnClickListener(view -> {
            // Reads the checkbox itself rather than isChecked; when the box is unticked a toast is
            // shown and the listener is not called.
            if (!rbRead.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                isChecked = false;
                return;
            }
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });

        tvCancel.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });

        TextView tvTitlePublish01 = (TextView) findViewById(R.id.tv_title_publish01);
        TextView tvTitlePublish02 = (TextView) findViewById(R.id.tv_title_publish02);

        tvTitlePublish01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getUserAgreementUrl(), context.getString(R.string.dou_qiu_protocol), true, true, 0);
            }
        });

        tvTitlePublish02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getPrivacyPolicysUrl(), context.getString(R.string.dou_qiu_privacy), true, true, 0);
            }
        });

        // A click anywhere on the parent row flips isChecked and pushes the value to the checkbox,
        // so false becomes true and the box is ticked.
        findViewById(R.id.rbReadParent).setOnClickListener(view -> {
            isChecked = !isChecked;
            rbRead.setChecked(isChecked);
        });
    }

    /**
     * Callback for the two buttons; neither call dismisses the dialog.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * 设置确认取消监听
     */
    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    @Override
    public void onBackPressed() {

    }
}
