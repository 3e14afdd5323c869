/*
 * Confirmation dialog with a title, optional body text, and confirm and cancel buttons. Chained
 * setters only store texts and listeners. initData later copies the non-empty texts into the views
 * found by initView, and setListener makes each button run its optional callback and then dismiss.
 */
package com.yb.ballworld.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

/**
 * 轻提示对话框 ，提供带标题和内容的确定对话框
 */
public class PromptDialog extends BaseDialogFragment {

    private TextView titleTv;

    private TextView contentTv;

    private Button confirmBtn;

    private Button cancelBtn;

    /**
     * Stored values reach the views only when initData runs, so setters called after that do not
     * change what is shown.
     */
    private String titleStr;

    private String contentStr;


    private String confirmText;

    private String cancelText;


    private OnPromptConfirmClickListener confirmClickListener;

    private OnPromptCancelClickListener cancelClickListener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    @Override
    protected void initData() {
        // Null or empty button and title texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(confirmText)){
            confirmBtn.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleStr)){
            titleTv.setText(titleStr);
        }

        // The body is the only view that is hidden when its text is empty. Calling setContent("")
        // or never calling it gives a title-only dialog.
        if (!TextUtils.isEmpty(contentStr)){
            contentTv.setText(contentStr);
            contentTv.setVisibility(View.VISIBLE);
        }else {
            contentTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {
        titleTv = (TextView) findView(R.id.tv_dialog_title);
        contentTv = (TextView) findView(R.id.tv_dialog_content);
        confirmBtn = (Button) findView(R.id.tv_dialog_confirm);
        cancelBtn = (Button) findView(R.id.tv_dialog_cancel);
    }

    @Override
    protected void setListener() {
        // The callback runs before dismiss, while the dialog is still showing. The dialog is
        // dismissed whether or not a listener is set.
        confirmBtn.setOnClickListener(v -> {
            if (confirmClickListener != null){
                confirmClickListener.clickConfirm();
            }

            dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            if (cancelClickListener != null){
                cancelClickListener.clickCancel();
            }

            dismiss();
        });
    }


    /**
     * 设置标题
     */
    public PromptDialog setTitle(String titleStr){
        this.titleStr = titleStr;
        return this;
    }

    /**
     * 设置内容
     */
    public PromptDialog setContent(String contentStr){
        this.contentStr = contentStr;
        return this;
    }

    /**
     * 设置确定按钮文本
     */
    public PromptDialog setConfirmText(String confirmText){
        this.confirmText = confirmText;
        return this;
    }

    /**
     * 设置取消按钮文本
     */
    public PromptDialog setCancelText(String cancelText){
        this.cancelText = cancelText;
        return this;
    }


    /**
     * 设置确定点击监听
     */
    public PromptDialog setConfirmClickListener(OnPromptConfirmClickListener confirmClickListener){
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    /**
     * 设置取消点击监听
     */
    public PromptDialog setCancelClickListener(OnPromptCancelClickListener cancelClickListener){
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * Each callback interface has a single method, so lambdas can be passed to the setters.
     */
    public interface OnPromptConfirmClickListener{

        void clickConfirm();
    }


    public interface OnPromptCancelClickListener{

        void clickCancel();
    }

}
