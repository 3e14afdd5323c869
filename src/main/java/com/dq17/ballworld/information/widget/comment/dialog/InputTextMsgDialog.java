/*
 * Bottom input dialog that opens with the keyboard shown. Send ignores blank text, passes the rest
 * on, clears the box and dismisses. Every dismissal, whether by send or otherwise, also calls the
 * listener's dismiss.
 */
package com.dq17.ballworld.information.widget.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.yb.ballworld.information.R;

/**
 * Bottom input bar of a comment; send passes the trimmed text on and closes. isShowEmoji asks the
 * next opening to start with the emoji panel.
 */
public class InputTextMsgDialog extends Dialog {
    public static boolean isShowEmoji;
    private EditText etInput;
    private String hint;
    private OnTextSendListener listener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etInput = findViewById(R.id.etInput);
        etInput.setHint(hint);
        // The static flag is read once, when this instance is created, and reset straight away, so
        // it affects only the next dialog created.
        findViewById(R.id.ivEmoji).setSelected(isShowEmoji);
        isShowEmoji = false;
        findViewById(R.id.tvSend).setOnClickListener(v -> {
            String msg = etInput.getText().toString().trim();
            // Text that is empty after trimming is ignored, and the dialog stays open.
            if (TextUtils.isEmpty(msg)) return;
            if (listener != null) listener.onTextSend(msg);
            etInput.setText("");
            // Clearing before dismissing leaves the field empty when the same dialog is shown
            // again.
            dismiss();
        });
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Before onCreate the hint is only stored; it is applied once the field exists.
        if (etInput != null) etInput.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.dismiss();
    }
}
