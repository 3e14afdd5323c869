/*
 * Tip dialog with a title, a message and confirm/cancel buttons, configured through chained
 * setters before it is shown. The setters only store fields; onCreate picks the layout and
 * initView copies the stored text, visibility and colors into the views, so changes made after
 * creation have no effect. show(Activity) places a blur overlay behind the dialog, which the
 * dismiss listener removes. Cancel reports false and dismisses; confirm reports true and leaves
 * dismissing to the listener.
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

public class CommonTipDialog extends Dialog implements View.OnClickListener {
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private BlurScreenUtils blurScreenUtils;
    /**
     * 0 keeps the layout's own color; any positive value is used as a color resource id.
     */
    private int btnCancelColor = 0;
    private int btnSubmitColor = 0;
    private boolean titleVisible = true;
    /**
     * 0 selects dialog_tip_common. A custom layout must still contain contentTv, titleTv, submitTv
     * and cancelTv, since initView uses each without a null check.
     */
    private int layoutId = 0;
    private Context mContext;

    /**
     * Overloads Dialog.setTitle with a String parameter; it stores text for titleTv and does not
     * set the window title.
     */
    public CommonTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipDialog setLayout(int layout) {
        this.layoutId = layout;
        return this;
    }

    /**
     * Uses the platform default theme, not R.style.dialog like the other public constructors.
     */
    public CommonTipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommonTipDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public CommonTipDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonTipDialog(Context context, String content, int btnCancelColor, int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    public CommonTipDialog(Context context, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommonTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonTipDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonTipDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommonTipDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public CommonTipDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.layoutId == 0 ? R.layout.dialog_tip_common : this.layoutId);
        // Overridden by the setCanceledOnTouchOutside(true) call in initView, so outside touches
        // do cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        this.initView();
    }

    private void initView() {
        TextView contentTv = (TextView) this.findViewById(R.id.contentTv);
        TextView titleTv = (TextView) this.findViewById(R.id.titleTv);
        TextView subTv = (TextView) this.findViewById(R.id.submitTv);
        TextView cancelTv = (TextView) this.findViewById(R.id.cancelTv);
        subTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        if (this.titleVisible) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        contentTv.setText(this.content);
        // A null or empty label keeps the layout's default text; the same holds for the title.
        if (!TextUtils.isEmpty(this.positiveName)) {
            subTv.setText(this.positiveName);
        }

        if (!TextUtils.isEmpty(this.negativeName)) {
            cancelTv.setText(this.negativeName);
        }

        if (!TextUtils.isEmpty(this.title)) {
            titleTv.setText(this.title);
        }

        this.setCanceledOnTouchOutside(true);
        if (this.btnCancelColor > 0) {
            cancelTv.setTextColor(mContext.getResources().getColor(this.btnCancelColor));
        }

        if (this.btnSubmitColor > 0) {
            subTv.setTextColor(mContext.getResources().getColor(this.btnSubmitColor));
        }

        // Replaces any dismiss listener the caller set earlier, and removes the blur only if
        // show(Activity) created one.
        this.setOnDismissListener((di) -> {
            if (blurScreenUtils != null)
                blurScreenUtils.remove();
        });
    }

    /**
     * Creates and shows the blur overlay for act before showing the dialog; dismissal removes it.
     */
    public void show(Activity act) {
        blurScreenUtils = new BlurScreenUtils(act);
        blurScreenUtils.showPopBlur();
        super.show();
    }

    /**
     * Shows the dialog without a blur overlay.
     */
    public void showNoBlur(Activity act) {
        super.show();
    }

    public void onClick(View view) {
        int id = view.getId();
        // Cancel notifies with false and then always dismisses, even without a listener.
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

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirmed);
    }
}
