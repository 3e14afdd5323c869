/*
 * Confirm/cancel dialog whose constructors and chained setters collect the title, message, button
 * labels, colors and an optional layout before it is shown; onCreate inflates that layout and
 * initView copies the stored values into it once. Both buttons call OnCloseListener with a confirm
 * flag and then dismiss, and neither back presses nor outside touches close it. show(Activity)
 * puts a BlurScreenUtils overlay up before showing, and the dismiss listener set in initView
 * removes it again; showNoBlur skips the overlay.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.BlurScreenUtils;

public class ConfirmCancleDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    /**
     * Takes precedence over content when non-empty.
     */
    private SpannableString spannableContent;
    private boolean titleVisible = true;
    /**
     * 0 selects dialog_attention_confirm; any other layout must contain contentTv, titleTv,
     * submitTv and cancelTv.
     */
    private int layoutId = 0;
    private OnCloseListener listener;
    private BlurScreenUtils blurScreenUtils;
    /**
     * Color resource ids for the button texts; 0 keeps the layout's colors.
     */
    private int btnCancelColor=0;
    private int btnSubmitColor=0;

    public ConfirmCancleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Uses the platform default theme instead of dialogBlack.
     */
    protected ConfirmCancleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ConfirmCancleDialog(Context context, String content) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
    }

    public ConfirmCancleDialog(Context context, String content,int btnCancelColor,int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor=btnCancelColor;
        this.btnSubmitColor=btnSubmitColor;
    }

    public ConfirmCancleDialog(Context context, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }
    public ConfirmCancleDialog(Context context, SpannableString content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.spannableContent = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String title, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    /**
     * The chained setters are all read in initView, so they count only when called before the
     * dialog is first created.
     */
    public ConfirmCancleDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public ConfirmCancleDialog setLayout(int layoutId){
        this.layoutId = layoutId;
        return this;
    }

    public ConfirmCancleDialog setPositiveButton(String name){
        positiveName = name;
        return this;
    }

    public ConfirmCancleDialog setNegativeButton(String name){
        negativeName = name;
        return this;
    }

    public ConfirmCancleDialog setTitleVisible(boolean titleVisible){
        this.titleVisible = titleVisible;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId == 0 ? R.layout.dialog_attention_confirm : layoutId);
        setCanceledOnTouchOutside(false);
        try {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        TextView contentTv = findViewById(R.id.contentTv);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        if(titleVisible){
            titleTv.setVisibility(View.VISIBLE);
        }else{
            titleTv.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty takes any CharSequence, so a null or empty spannable falls back to the
        // plain content string.
        if(!TextUtils.isEmpty(spannableContent)){
            contentTv.setText(spannableContent);
        }else {
            contentTv.setText(content);
        }

        // Empty names keep the layout's labels.
        if(!TextUtils.isEmpty(positiveName)){
            submitTv.setText(positiveName);
        }

        if(!TextUtils.isEmpty(negativeName)){
            cancelTv.setText(negativeName);
        }

        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }

        setCanceledOnTouchOutside(false);
        // Overrides the cancelable default, so only the two buttons close the dialog.
        setCancelable(false);

        // Only positive ids are resolved through getColor, so the default 0 leaves the colors
        // untouched.
        if(btnCancelColor>0){
            cancelTv.setTextColor(mContext.getResources().getColor(btnCancelColor));
        }
        if(btnSubmitColor>0){
            submitTv.setTextColor(mContext.getResources().getColor(btnSubmitColor));
        }

        // Replaces any dismiss listener set earlier, so the blur overlay is removed however the
        // dialog goes away.
        setOnDismissListener(dialogInterface -> {
            if(blurScreenUtils != null){
                blurScreenUtils.remove();
            }
        });
    }

    /**
     * The overlay is shown before the dialog so that it sits beneath it.
     */
    public void show(Activity context){
        blurScreenUtils = new BlurScreenUtils(context);
        blurScreenUtils.showPopBlur();
        super.show();
    }

    /**
     * Shows without creating an overlay, so blurScreenUtils stays null unless show(Activity) ran
     * before.
     */
    public void showNoBlur(Activity context){
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, with confirm false for cancel and true for submit.
        if (id == R.id.cancelTv) {
            if(listener != null){
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.submitTv) {
            if(listener != null){
                listener.onClick(this, true);
            }
            dismiss();
        }
    }

    /**
     * dialog is this instance, which is still showing when the callback runs.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
