/*
 * Lays out an EditText and a send TextView in code during onCreate and pins the window to the
 * bottom at full width. show(boolean) stores the keyboard choice and applies it as the window's
 * soft-input mode before showing. onCreate applies the same mode again, so the first showing also
 * gets the chosen state. Sending trims the text, ignores blank input, then clears the field and
 * dismisses.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line chat input at the bottom of a landscape player: "发送" sends the text to the
 * listener and clears it.
 */
public class InputTextMsgDialog extends Dialog {
    private OnTextSendListener listener;
    private EditText input;
    /**
     * Defaults to true, so a plain show() opens with the keyboard up.
     */
    private boolean showKeyboard = true;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context) {
        super(context);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(getContext());
        input.setSingleLine(true);
        input.setHint("说点什么吧");
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(getContext());
        send.setText("发送");
        send.setPadding(pad * 2, pad, pad, pad);
        send.setOnClickListener(v -> {
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // sent.
            String msg = input.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) return;
            if (listener != null) listener.onTextSend(msg);
            input.setText("");
            // The same EditText is kept between showings, so clearing it before dismiss makes the
            // next showing start with an empty field.
            dismiss();
        });
        root.addView(send);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(softInputMode());
        }
    }

    /**
     * Opens the bar with the soft keyboard up (showKeyboard) or down.
     */
    public void show(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        if (getWindow() != null) getWindow().setSoftInputMode(softInputMode());
        show();
        // input is set only in onCreate, which Dialog.show() runs on first use, so it exists by
        // this line.
        if (showKeyboard) input.requestFocus();
        else input.clearFocus();
    }

    private int softInputMode() {
        return showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }
}
