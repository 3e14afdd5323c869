/*
 * Chat input that keeps a fixed prefix at the start of its text. It blocks the delete key while
 * the cursor, or the start of a selection, lies inside the prefix, and moves any cursor placed in
 * the prefix to the prefix's end. getContentText returns what was typed after the prefix. Only the
 * prefix's length is used, through getFixLen.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class LiveChatEditText extends AppCompatEditText {
    private SpannableStringBuilder fixedText = new SpannableStringBuilder();
    public LiveChatEditText(Context context) {
        super(context);
    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 拦截删除键，防止删除固定文字
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Returning true consumes the key and leaves the text unchanged. Other keys, and
                // key-up events, go on to the normal handling.
                if (!isDelete()) {
                    return !isDelete();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //是否可以删除
    private boolean isDelete() {
        // Example with a 5-char prefix: a bare cursor at 5 cannot delete, since backspace would
        // remove prefix char 4. A selection from 5 to 8 can be deleted, but one from 3 to 8
        // cannot.
        if (getSelectionStart() == getSelectionEnd()){
            if (getSelectionStart() <= getFixLen()){
                return false;
            }
        }else { //划选时起点在固定文字内则不可删除
            if (getSelectionStart() < getFixLen()){
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        try {
            //如果光标位置不超过固定字符长度，那么将光标移至固定字符后面，如果文本长度不超过固定字符长度，则将光标移至文本尾部
            if (getSelectionStart() <= getFixLen()) {
                Editable editable = getText();
                if (editable != null) {
                    // Example with a 5-char prefix and 7 chars of text: a tap at 2 moves the
                    // cursor to 5. With only 3 chars of text it moves to 3. Only the selection
                    // start is checked, and setSelection collapses any selection that starts
                    // inside the prefix.
                    int textLen = editable.length();
                    if (textLen <= getFixLen()) {
                        setSelection(textLen);
                    } else {
                        setSelection(getFixLen());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getFixLen(){
        // A null prefix counts as length 0, which turns all protection off.
        return fixedText != null ? fixedText.length() : 0;
    }


    /**
     * Later code reads only the length. The field holds the caller's builder, so later edits to
     * that builder change the protected length.
     */
    public void setFixedText(SpannableStringBuilder fixedText) {
        this.fixedText = fixedText;
    }

    /**
     * 去掉固定文字后的输入内容
     */
    public String getContentText(){
        // The text is trimmed before the prefix length is cut off, so the cut counts from the
        // first non-space char. The result is empty when the trimmed text is no longer than the
        // prefix.
        String inputText = getText().toString().trim();
        if (inputText.length() > getFixLen()){
            return inputText.substring(getFixLen()).trim();
        }
        return "";
    }
}
