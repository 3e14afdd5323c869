/*
 * Single-button variant of the tip dialog: a message and one cancel button, on
 * dialog_tip_single_common or a custom layout. Chained setters store fields before creation, and
 * initView applies the content text, the negative label and the cancel color. show(Activity) adds
 * a blur overlay that the dismiss listener removes. Tapping the button reports false to the
 * listener and dismisses.
 */
package com.yb.ballworld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.BlurScreenUtils;

public class CommonTipSingleDialog extends Dialog implements View.OnClickListener {
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private BlurScreenUtils blurScreenUtils;
    /**
     * 0 keeps the layout's color; a positive value is read as a color resource id.
     */
    private int btnCancelColor = 0;
    private int btnSubmitColor = 0;
    private boolean titleVisible = true;
    /**
     * 0 picks dialog_tip_single_common. A custom layout needs contentTv and cancelTv, which are
     * used without null checks.
     */
    private int layoutId = 0;
    private Context mContext;

    /**
     * Uses the platform default theme, unlike the R.style.dialog used by the other public
     * constructors.
     */
    public CommonTipSingleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommonTipSingleDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public CommonTipSingleDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonTipSingleDialog(Context context, String content, int btnCancelColor, int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    public CommonTipSingleDialog(Context context, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommonTipSingleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonTipSingleDialog setLayout(int layout) {
        this.layoutId = layout;
        return this;
    }

    public CommonTipSingleDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonTipSingleDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommonTipSingleDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public CommonTipSingleDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.layoutId == 0 ? R.layout.dialog_tip_single_common : this.layoutId);
        // initView later sets this back to true, so touching outside does cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        this.initView();
    }

    private void initView() {
        TextView contentTv = (TextView) this.findViewById(R.id.contentTv);
        TextView cancelTv = (TextView) this.findViewById(R.id.cancelTv);
        // Only cancelTv is registered with this click handler.
        cancelTv.setOnClickListener(this);

        contentTv.setText(this.content);

        // A null or empty label keeps the layout's text.
        if (!TextUtils.isEmpty(this.negativeName)) {
            cancelTv.setText(this.negativeName);
        }

        this.setCanceledOnTouchOutside(true);
        if (this.btnCancelColor > 0) {
            cancelTv.setTextColor(mContext.getResources().getColor(this.btnCancelColor));
        }

        // Replaces any earlier dismiss listener; the blur is removed only if show(Activity)
        // created it.
        this.setOnDismissListener((di) -> {
            if (blurScreenUtils != null)
                blurScreenUtils.remove();
        });
    }

    /**
     * Adds the blur overlay for act, then shows the dialog; dismissal takes the overlay down.
     */
    public void show(Activity act) {
        blurScreenUtils = new BlurScreenUtils(act);
        blurScreenUtils.showPopBlur();
        super.show();
    }

    /**
     * Shows the dialog with no blur overlay.
     */
    public void showNoBlur(Activity act) {
        super.show();
    }

    public void onClick(View view) {
        int id = view.getId();
        // The button reports false, then the dialog dismisses itself whether or not a listener is
        // set.
        if (id == R.id.cancelTv) {
            if (this.listener != null) {
                this.listener.onClick(this, false);
            }

            this.dismiss();
        } else if (id == R.id.submitTv) {
            if (this.listener != null) {
                this.listener.onClick(this, true);
            }
        }

    }

    /**
     * confirmed tells which button was tapped: false for cancel, true for submit.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirmed);
    }
}
