/*
 * A bottom-anchored, full-width dialog for picking a bank from a scrolling list. setBankList
 * copies names into codeList and feeds the BankListView, whose loop listener records the selected
 * index in codePosition. The submit button reports the name at that index to the onSelectListener,
 * and both buttons dismiss the dialog.
 */
package com.dq17.ballworld.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalBindBankCardDialog extends Dialog {

    private TextView tvCancel, tvSubmit;
    private BankListView codeLoopView;
    private List<String> codeList = new ArrayList<>();
    private onSelectListener listener;
    /**
     * Stays 0 until the list reports a scroll, so submitting without scrolling picks the first
     * bank.
     */
    private int codePosition;

    public WithdrawalBindBankCardDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_withdrawal_bind_bank_card_layout);
        // Window setup and view binding share one try, so a failure here leaves the later views
        // unbound and their listeners unset instead of crashing.
        try {
            setCanceledOnTouchOutside(true);
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            initView();
            bindClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel_bank_card);
        tvSubmit = findViewById(R.id.tv_submit_bank_card);
        codeLoopView = findViewById(R.id.picker_code);
    }

    private void bindClick() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Guards an empty or shorter list: with no banks, submit just dismisses
                    // without calling onSure.
                    if (codePosition < codeList.size()) {
                        listener.onSure(codeList.get(codePosition));
                    }
                }
                dismiss();
            }
        });
        codeLoopView.setLoopListener(index -> codePosition = index);
    }

    public void addSelectListener(onSelectListener onSelectListener) {
        this.listener = onSelectListener;
    }

    public void setBankList(List<String> bankList) {
        // An empty list is ignored and the previous banks stay; codeLoopView is bound in onCreate,
        // so this must run after the dialog has been created, for example after show().
        if (!bankList.isEmpty()) {
            codeList.clear();
            codeList.addAll(bankList);
            codeLoopView.setDataList(codeList);
        }
    }

    public interface onSelectListener {
        void onSure(String code);

        void onCancel();
    }
}
